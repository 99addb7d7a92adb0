/* Splits a version string into its parts. */
package unnamed;

import java.util.regex.Pattern;

public final class VersionParser {
    public static final Pattern SEPARATOR = Pattern.compile("[-_./;:]");

    private VersionParser() {
    }

    // The number the part begins with; 0 when it begins with no digit.
    public static int parsePart(String part) {
        int number = 0;
        for (int i = 0; i < part.length(); i++) {
            char c = part.charAt(i);
            if (c < '0' || c > '9') {
                break;
            }
            number = number * 10 + (c - '0');
        }
        return number;
    }
}

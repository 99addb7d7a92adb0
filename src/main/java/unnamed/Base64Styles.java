/* The Base64 encodings. */
package unnamed;

public final class Base64Styles {
    public static final Base64Style DEFAULT = new Base64Style();
}

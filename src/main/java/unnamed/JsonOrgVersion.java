/*
 * Computes the shared Version constant once, at class load, by splitting a fixed version string on
 * VersionParser.SEPARATOR. An absent minor or patch part becomes 0, and a fourth part, if present,
 * becomes the snapshot tag.
 */
package unnamed;

import com.fasterxml.jackson.core.Version;

public abstract class JsonOrgVersion
{
    public static final Version VERSION;
    static
    {
        String[] parts = VersionParser.SEPARATOR.split("2.15.3");
        int major = VersionParser.parsePart(parts[0]);
        int minor = (parts.length > 1) ? VersionParser.parsePart(parts[1]) : 0;
        int patchLevel = (parts.length > 2) ? VersionParser.parsePart(parts[2]) : 0;
        String snapshot = (parts.length > 3) ? parts[3] : null;
        VERSION = new Version(major, minor, patchLevel, snapshot, "com.fasterxml.jackson.datatype", "jackson-datatype-json-org");
    }
}

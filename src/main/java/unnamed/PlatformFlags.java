/* Whether the unsafe memory path may be taken; this build has none, so both stay false. */
package unnamed;

public final class PlatformFlags {
    public static boolean enabled;
    public static boolean supported;
}

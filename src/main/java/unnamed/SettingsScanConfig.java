/* The decoder's settings: a mask of ML Kit format ids, 0 for every format. */
package unnamed;

public final class SettingsScanConfig {
    public final int mask;

    public SettingsScanConfig(int mask) {
        this.mask = mask;
    }
}

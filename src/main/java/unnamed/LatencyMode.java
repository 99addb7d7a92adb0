/*
 * Two latency modes, each carrying a flag that marks the compatible variant.
 */
package unnamed;

public enum LatencyMode {
    PERFORMANCE(false), COMPATIBLE(true);
    
    public final boolean compatible;

    LatencyMode(boolean compatible) {
        this.compatible = compatible;
    }
}

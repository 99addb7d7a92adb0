/* Stand-in for CameraX's ImageOutputConfig option keys. */
package unnamed;

public interface OutputConfig {
    ConfigKey RESOLUTION_SELECTOR = new ConfigKey("resolutionSelector");
}

/* Stand-in for CameraX's UseCaseConfig, as far as a use case's config and capture type. */
package unnamed;

public interface CameraConfigProvider {
    ConfigKey DEFAULT_CONFIG = new ConfigKey("defaultSessionConfig");

    CaptureType getCaptureType();

    ConfigOptions getConfig();
}

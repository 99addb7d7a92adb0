/* Stand-in for CameraX's ImageInputConfig option keys. */
package unnamed;

public interface CaptureOption {
    ConfigKey INPUT_FORMAT = new ConfigKey("inputFormat");
}

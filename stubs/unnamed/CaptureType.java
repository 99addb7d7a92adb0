/* Stand-in for CameraX's UseCaseConfigFactory.CaptureType. */
package unnamed;

public enum CaptureType {
    PREVIEW, IMAGE_CAPTURE, VIDEO_CAPTURE, STREAM_SHARING, METERING_REPEATING, UNDEFINED
}

/* Stand-in for CameraX's feature-group support check, asked of the camera. */
package unnamed;

public final class FeatureValidator {
    public static void validate(CameraInfo cameraInfo, UseCaseGroup group, TaggedWrapper features) throws ValidationException {
        cameraInfo.validate(group, features);
    }
}

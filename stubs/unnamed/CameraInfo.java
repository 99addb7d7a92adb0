/* Stand-in (compile only) for CameraX's CameraInfoInternal: checks a resolved feature group. */
package unnamed;

public abstract class CameraInfo {
    public abstract void validate(UseCaseGroup group, TaggedWrapper features) throws ValidationException;
}

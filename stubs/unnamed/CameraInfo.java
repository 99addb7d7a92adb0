/* Stand-in (compile only) for CameraX's CameraInfoInternal: checks a resolved feature group; lens facing, sensor rect. */
package unnamed;

public abstract class CameraInfo {
    public abstract void validate(UseCaseGroup group, TaggedWrapper features) throws ValidationException;

    public abstract int getLensFacing();

    public abstract android.graphics.Rect getSensorRect();
}

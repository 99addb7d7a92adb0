/* Stand-in (compile only) for CameraX's UseCase. */
package unnamed;

public abstract class PlaceholderForExtensions {
}

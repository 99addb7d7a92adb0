/* Stand-in (compile only) for CameraX's StreamSharing use case. */
package unnamed;

public abstract class StreamSharing extends PlaceholderForExtensions {
}

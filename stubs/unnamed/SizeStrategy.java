/* Stand-in (compile only) for CameraX's ResolutionStrategy. */
package unnamed;

public final class SizeStrategy {
}

/* Stand-in (compile only) for CameraX's AspectRatioStrategy. */
package unnamed;

public final class AspectStrategy {
}

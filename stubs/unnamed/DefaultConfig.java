/* Stand-in (compile only) for CameraX's default SessionConfig. */
package unnamed;

public final class DefaultConfig {
}

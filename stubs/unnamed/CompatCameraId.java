/* Stand-in (compile only) for CameraX's Identifier, a camera's compat id. */
package unnamed;

public final class CompatCameraId {
}

/* Stand-in (compile only) for CameraX's camera-manager and camera2 wrapper parameters. */
package unnamed;

public class CameraContext {
}

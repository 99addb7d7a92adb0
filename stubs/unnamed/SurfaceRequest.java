/* Compile-only stand-in for CameraX's SurfaceRequest. */
package unnamed;

public class SurfaceRequest {
}

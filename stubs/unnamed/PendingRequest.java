/* Compile-only stand-in for a CameraX pending request (PreviewView's TextureViewImpl keeps one). */
package unnamed;

public class PendingRequest {
}

/* Compile-only stand-in for CameraX PreviewView's TextureViewImpl: the surface state its release step clears. */
package unnamed;

public class TextureViewImpl {
    public ReleaseCompleter surfaceCompleter;
    public PendingRequest pendingRequest;
    public SurfaceRequest surfaceRequest;

    public interface ReleaseCompleter {
        void complete();
    }
}

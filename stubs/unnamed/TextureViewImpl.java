/* Compile-only stand-in for CameraX PreviewView's TextureViewImpl: the surface state its release step clears. */
package unnamed;

public class TextureViewImpl extends MutexImpl {
    public boolean active;
    public java.util.concurrent.atomic.AtomicReference pendingCompleter;
    public ReleaseCompleter surfaceCompleter;
    public PendingRequest pendingRequest;
    public SurfaceRequest surfaceRequest;

    public TextureViewImpl(PreviewLayout layout, SurfaceViewOffsetProvider offsetProvider) {
        super(layout, offsetProvider);
    }

    public interface ReleaseCompleter {
        void complete();
    }
}

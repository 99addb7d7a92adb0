/* Compile-only stand-in for CameraX's SurfaceRequest: its camera, size and transformation-info listener. */
package unnamed;

import android.util.Size;

public class SurfaceRequest {
    public SurfaceCompleter resultCompleter;
    public Size resolution;
    public CameraHandle camera;
    public java.util.concurrent.Executor listenerExecutor;
    public SurfaceCompleter listener;

    public void release() {
    }

    public void setListener(java.util.concurrent.Executor executor, SurfaceCompleter listener) {
        this.listenerExecutor = executor;
        this.listener = listener;
    }
}

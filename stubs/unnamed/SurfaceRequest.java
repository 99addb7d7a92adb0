/* Compile-only stand-in for CameraX's SurfaceRequest. */
package unnamed;

import android.util.Size;

public class SurfaceRequest {
    public SurfaceCompleter resultCompleter;
    public Size resolution;

    public void release() {
    }
}

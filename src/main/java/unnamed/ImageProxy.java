/* One camera frame: YUV planes (ImageFormat.YUV_420_888), one NV21 or YV12 buffer (ImageFormat.NV21 or ImageFormat.YV12) or a bitmap (format -1). */
package unnamed;

import android.graphics.Bitmap;
import android.media.Image;

import java.nio.ByteBuffer;

public final class ImageProxy {
    public final int format;
    public final int width;
    public final int height;
    public final Bitmap bitmap;
    private final Image.Plane[] planes;
    public final ByteBuffer buffer;

    public ImageProxy(int format, int width, int height, Bitmap bitmap, Image.Plane[] planes) {
        // Leaves buffer null; only the six-argument form sets the single NV21 or YV12 buffer.
        this(format, width, height, bitmap, planes, null);
    }

    public ImageProxy(int format, int width, int height, Bitmap bitmap, Image.Plane[] planes, ByteBuffer buffer) {
        this.format = format;
        this.width = width;
        this.height = height;
        this.bitmap = bitmap;
        this.planes = planes;
        this.buffer = buffer;
    }

    public Image.Plane[] getPlanes() {
        // Returns the array itself, not a copy, so changes made by the caller show in this frame.
        return planes;
    }
}

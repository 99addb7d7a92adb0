/* One camera frame: YUV planes (format 35) or a bitmap (format -1). */
package unnamed;

import android.graphics.Bitmap;
import android.media.Image;

public final class ImageProxy {
    public final int format;
    public final int width;
    public final int height;
    public final Bitmap bitmap;
    private final Image.Plane[] planes;

    public ImageProxy(int format, int width, int height, Bitmap bitmap, Image.Plane[] planes) {
        this.format = format;
        this.width = width;
        this.height = height;
        this.bitmap = bitmap;
        this.planes = planes;
    }

    public Image.Plane[] getPlanes() {
        return planes;
    }
}

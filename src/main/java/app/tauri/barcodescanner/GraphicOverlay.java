/*
 * A custom view that, on every draw pass, holds lock while it calls draw() on each Graphic in
 * graphics, in list order. Code that changes the list should take the same lock. Image width and
 * height always report 0.
 */
package app.tauri.barcodescanner;

import android.content.Context;
import android.graphics.Canvas;
import android.view.View;

import java.util.ArrayList;

public final class GraphicOverlay extends View {

    public final Object lock;
    public final ArrayList graphics;

    public abstract static class Graphic {
        public abstract void draw();
    }

    public GraphicOverlay(Context context) {
        super(context);
        this.lock = new Object();
        this.graphics = new ArrayList();
    }

    public final int getImageWidth() {
        return 0;
    }

    public final int getImageHeight() {
        return 0;
    }

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The list size is read once under the lock, so only graphics present when drawing starts
        // are drawn.
        synchronized (this.lock) {
            ArrayList arrayList = this.graphics;
            int size = arrayList.size();
            int i = 0;
            while (i < size) {
                Object obj = arrayList.get(i);
                i++;
                ((Graphic) obj).draw();
            }
        }
    }
}

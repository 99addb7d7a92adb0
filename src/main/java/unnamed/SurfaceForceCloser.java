/*
 * Closes a list of surfaces only on cameras or devices that report one of three known quirks. The
 * flags are read once at construction, two from the camera quirk set and one from the device quirk
 * set, and forceClose checks them on every call.
 */
package unnamed;

import androidx.camera.camera2.internal.compat.quirk.ConfigureSurfaceToSecondarySessionFailQuirk;
import androidx.camera.camera2.internal.compat.quirk.PreviewOrientationIncorrectQuirk;
import androidx.camera.camera2.internal.compat.quirk.TextureViewIsClosedQuirk;

import java.util.ArrayList;
import java.util.Iterator;

public final class SurfaceForceCloser {
    public final boolean hasPreviewOrientationQuirk;
    public final boolean hasSecondarySessionFailQuirk;
    public final boolean hasTextureViewClosedQuirk;

    public SurfaceForceCloser(MultiRoleHolder cameraQuirks, MultiRoleHolder deviceQuirks) {
        this.hasTextureViewClosedQuirk = deviceQuirks.containsType(TextureViewIsClosedQuirk.class);
        this.hasPreviewOrientationQuirk = cameraQuirks.containsType(PreviewOrientationIncorrectQuirk.class);
        this.hasSecondarySessionFailQuirk = cameraQuirks.containsType(ConfigureSurfaceToSecondarySessionFailQuirk.class);
    }

    public void forceClose(ArrayList surfaces) {
        // With no quirk set or a null list, nothing is closed or logged; an empty list still logs.
        if ((this.hasTextureViewClosedQuirk || this.hasPreviewOrientationQuirk || this.hasSecondarySessionFailQuirk) && surfaces != null) {
            Iterator it = surfaces.iterator();
            while (it.hasNext()) {
                ((Callback) it.next()).close();
            }
            Logging.debug("ForceCloseDeferrableSurface", "deferrableSurface closed");
        }
    }
}

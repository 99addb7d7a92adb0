/* Stand-in (compile only) for CameraX camera2's TextureViewIsClosedQuirk. */
package androidx.camera.camera2.internal.compat.quirk;

import unnamed.DeviceQuirk;

public final class TextureViewIsClosedQuirk implements DeviceQuirk {
}

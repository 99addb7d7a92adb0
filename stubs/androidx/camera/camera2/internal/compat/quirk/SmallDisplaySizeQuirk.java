/* Stand-in (compile only) for CameraX camera2's SmallDisplaySizeQuirk. */
package androidx.camera.camera2.internal.compat.quirk;

import unnamed.DeviceQuirk;

public final class SmallDisplaySizeQuirk implements DeviceQuirk {
}

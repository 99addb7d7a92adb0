/* Stand-in (compile only) for CameraX camera2's CaptureSessionOnClosedNotCalledQuirk. */
package androidx.camera.camera2.internal.compat.quirk;

import unnamed.DeviceQuirk;

public final class CaptureSessionOnClosedNotCalledQuirk implements DeviceQuirk {
}

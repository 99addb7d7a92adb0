/* Stand-in for CameraX's DynamicRangesCompat implementation: the camera's profiles, or none below API 33. */
package unnamed;

import android.hardware.camera2.params.DynamicRangeProfiles;

public final class DynamicRangeWrapper {
    public final DynamicRangeProfiles profiles;

    public DynamicRangeWrapper(DynamicRangeProfiles profiles) {
        this.profiles = profiles;
    }
}

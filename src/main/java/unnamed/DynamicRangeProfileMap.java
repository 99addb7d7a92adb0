package unnamed;

import android.hardware.camera2.params.DynamicRangeProfiles;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Set;

public abstract class DynamicRangeProfileMap {
    // Keyed by profile constant
    public static final HashMap<Long, DynamicRange> dynamicRangeToProfiles =
            new HashMap<Long, DynamicRange>();
    // Keyed by dynamic range, reverse of dynamicRangeToProfiles
    public static final HashMap<DynamicRange, List<Long>> profileToDynamicRanges =
            new HashMap<DynamicRange, List<Long>>();

    static {
        dynamicRangeToProfiles.put(1L, DynamicRange.SDR);
        profileToDynamicRanges.put(DynamicRange.SDR, Collections.singletonList(1L));

        dynamicRangeToProfiles.put(2L, DynamicRange.HLG_10_BIT);
        profileToDynamicRanges.put(dynamicRangeToProfiles.get(2L), Collections.singletonList(2L));

        dynamicRangeToProfiles.put(4L, DynamicRange.HDR10_10_BIT);
        profileToDynamicRanges.put(DynamicRange.HDR10_10_BIT, Collections.singletonList(4L));

        dynamicRangeToProfiles.put(8L, DynamicRange.HDR10_PLUS_10_BIT);
        profileToDynamicRanges.put(DynamicRange.HDR10_PLUS_10_BIT, Collections.singletonList(8L));

        List<Long> vals2 = Arrays.asList(new Long[] {
        });
        for (Long value : vals2) {
            dynamicRangeToProfiles.put(value, DynamicRange.DOLBY_VISION_10_BIT);
        }
        profileToDynamicRanges.put(DynamicRange.DOLBY_VISION_10_BIT, vals2);

        List<Long> vals3 = Arrays.asList(new Long[] {
        });
        for (Long val : vals3) {
            dynamicRangeToProfiles.put(val, DynamicRange.DOLBY_VISION_8_BIT);
        }
        profileToDynamicRanges.put(DynamicRange.DOLBY_VISION_8_BIT, vals3);
    }

    public static Long getSupportedProfile(DynamicRange dynamicRange,
            DynamicRangeProfiles dynamicRangeProfiles) {
        List<Long> profileList = profileToDynamicRanges.get(dynamicRange);
        if (profileList != null) {
            Set<Long> availableProfiles = dynamicRangeProfiles.getSupportedProfiles();
            for (Long profile : profileList) {
                if (availableProfiles.contains(profile)) {
                    return profile;
                }
            }
        }
        return null;
    }
}

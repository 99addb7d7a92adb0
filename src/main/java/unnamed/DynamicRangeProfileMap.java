/*
 * Static two-way lookup between camera2 DynamicRangeProfiles constants and DynamicRange values,
 * filled once in the static initializer. The first map gives the range for a profile, and the
 * second lists the profiles for a range. getSupportedProfile walks a range's list and returns the
 * first profile the device reports as supported, or null.
 */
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
        dynamicRangeToProfiles.put(DynamicRangeProfiles.STANDARD, DynamicRange.SDR);
        // The stored lists come from singletonList, which is immutable, or Arrays.asList, which is
        // fixed-size, so callers cannot add profiles to them.
        profileToDynamicRanges.put(DynamicRange.SDR, Collections.singletonList(DynamicRangeProfiles.STANDARD));

        dynamicRangeToProfiles.put(DynamicRangeProfiles.HLG10, DynamicRange.HLG_10_BIT);
        // Looks up the entry just added, so the key is HLG_10_BIT, the same as naming it directly.
        profileToDynamicRanges.put(dynamicRangeToProfiles.get(DynamicRangeProfiles.HLG10), Collections.singletonList(DynamicRangeProfiles.HLG10));

        dynamicRangeToProfiles.put(DynamicRangeProfiles.HDR10, DynamicRange.HDR10_10_BIT);
        profileToDynamicRanges.put(DynamicRange.HDR10_10_BIT, Collections.singletonList(DynamicRangeProfiles.HDR10));

        dynamicRangeToProfiles.put(DynamicRangeProfiles.HDR10_PLUS, DynamicRange.HDR10_PLUS_10_BIT);
        profileToDynamicRanges.put(DynamicRange.HDR10_PLUS_10_BIT, Collections.singletonList(DynamicRangeProfiles.HDR10_PLUS));

        // Each profile in this list maps forward to DOLBY_VISION_10_BIT, and the whole list is
        // stored in reverse. With no elements, the loop adds nothing and the range maps to an
        // empty list, so getSupportedProfile returns null for it.
        List<Long> dolbyVision10BitProfiles = Arrays.asList(new Long[] {
        });
        for (Long value : dolbyVision10BitProfiles) {
            dynamicRangeToProfiles.put(value, DynamicRange.DOLBY_VISION_10_BIT);
        }
        profileToDynamicRanges.put(DynamicRange.DOLBY_VISION_10_BIT, dolbyVision10BitProfiles);

        List<Long> dolbyVision8BitProfiles = Arrays.asList(new Long[] {
        });
        for (Long val : dolbyVision8BitProfiles) {
            dynamicRangeToProfiles.put(val, DynamicRange.DOLBY_VISION_8_BIT);
        }
        profileToDynamicRanges.put(DynamicRange.DOLBY_VISION_8_BIT, dolbyVision8BitProfiles);
    }

    public static Long getSupportedProfile(DynamicRange dynamicRange,
            DynamicRangeProfiles dynamicRangeProfiles) {
        // A range with no entry yields a null list, and the method returns null without querying
        // the device.
        List<Long> profileList = profileToDynamicRanges.get(dynamicRange);
        if (profileList != null) {
            Set<Long> availableProfiles = dynamicRangeProfiles.getSupportedProfiles();
            // List order sets preference, and the earliest supported profile wins. Example: if a
            // range listed P1 then P2 and the device supported only P2, P2 would be returned.
            for (Long profile : profileList) {
                if (availableProfiles.contains(profile)) {
                    return profile;
                }
            }
        }
        return null;
    }
}

/*
 * Reads high-speed video FPS ranges from the camera's StreamConfigurationMap and narrows them for
 * one or two identical output sizes.
 */
package unnamed

import android.hardware.camera2.params.StreamConfigurationMap
import android.util.Range
import android.util.Size

class HighSpeedRangeFinder(val characteristics: CharacteristicsReader) {
    fun rangesForSizes(sizes: List<Size>): Array<Range<Int>>? {
        // Only one or two sizes are accepted, and they must all be equal. For example, 1920x1080
        // with 1280x720 returns null.
        if (sizes.size !in 1 until 3 || sizes.distinct().size != 1) return null

        return highSpeedRangesFor(sizes.first()).let {
            if (it.isEmpty()) return@let null
            it
        }?.let {
            if (sizes.size == 2) {
                // With two streams, only fixed-rate ranges such as 120..120 are kept.
                it.filter { range -> range.lower == range.upper }
            } else {
                it
            }
        }?.toTypedArray()
    }

    fun highSpeedRangesFor(size: Size?): List<Range<Int>> {
        // Any failure while reading or casting the characteristics gives an empty list rather than
        // an exception.
        val ranges = runCatching {
            val configurationMap = (characteristics
                .readState()
                .holder as ValueHolder)
                .handle as StreamConfigurationMap
            configurationMap.getHighSpeedVideoFpsRangesFor(size)
        }.getOrNull() ?: return emptyList()
        return ranges.filterNotNull().toList()
    }

    val rangesKind0 = lazy(RangeInitializer(this, 0))
    val rangesKind1 = lazy(RangeInitializer(this, 1))
    val rangesKind2 = lazy(RangeInitializer(this, 2))

    companion object {
        val HIGH_SPEED_FPS_RANGE = Range(120, 120)

        @JvmStatic
        fun <T> commonElements(sets: List<List<T>>): List<T> {
            if (sets.isEmpty()) return emptyList()

            val result = sets.first().toMutableList()
            for (set in sets.drop(1)) {
                result.retainAll(set)
            }
            return result
        }
    }
}

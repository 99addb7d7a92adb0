/*
 * Checks separate helpers, one per test: merging two option stores, rewriting YUV frames into one
 * byte layout, keying delegates by class, and comparing camera identifiers. Further tests find
 * high-speed frame-rate ranges in a shadowed CameraCharacteristics, match dynamic-range profiles,
 * turn list-future failures into results, and split log writes into lines. Each test builds its
 * inputs directly and checks outputs by value or, where object identity matters, with assertSame.
 */
package unnamed

import android.hardware.camera2.CameraCharacteristics
import android.hardware.camera2.params.DynamicRangeProfiles
import android.hardware.camera2.params.HighSpeedVideoConfiguration
import android.hardware.camera2.params.StreamConfiguration
import android.hardware.camera2.params.StreamConfigurationDuration
import android.hardware.camera2.params.StreamConfigurationMap
import android.util.Range
import android.util.Size
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowCameraCharacteristics
import org.robolectric.shadows.ShadowLog
import java.nio.ByteBuffer
import java.util.concurrent.TimeoutException

@RunWith(RobolectricTestRunner::class)
class CameraFragmentsTest {
    @Test fun mergeLetsTheFirstStoreWinAndFillsItsSelectorFromTheSecond() {
        val key = ConfigKey("k")
        val aspect = AspectStrategy()
        val size = SizeStrategy()
        // The first store marks its key REQUIRED and has a selector with only the aspect strategy.
        // The second has a plain value for the same key, an extra key, and a selector with only
        // the size strategy.
        val first = MutableConfig.create().apply {
            insertOption(key, OptionPriority.REQUIRED, "first")
            insertOption(OutputConfig.RESOLUTION_SELECTOR, SizeSelector(aspect, null))
        }
        val second = MutableConfig.create().apply {
            insertOption(key, "second")
            insertOption(OptionKey.TARGET_NAME, "kept")
            insertOption(OutputConfig.RESOLUTION_SELECTOR, SizeSelector(null, size))
        }
        // For a key in both stores the first store's value and priority win, and keys only in the
        // second are copied over. The two selectors are combined field by field, taking aspect
        // from the first and size from the second.
        val merged = ConfigOptions.merge(first, second)
        assertEquals("first", merged.getValue(key))
        assertEquals(OptionPriority.REQUIRED, merged.getOptions(key))
        assertEquals("kept", merged.getValue(OptionKey.TARGET_NAME))
        val selector = merged.getValue(OutputConfig.RESOLUTION_SELECTOR) as SizeSelector
        assertSame(aspect, selector.aspectStrategy)
        assertSame(size, selector.sizeStrategy)
        // Two null stores give the shared EMPTY snapshot itself, not a new empty one.
        assertSame(ConfigSnapshot.EMPTY, ConfigOptions.merge(null, null))
        // Without a second store, the first store's selector is kept as it is.
        assertSame(first.getValue(OutputConfig.RESOLUTION_SELECTOR), ConfigOptions.merge(first, null).getValue(OutputConfig.RESOLUTION_SELECTOR))
    }

    @Test fun nv21FramesPassAsTheyAreAndYv12FramesInterleaveTheirChroma() {
        val nv21 = ByteBuffer.wrap(byteArrayOf(1, 2, 3, 4, 5, 6, 7, 8, 9, 10, 11, 12))
        // The first frame comes back as the very buffer given, with no copy made.
        assertSame(nv21, ImageYuvConverter.toYuvBytes(ImageProxy(17, 4, 2, null, null, nv21)))
        // The Y plane, then V (9, 10), then U (11, 12).
        val yv12 = ByteBuffer.wrap(byteArrayOf(1, 2, 3, 4, 5, 6, 7, 8, 9, 10, 11, 12))
        // The 8 luma bytes stay put, and the chroma pairs are interleaved V, U, V, U, giving 9,
        // 11, 10, 12.
        assertArrayEquals(byteArrayOf(1, 2, 3, 4, 5, 6, 7, 8, 9, 11, 10, 12), ImageYuvConverter.toYuvBytes(ImageProxy(842094169, 4, 2, null, null, yv12)).array())
    }

    @Test fun delegatesAreKeptOnePerClass() {
        val first = object : DelegateTarget {}
        val second = object : DelegateTarget {}
        // Each holder's delegate is keyed by its runtime class; two anonymous objects have
        // distinct classes, so both entries stay.
        assertEquals(mapOf(first.javaClass to first, second.javaClass to second), TaggedWrapper(setOf(DelegateHolder(first), DelegateHolder(second)), 0).target)
    }

    @Test fun cameraIdentifierComparesIdsAndCompatId() {
        val compat = CompatCameraId()
        assertEquals(CameraIdentifier(listOf("0", "1"), compat), CameraIdentifier(listOf("0", "1"), compat))
        assertEquals(CameraIdentifier(listOf("0"), null).hashCode(), CameraIdentifier(listOf("0"), null).hashCode())
        // A compat id on one side only makes the identifiers differ, and so does the order of the
        // ids.
        assertNotEquals(CameraIdentifier(listOf("0"), compat), CameraIdentifier(listOf("0"), null))
        assertNotEquals(CameraIdentifier(listOf("0", "1"), null), CameraIdentifier(listOf("1", "0"), null))
        assertEquals("CameraIdentifier{cameraIds=0,1}", CameraIdentifier(listOf("0", "1"), null).toString())
        // getInternalId2 returns the id when there is exactly one and throws when there are
        // several; an empty list is refused at construction.
        assertEquals("0", CameraIdentifier(listOf("0"), null).getInternalId2())
        assertThrows(IllegalStateException::class.java) { CameraIdentifier(listOf("0", "1"), null).getInternalId2() }
        assertThrows(IllegalArgumentException::class.java) { CameraIdentifier(emptyList(), null) }
    }

    @Test fun highSpeedRangesKeepOnlyFixedRatesForTwoEqualSizes() {
        val fullHd = Size(1920, 1080)
        // Only the high-speed array is filled: three 1920x1080 configurations with ranges 30-120,
        // 120-120 and 240-240. Every other argument is empty, null or false.
        val map = StreamConfigurationMap(
            arrayOf<StreamConfiguration>(), arrayOf<StreamConfigurationDuration>(), arrayOf<StreamConfigurationDuration>(),
            null, null, null, null, null, null, null, null, null, null, null, null,
            arrayOf(
                HighSpeedVideoConfiguration(1920, 1080, 30, 120, 4),
                HighSpeedVideoConfiguration(1920, 1080, 120, 120, 4),
                HighSpeedVideoConfiguration(1920, 1080, 240, 240, 8),
            ),
            null, false, false,
        )
        val characteristics = ShadowCameraCharacteristics.newCameraCharacteristics()
        shadowOf(characteristics).set(CameraCharacteristics.SCALER_STREAM_CONFIGURATION_MAP, map)
        val finder = HighSpeedRangeFinder(CharacteristicsReader(characteristics))

        // One size returns every range configured for it, in the order configured.
        assertEquals(listOf(Range(30, 120), Range(120, 120), Range(240, 240)), finder.rangesForSizes(listOf(fullHd))!!.toList())
        // Two equal sizes keep only fixed ranges, where lower equals upper, so 30-120 is dropped.
        assertEquals(listOf(Range(120, 120), Range(240, 240)), finder.rangesForSizes(listOf(fullHd, fullHd))!!.toList())
        // Two different sizes give null, and so do three sizes even when they are equal.
        assertNull(finder.rangesForSizes(listOf(fullHd, Size(1280, 720))))
        assertNull(finder.rangesForSizes(listOf(fullHd, fullHd, fullHd)))
        // A size without high-speed configurations makes the platform throw; that reads as none.
        assertNull(finder.rangesForSizes(listOf(Size(640, 480))))
        // commonElements keeps the items found in every list, in the first list's order. 1 is
        // missing from the second list and 4 from the first, so the result is [2, 3] although the
        // third list has them as [3, 2].
        assertEquals(listOf(2, 3), HighSpeedRangeFinder.commonElements(listOf(listOf(1, 2, 3), listOf(2, 3, 4), listOf(3, 2))))
    }

    @Test fun supportedProfileIsTheFirstListedProfileTheCameraHas() {
        // The profile array holds HLG10 in its first slot and zeros after it.
        val profiles = DynamicRangeProfiles(longArrayOf(DynamicRangeProfiles.HLG10, 0, 0))
        assertEquals(DynamicRangeProfiles.HLG10, DynamicRangeProfileMap.getSupportedProfile(DynamicRange.HLG_10_BIT, profiles))
        // SDR maps to STANDARD even though the array does not list it, while HDR10 is absent and
        // gives null.
        assertEquals(DynamicRangeProfiles.STANDARD, DynamicRangeProfileMap.getSupportedProfile(DynamicRange.SDR, profiles))
        assertNull(DynamicRangeProfileMap.getSupportedProfile(DynamicRange.HDR10_10_BIT, profiles))
    }

    @Test fun listCallbackTurnsFailuresOtherThanTimeoutIntoAnEmptyList() {
        val failed = ResultSink()
        // A failure other than a timeout becomes an empty list delivered as the value, not as an
        // exception.
        ResultCallback(failed, 0).onFailure(IllegalStateException())
        assertEquals(emptyList<Any>(), failed.value)

        val timedOut = ResultSink()
        // The task treats this future as not done and sets a TimeoutException whose message ends
        // with the 5000 ms limit.
        TimeoutCallable(timedOut, ImmediateFuture("f"), 5000).call()
        assertTrue(timedOut.exception is TimeoutException)
        assertTrue(timedOut.exception!!.message!!.endsWith("is not done within 5000 ms."))
        val relayed = ResultSink()
        ResultCallback(relayed, 0).onFailure(timedOut.exception)
        // A timeout passed to ResultCallback is relayed as the same exception object, not turned
        // into an empty list.
        assertSame(timedOut.exception, relayed.exception)
    }

    @Test fun fragmentWriterLogsOneLineAtATime() {
        // Partial writes are buffered until a newline, so "tw" and "o\n" join into "two", and
        // flush() logs the trailing "three", which has no newline.
        FragmentWriter().apply {
            write("one\ntw")
            write("o\n")
            write("three")
            flush()
        }
        assertEquals(listOf("one", "two", "three"), ShadowLog.getLogsForTag("FragmentManager").map { it.msg })
    }
}

/*
 * Checks CameraFeatureResolver, ComponentFactory, SurfaceOutputConfig and MultiRoleHolder against
 * hand-built inputs. The private Camera fake refuses a feature set only when it contains the one
 * feature it was built with. useCase() makes a bare use case with a chosen capture type, so
 * feature resolution can be traced without a real camera. TrustedSignatures.all is global state,
 * so the signature test swaps it and puts it back in finally. ShadowLog is cleared before the
 * build-logging check so only that call's lines are read.
 */
package unnamed

import android.content.Context
import android.content.pm.ApplicationInfo
import android.content.pm.PackageInfo
import android.content.pm.Signature
import android.graphics.Rect
import androidx.camera.camera2.internal.compat.quirk.CaptureSessionOnClosedNotCalledQuirk
import androidx.camera.camera2.internal.compat.quirk.SmallDisplaySizeQuirk
import androidx.camera.camera2.internal.compat.quirk.UseTorchAsFlashQuirk
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowLog

@RunWith(RobolectricTestRunner::class)
class CameraLibraryCallsTest {
    /**
     * validate throws ValidationException when the resolved feature set, the wrapper's target,
     * contains unsupported. Built with null, it accepts every set used here. Lens facing and
     * sensor rect are fixed stubs.
     */
    private class Camera(val unsupported: FeatureBase?) : CameraInfo() {
        override fun validate(group: UseCaseGroup, features: TaggedWrapper) {
            if (unsupported in features.target as Set<*>) throw ValidationException("unsupported")
        }
        override fun getLensFacing() = 1
        override fun getSensorRect() = Rect()
    }

    /**
     * captureType is set on the instance. With null the use case has no defined type, and
     * resolution refuses it by message below.
     */
    private fun useCase(type: CaptureType?) = object : PlaceholderForExtensions() {}.apply { captureType = type }

    @Test fun featureGroupKeepsWhatTheCameraSupportsAndNeedsTheUseCasesFeaturesAskFor() {
        val required = SurfaceFeature()
        val first = OutputFeature()
        val second = SurfaceFeature()
        val still = StillCaptureFeature()
        val preview = listOf(VideoUseCase())
        fun resolve(required: Set<FeatureBase>, preferred: List<FeatureBase>, useCases: List<PlaceholderForExtensions>, camera: Camera) =
            CameraFeatureResolver.resolveFeatureGroup(UseCaseGroup(required, preferred, useCases), camera)

        // The camera cannot add the second preferred feature; the still-capture one has no image capture.
        assertEquals(setOf(required, first), resolve(setOf(required), listOf(first, second, still), preview, Camera(second))!!.target)
        // Both required features are kept when a still-capture use case is present alongside a
        // video-typed one.
        assertEquals(setOf(still, required), resolve(setOf(still, required), listOf(), listOf(StillCaptureUseCase(), useCase(CaptureType.VIDEO_CAPTURE)), Camera(null))!!.target)
        // Null results: still capture without a still-capture use case, a required SurfaceFeature
        // with only still capture, a required feature the camera refuses, and no required features
        // at all.
        assertNull(resolve(setOf(still), listOf(), preview, Camera(null)))
        assertNull(resolve(setOf(required), listOf(), listOf(StillCaptureUseCase()), Camera(null)))
        assertNull(resolve(setOf(required), listOf(), preview, Camera(required)))
        assertNull(resolve(setOf(), listOf(), preview, Camera(null)))
        val undefined = useCase(null)
        // A use case whose capture type is null throws, and the message names the use case through
        // its toString.
        assertEquals("$undefined is not supported", assertThrows(IllegalArgumentException::class.java) { resolve(setOf(required), listOf(), preview + undefined, Camera(null)) }.message)
    }

    @Test fun googleSignedNeedsOneSignatureAndOnlyTheFirstCertificateForNonSystemPlayPackages() {
        // Saved so that finally restores the global list for any later test.
        val saved = TrustedSignatures.all
        val cert = byteArrayOf(1, 2, 3)
        // Two digests are trusted and the second matches cert, so a package signed only with cert
        // matches.
        TrustedSignatures.all = arrayOf(SignatureDigest(byteArrayOf(9)), SignatureDigest(cert))
        fun signed(name: String, flags: Int, vararg certs: ByteArray) = CameraFeatureResolver.isGoogleSigned(PackageInfo().apply {
            packageName = name
            signatures = certs.map { Signature(it) }.toTypedArray()
            applicationInfo = ApplicationInfo().also { it.flags = flags }
        })
        try {
            assertTrue(signed("com.example", 0, cert))
            // Fails only by its package name, with the same flags and certificate as the case
            // before. The next case passes with FLAG_SYSTEM, two certificates fail even though
            // both match, and null gives false.
            assertFalse(signed("com.google.android.gms", 0, cert))
            assertTrue(signed("com.android.vending", ApplicationInfo.FLAG_SYSTEM, cert))
            assertFalse(signed("com.example", 0, cert, cert))
            assertFalse(CameraFeatureResolver.isGoogleSigned(null))
        } finally {
            TrustedSignatures.all = saved
        }
    }

    @Test fun captureTypeFollowsTheUseCaseClassThenItsConfig() {
        // VideoUseCase maps to PREVIEW and StillCaptureUseCase to IMAGE_CAPTURE by class; a bare
        // use case falls back to the type set on it.
        assertEquals(CaptureType.PREVIEW, ComponentFactory.captureTypeOf(VideoUseCase()))
        assertEquals(CaptureType.IMAGE_CAPTURE, ComponentFactory.captureTypeOf(StillCaptureUseCase()))
        assertEquals(CaptureType.VIDEO_CAPTURE, ComponentFactory.captureTypeOf(useCase(CaptureType.VIDEO_CAPTURE)))
        assertEquals(CaptureType.STREAM_SHARING, ComponentFactory.captureTypeOf(object : StreamSharing() {}))
        // A bare use case configured as PREVIEW still answers UNDEFINED, so not every configured
        // type passes through.
        assertEquals(CaptureType.UNDEFINED, ComponentFactory.captureTypeOf(useCase(CaptureType.PREVIEW)))
    }

    @Test fun aLocalModuleWinsWithoutAskingForTheRemoteOne() {
        val asked = ArrayList<Int>()
        // Each version query is recorded in asked, in order, so the test can tell whether the
        // remote version was requested.
        fun select(local: Int, remote: Int) = ComponentFactory().selectModule(RuntimeEnvironment.getApplication(), "m", object : ModuleVersions {
            override fun getLocalVersion(context: Context, module: String) = local.also { asked += it }
            override fun getRemoteVersion(context: Context, module: String, forceStaging: Boolean) = remote.also { asked += it }
        }).run { listOf(selection, localVersion, remoteVersion) }

        // Local version 3 wins: selection is -1, remote is reported as 0, and only 3 was asked
        // for.
        assertEquals(listOf(-1, 3, 0), select(3, 7))
        assertEquals(listOf(3), asked)
        // With no local version the remote 7 is chosen as selection 1; with neither, all three
        // fields are 0.
        assertEquals(listOf(1, 0, 7), select(0, 7))
        assertEquals(listOf(0, 0, 0), select(0, 0))
    }

    @Test fun registerBankReadsAndWritesItsHoldingAndInputBanks() {
        val input = Encoder()
        // value3 holds the bank that write and readRange use, and value4 the input bank that
        // readSecondaryRange reads.
        val bank = SurfaceOutputConfig(0).apply { value3 = Encoder(); value4 = input }
        bank.write(5, 0x12345)
        // 0x12345 reads back as 0x2345, so only the low 16 bits are kept.
        assertEquals(0x2345, bank.get(5))
        bank.writeAll(intArrayOf(7, 8), 2)
        // readRange returns exactly count values, with 0 for registers never written.
        assertArrayEquals(intArrayOf(7, 8, 0), bank.readRange(0, 3))
        input.write(intArrayOf(4), 1)
        // The value written to the input bank at address 1 comes back through readSecondaryRange,
        // not readRange.
        assertArrayEquals(intArrayOf(0, 4), bank.readSecondaryRange(0, 2))
        // Address 65536 lies just past the 16-bit range and fails with code 2.
        assertEquals(2, assertThrows(ValidationError::class.java) { bank.write(65536, 1) }.code)
        // Without a bank every call fails with the illegal-data-address code.
        assertEquals(2, assertThrows(ValidationError::class.java) { SurfaceOutputConfig(0).readRange(0, 1) }.code)
    }

    @Test fun outputSpecIsBuiltOnlyWithEveryProperty() {
        // value0 to value2 supply the callback, the list and the mirror mode; surfaceGroupId and
        // dynamicRange are still unset.
        val config = SurfaceOutputConfig(0).apply { value0 = Callback {}; value1 = listOf<Any>(); value2 = 1 }
        ShadowLog.clear()
        // build() logs both missing names in one line and returns null instead of throwing.
        assertNull(config.build())
        assertTrue(ShadowLog.getLogs().any { it.msg == "Missing required properties: surfaceGroupId dynamicRange" })
        config.value3 = -1
        config.value4 = DynamicRange.SDR
        val spec = config.build()!!
        // value2 becomes mirrorMode and value3 surfaceGroupId, and -1 is accepted as a group id.
        assertEquals(listOf(1, -1), listOf(spec.mirrorMode, spec.surfaceGroupId))
        assertSame(DynamicRange.SDR, spec.dynamicRange)
    }

    @Test fun quirkQueriesRunOnACopyAndMatchSubtypesOrExactClasses() {
        val quirks = arrayListOf<DeviceQuirk>(SmallDisplaySizeQuirk(), UseTorchAsFlashQuirk())
        // The holder copies the list, so clearing quirks afterwards leaves both entries in it.
        val holder = MultiRoleHolder(quirks)
        quirks.clear()
        assertEquals("SmallDisplaySizeQuirk | UseTorchAsFlashQuirk", MultiRoleHolder.joinTypeNames(holder))
        // containsType matches subtypes. findByType needs the exact class, so the base type gives
        // null. findAllByType matches subtypes again and finds both quirks.
        assertTrue(holder.containsType(DeviceQuirk::class.java))
        assertFalse(holder.containsType(CaptureSessionOnClosedNotCalledQuirk::class.java))
        assertNull(holder.findByType(DeviceQuirk::class.java))
        assertTrue(holder.findByType(UseTorchAsFlashQuirk::class.java) is UseTorchAsFlashQuirk)
        assertEquals(2, holder.findAllByType(DeviceQuirk::class.java).size)
    }

    @Test fun featureAdaptersRegisterTheNumberedRecordsInOrderWithLoggingAt51() {
        val types = ArrayList<Class<*>>()
        val encoders = HashSet<Any>()
        CameraFeatureResolver.defaultInstance.registerFeatureAdapters(object : EncoderRegistry {
            override fun register(type: Class<*>, encoder: Any): EncoderRegistry = this.also { types += type; encoders += encoder }
        })
        // Each register call adds its encoder to a set, so 141 distinct encoder objects were
        // registered.
        assertEquals(141, encoders.size)
        assertSame(Logging::class.java, types[50])
        // Types are registered in order as EncodedRecord1 to EncodedRecord141, except that
        // position 51, index 50, is Logging.
        assertEquals((1..141).map { if (it == 51) "Logging" else "EncodedRecord$it" }, types.map { it.simpleName })
    }
}

/*
 * Stand-ins (compile only) for the CameraX, Play services, Firebase-components and ML Kit pieces
 * that CameraFeatureResolver, ComponentFactory, CameraConfigKeys and SessionFactory name.
 */
package unnamed

import android.content.Context
import android.content.ServiceConnection
import java.lang.ref.PhantomReference
import java.lang.ref.ReferenceQueue
import java.util.Collections

// Preview and ImageCapture.
class VideoUseCase : PlaceholderForExtensions()

class StillCaptureUseCase : PlaceholderForExtensions()

object CaptureChecks {
    @JvmStatic
    fun isVideoCapture(useCase: PlaceholderForExtensions?): Boolean = useCase?.captureType == CaptureType.VIDEO_CAPTURE
}

open class StillCaptureFeature : FeatureBase()

open class SurfaceFeature : FeatureBase()

open class OutputFeature : FeatureBase()

// A certificate's bytes; equal to any digest of the same bytes.
open class SignatureDigest(@JvmField val bytes: ByteArray) {
    override fun equals(other: Any?): Boolean = other is SignatureDigest && bytes.contentEquals(other.bytes)
    override fun hashCode(): Int = bytes.contentHashCode()
}

class SignatureBytes(bytes: ByteArray) : SignatureDigest(bytes)

// The Google certificates the host's Play services trusts; the host has none, so the one entry is
// blank and matches no signature.
object TrustedSignatures {
    @JvmField var all: Array<SignatureDigest> = arrayOf(SignatureDigest(ByteArray(0)))
}

class BasicComponent

class RegisteredComponent

interface RequiredDependency

class RegistryKey

class SharedRegistry {
    companion object {
        @JvmField var registry: Registry? = null
    }
}

interface ModuleVersions {
    fun getLocalVersion(context: Context, module: String): Int
    fun getRemoteVersion(context: Context, module: String, forceStaging: Boolean): Int
}

class SelectionResult {
    @JvmField var localVersion = 0
    @JvmField var remoteVersion = 0
    @JvmField var selection = 0
}

interface ModuleVersionPolicy {
    fun selectModule(context: Context, module: String, versions: ModuleVersions): SelectionResult
}

interface ServiceBinding : ServiceConnection

interface Contribution

class ContributionSet(@JvmField val contributions: Set<*>)

interface RequiredComponent

class ModalComponent(kind: Byte)

class Cleaner {
    @JvmField val queue = ReferenceQueue<Any>()
    @JvmField val references: MutableSet<CleanupReference> = Collections.synchronizedSet(HashSet())
}

// The cleaner's own registration: nothing to clean.
class ModeAction(kind: Byte) : Runnable {
    override fun run() {}
}

class CleanupReference(referent: Any, queue: ReferenceQueue<Any>, @JvmField val references: MutableSet<CleanupReference>, @JvmField val action: Runnable) :
    PhantomReference<Any>(referent, queue)

interface UseCaseConfigFactory

interface SessionProcessor

interface TripleFactory {
    fun create(id: Int?, first: Any?, second: Any?): SessionHandler
}

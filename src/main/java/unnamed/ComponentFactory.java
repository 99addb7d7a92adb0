/*
 * Several small services, with the behaviour of createFromProvider chosen by a mode byte fixed at
 * construction. The no-argument constructor gives mode 1, and sharedInstance uses mode 2. Other
 * methods map a use case to its capture type, pick a local or remote module version, read package
 * signatures, and unbind a service while ignoring teardown errors. In createFromProvider, mode 2 builds
 * a ContributionSet, mode 10 builds a ModalComponent, and every other mode creates a Cleaner and
 * starts its background thread.
 */
package unnamed;

import android.content.Context;
import android.content.pm.PackageManager;
import android.content.pm.Signature;

import java.lang.ref.ReferenceQueue;
import java.util.NoSuchElementException;

public class ComponentFactory implements ProviderFactory, Mapper, ModuleVersionPolicy
{
    public static volatile ComponentFactory instance = null;
    public static final Object LOCK = new Object();
    public static final ComponentFactory sharedInstance = new ComponentFactory((byte) 2);
    public final byte mode;

    public ComponentFactory() {
        this.mode = 1;
    }

    public ComponentFactory(byte mode) {
        this.mode = mode;
    }

    public static CaptureType captureTypeOf(PlaceholderForExtensions useCase) {
        // Calling getClass first makes a null use case fail with NullPointerException before any
        // check runs.
        useCase.getClass();
        // The checks run in order, so a use case that passes several of them gets the first match.
        // Anything unmatched yields UNDEFINED.
        if (useCase instanceof VideoUseCase) {
            return CaptureType.PREVIEW;
        }
        if (useCase instanceof StillCaptureUseCase) {
            return CaptureType.IMAGE_CAPTURE;
        }
        if (CaptureChecks.isVideoCapture(useCase)) {
            return CaptureType.VIDEO_CAPTURE;
        }
        if (useCase instanceof StreamSharing) {
            return CaptureType.STREAM_SHARING;
        }
        return CaptureType.UNDEFINED;
    }

    @Override
    public final SelectionResult selectModule(Context context, String moduleId, ModuleVersions versions) {
        // A nonzero local version wins with selection -1, and the remote version is then never
        // queried. Only when the local version is 0 is the remote version read: nonzero gives
        // selection 1, while 0 leaves selection as SelectionResult sets it.
        SelectionResult result = new SelectionResult();
        int localVersion = versions.getLocalVersion(context, moduleId);
        result.localVersion = localVersion;
        if (localVersion != 0) {
            result.selection = -1;
        } else {
            int remoteVersion = versions.getRemoteVersion(context, moduleId, true);
            result.remoteVersion = remoteVersion;
            if (remoteVersion != 0) {
                result.selection = 1;
            }
        }
        return result;
    }

    @Override
    public final Object apply(Object obj) {
        return obj;
    }

    public Signature[] getSignatures(PackageManager packageManager, String packageName) throws PackageManager.NameNotFoundException {
        // PackageManager.GET_SIGNATURES makes the returned info carry the signing certificates.
        // An unknown package name throws NameNotFoundException to the caller.
        return packageManager.getPackageInfo(packageName, PackageManager.GET_SIGNATURES).signatures;
    }

    public final void unbindSafely(Context context, ServiceBinding connection) {
        // Only these three exception types are swallowed, so unbinding a connection that is not
        // bound or already gone returns quietly. Any other exception still propagates.
        try {
            context.unbindService(connection);
        } catch (IllegalArgumentException | IllegalStateException | NoSuchElementException unused) {
        }
    }

    @Override
    public final Object createFromProvider(ComponentLookup container) {
        switch (this.mode) {
            case 2:
                // Every Contribution registered in the container is gathered into the set handed
                // to ContributionSet.
                return new ContributionSet(container.setOf(Contribution.class));
            case 10:
                RequiredComponent required = (RequiredComponent) container.get(RequiredComponent.class);
                return new ModalComponent((byte) 0);
            default:
                // Starts a daemon thread that drains the cleaner's reference queue.
                Cleaner cleaner = new Cleaner();
                ModeAction action = new ModeAction((byte) 3);
                ReferenceQueue referenceQueue = cleaner.queue;
                // The cleaner tracks a CleanupReference to itself, carrying an action of mode 3,
                // in its own reference set before the thread starts.
                cleaner.references.add(new CleanupReference(cleaner, referenceQueue, cleaner.references, action));
                // The runnable gets the same queue and reference set that the cleaner holds. The
                // daemon flag keeps this thread from holding the process open.
                TaskRunnable runnable = new TaskRunnable(referenceQueue, cleaner.references, (byte) 13);
                Thread thread = new Thread(runnable, "MlKitCleaner");
                thread.setDaemon(true);
                thread.start();
                return cleaner;
        }
    }
}

/*
 * One class serves many small roles, chosen by the kind byte and carried out through the untyped
 * delegate field. Each constructor fixes kind and builds or stores the delegate, and each
 * interface method casts delegate to the type its role expects. The roles include a one-way
 * module-install call, future callbacks, menu and toolbar listeners, a script handler, an activity
 * result handler, a device quirk list, camera wrappers, event database jobs and a preview surface
 * request handler. A method called on a holder built for another role fails at its cast. Two
 * lazily created singletons exist: instance, guarded by class-level synchronization, and
 * mainInstance, guarded by LOCK.
 */
package unnamed;

import android.database.sqlite.SQLiteDatabase;
import android.graphics.Rect;
import android.hardware.camera2.CameraCaptureSession;
import android.hardware.camera2.CameraDevice;
import android.os.Build;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.IBinder;
import android.os.Looper;
import android.os.Parcel;
import android.util.Log;
import android.util.Rational;
import android.view.MenuItem;
import android.view.Window;
import android.widget.EditText;

import androidx.activity.result.ActivityResult;
import androidx.appcompat.widget.ActionMenuView;
import androidx.appcompat.widget.Toolbar;
import androidx.camera.camera2.internal.compat.quirk.CaptureSessionOnClosedNotCalledQuirk;
import androidx.camera.camera2.internal.compat.quirk.SmallDisplaySizeQuirk;
import androidx.webkit.ScriptHandler;

import com.google.android.gms.common.internal.BaseGmsClient;

import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.Callable;
import java.util.concurrent.CancellationException;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicReference;

import org.chromium.support_lib_boundary.ScriptHandlerBoundaryInterface;

public final class MultiRoleHolder implements PopupController, FutureResolver, MenuListener, SubMenuListener, CallbackHandler, FutureListener, MenuCloseListener, ScriptHandler, MenuItemListener, MenuModeListener, RemoteCall {
    /**
     * Created on first use by getInstance, with kind 0 and a null delegate.
     */
    public static MultiRoleHolder instance;
    /**
     * Created on first use under LOCK by getMainInstance, and backed by its own handler thread.
     */
    public static MultiRoleHolder mainInstance;
    public final byte kind;
    /**
     * The runtime type of this object must match what the called method casts it to.
     */
    public Object delegate;
    public static final OptionSet defaultConfig = new OptionSet(0, false, false, 0, 0);
    public static final Object LOCK = new Object();
    public static final FallbackHandler helper = new FallbackHandler();

    /**
     * Sends the payload to the remote service in a Parcel: the interface token is written first,
     * then the payload. Transaction code 1 is sent with flag 1, IBinder.FLAG_ONEWAY, so no reply
     * parcel is passed and the call does not wait for the remote side.
     */
    @Override
    public final void accept(Object client, Object callback) {
        try {
            BaseGmsClient gmsClient = (InstallServiceClient) client;
            ModuleInstallCallback moduleInstallCallback = (ModuleInstallCallback) callback;
            RemoteProxy proxy = (InstallService) gmsClient.getService();
            InstallPayload payload = (InstallPayload) this.delegate;
            Parcel data = Parcel.obtain();
            data.writeInterfaceToken(proxy.descriptor);
            ParcelWriter.write(data, payload);
            try {
                proxy.remote.transact(1, data, null, IBinder.FLAG_ONEWAY);
            } finally {
                // The parcel is recycled even when transact throws, so it is never leaked back to
                // the pool in use.
                data.recycle();
            }
            // The task completes with null only after transact has returned. A failed send leaves
            // it incomplete.
            moduleInstallCallback.task.complete(null);
        } catch (Throwable th) {
            // Whatever is caught is rethrown unchanged, without wrapping.
            throw sneakyThrow(th);
        }
    }

    /**
     * Kind 9 ignores success. Every other kind runs the PendingAction held in delegate.
     */
    @Override
    public final void onSuccess(Object obj) {
        Void result = (Void) obj;
        switch (this.kind) {
            case 9:
                return;
            default:
                ((PendingAction) this.delegate).run();
                return;
        }
    }

    /**
     * Only kind 9 reacts to failure. It holds the session controller's lock while clearing the
     * tracker, so both steps happen together with respect to other holders of that lock.
     */
    @Override
    public final void onFailure(Throwable th) {
        if (this.kind != 9) {
            return;
        }
        synchronized (((SessionController) this.delegate).lock) {
            ((SessionController) this.delegate).tracker.clear();
            int stateIndex = Errors.ordinalOf(((SessionController) this.delegate).state);
            // Logging and finishClose happen only for states with ordinal 4, 5 or 6. A
            // CancellationException skips both, even in those states.
            if ((stateIndex == 4 || stateIndex == 5 || stateIndex == 6) && !(th instanceof CancellationException)) {
                Logging.error("CaptureSession", "Opening session with fail ".concat(Errors.nameOf(((SessionController) this.delegate).state)), th);
                ((SessionController) this.delegate).finishClose();
            }
        }
    }

    /**
     * Stores the given delegate under the given kind. The caller must pair them so that later
     * casts in the role's methods succeed.
     */
    public MultiRoleHolder(Object delegate, byte kind) {
        this.kind = kind;
        this.delegate = delegate;
    }

    /**
     * Builds its own delegate from the kind. Kind 8 gets a fresh PendingTaskHolder, and kind 11
     * gets the SmallDisplaySizeQuirk looked up in the quirk registry. Any other kind gets a
     * HandlerChain over AndroidPlatform.instance and helper, in that order.
     */
    public MultiRoleHolder(byte kind) {
        this.kind = kind;
        switch (this.kind) {
            case 8:
                this.delegate = new PendingTaskHolder((byte) 1);
                return;
            case 11:
                this.delegate = QuirkRegistry.quirks.findByType(SmallDisplaySizeQuirk.class);
                return;
            default:
                ProtocolDefaults defaults = ProtocolDefaults.DEFAULT;
                MessageInfoFactory[] handlers = {AndroidPlatform.instance, helper};
                HandlerChain chain = new HandlerChain(handlers);
                Charset charset = CharsetHolder.DEFAULT_CHARSET;
                this.delegate = chain;
                return;
        }
    }

    /**
     * Class-level synchronization makes concurrent first calls share one instance. The holder
     * comes from the two-argument constructor, so its delegate stays null.
     */
    public static synchronized MultiRoleHolder getInstance() {
        MultiRoleHolder multiRoleHolder = instance;
        if (multiRoleHolder == null) {
            multiRoleHolder = new MultiRoleHolder((byte) 0, false);
            instance = multiRoleHolder;
        }
        return multiRoleHolder;
    }

    private void onError(Throwable th) {
    }

    /**
     * On the first call, starts the MLHandler thread at priority 9 and wraps its Looper in a kind
     * 1 holder. Later calls return that same holder, so only one such thread is ever started here.
     */
    public static MultiRoleHolder getMainInstance() {
        MultiRoleHolder multiRoleHolder;
        synchronized (LOCK) {
            if (mainInstance == null) {
                HandlerThread handlerThread = new HandlerThread("MLHandler", 9);
                handlerThread.start();
                mainInstance = new MultiRoleHolder(handlerThread.getLooper());
            }
            multiRoleHolder = mainInstance;
        }
        return multiRoleHolder;
    }

    /**
     * Submits the callable through Registry.execute, wrapped in a mode 14 TaskRunnable that
     * receives the callback. Returns the callback's task at once, without waiting for the
     * callable.
     */
    public static TaskImpl runAsync(Callable callable) {
        ModuleInstallCallback moduleInstallCallback = new ModuleInstallCallback();
        Registry.execute(1, new TaskRunnable(callable, moduleInstallCallback, (byte) 14));
        return moduleInstallCallback.task;
    }

    /**
     * Expects a quirk-list holder, whose delegate is an ArrayList of DeviceQuirk, and joins the
     * quirks' simple class names with " | ". For example, quirks of classes A and B give "A | B",
     * and an empty list gives an empty string.
     */
    public static String joinTypeNames(MultiRoleHolder holder) {
        ArrayList<String> names = new ArrayList<>();
        Iterator it = ((ArrayList) holder.delegate).iterator();
        while (it.hasNext()) {
            names.add(((DeviceQuirk) it.next()).getClass().getSimpleName());
        }
        return String.join(" | ", names);
    }

    /**
     * Kind 25 deletes old events and returns how many rows went. Every other kind reschedules
     * transport contexts that still have events and returns null.
     */
    @Override
    public final Object execute() {
        Object obj = this.delegate;
        switch (this.kind) {
            case 25:
                EventStore eventStore = (EventStore) obj;
                // The cutoff is the clock's current time minus the configured cleanup age. For
                // example, time 10000 with age 3000 deletes rows whose timestamp_ms is below 7000.
                long cutoff = eventStore.clock.getTime() - eventStore.config.cleanupAge;
                SQLiteDatabase database = eventStore.getDatabase();
                database.beginTransaction();
                int deletedRows;
                try {
                    deletedRows = database.delete("events", "timestamp_ms < ?", new String[]{String.valueOf(cutoff)});
                    database.setTransactionSuccessful();
                } finally {
                    // endTransaction commits only if setTransactionSuccessful was reached. If
                    // delete throws, the transaction rolls back and nothing is removed.
                    database.endTransaction();
                }
                return Integer.valueOf(deletedRows);
            default:
                FragmentStore fragmentStore = (FragmentStore) obj;
                SQLiteDatabase db = ((EventStore) fragmentStore.manager).getDatabase();
                db.beginTransaction();
                Iterable contexts;
                try {
                    // distinct yields each transport context once, however many events reference
                    // it. Contexts with no events are not returned.
                    contexts = (List) EventStore.readCursor(db.rawQuery("SELECT distinct t._id, t.backend_name, t.priority, t.extras FROM transport_contexts AS t, events AS e WHERE e.context_id = t._id", new String[0]), TransportRows.READER);
                    db.setTransactionSuccessful();
                } finally {
                    db.endTransaction();
                }
                // Scheduling runs after the read transaction has ended, so no scheduler call
                // happens inside it.
                for (Object context : contexts) {
                    ((Guard) fragmentStore.extra).schedule((TransportContext) context, 1, false);
                }
                return null;
        }
    }

    /**
     * Both kinds let the completer be set once: a second call fails the checkState with its
     * message. Kind 16 returns a tag naming the ChainedFuture, while other kinds name this holder
     * itself.
     */
    @Override
    public final Object attachCompleter(ResultSink resultCallback) {
        boolean completerUnset = true;
        switch (this.kind) {
            case 16:
                ChainedFuture chainedFuture = (ChainedFuture) this.delegate;
                if (chainedFuture.completer != null) {
                    completerUnset = false;
                }
                Checks.checkState("The result can only set once!", completerUnset);
                chainedFuture.completer = resultCallback;
                return "FutureChain[" + String.valueOf(chainedFuture) + "]";
            default:
                CombinedFuture combinedFuture = (CombinedFuture) this.delegate;
                if (combinedFuture.completer != null) {
                    completerUnset = false;
                }
                Checks.checkState("The result can only set once!", completerUnset);
                combinedFuture.completer = resultCallback;
                return "ListFuture[" + String.valueOf(this) + "]";
        }
    }

    /**
     * Forwards the mode change only when the ActionMenuView has a listener in
     * mMenuBuilderCallback.
     */
    @Override
    public final void onMenuModeChange(Token token) {
        TaggedWrapper taggedWrapper = ((ActionMenuView) this.delegate).mMenuBuilderCallback;
        if (taggedWrapper != null) {
            taggedWrapper.onMenuModeChange(token);
        }
    }

    /**
     * The listener in mOnMenuItemClickListener must be a MultiRoleHolder wrapping a Toolbar, or
     * the casts fail.
     */
    @Override
    public final boolean onMenuItemSelected(Token token, MenuItem menuItem) {
        MenuItemListener listener = ((ActionMenuView) this.delegate).mOnMenuItemClickListener;
        if (listener != null) {
            Object obj = ((MultiRoleHolder) listener).delegate;
            // The loop walks a snapshot of the CopyOnWriteArrayList in
            // mMenuHostHelper.mMenuProviders and returns true at the first entry that reports
            // handled. With no listener or no handled entry, the result is false.
            for (ListenerEntry entry : (CopyOnWriteArrayList<ListenerEntry>) ((Toolbar) obj).mMenuHostHelper.mMenuProviders) {
                if (entry.provider.isHandled()) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Passes feature id 108 and the menu to the window callback, if one is set. Always reports the
     * submenu as handled.
     */
    @Override
    public final boolean onOpenSubMenu(Token token) {
        Window.Callback callback = ((ActionBarHost) this.delegate).window.getCallback();
        if (callback != null) {
            callback.onMenuOpened(108, token);
        }
        return true;
    }

    /**
     * The boolean argument is ignored, and closing is handed to the ActionBarHost.
     */
    @Override
    public final void onCloseMenu(Token token, boolean allMenusAreClosing) {
        ((ActionBarHost) this.delegate).onMenuClosed(token);
    }

    @Override
    public final void remove() {
        ((ScriptHandlerBoundaryInterface) this.delegate).remove();
    }

    /**
     * Results are matched to launches in first-in, first-out order by taking the oldest pending
     * launch. With no pending launch, the result is dropped with a warning.
     */
    @Override
    public final void onActivityResult(Object result) {
        ActivityResult activityResult = (ActivityResult) result;
        FragmentHost fragmentHost = (FragmentHost) this.delegate;
        PendingSender pendingSender = fragmentHost.launchedFragments.pollFirst();
        if (pendingSender == null) {
            Log.w("FragmentManager", "No Activities were started for result for " + String.valueOf(this));
            return;
        }
        String who = pendingSender.who;
        int requestCode = pendingSender.requestCode;
        // The fragment is looked up by its who id among active fragments. A missing fragment gets
        // only a warning. Otherwise the result goes to the fragment with the request code recorded
        // at launch.
        FragmentRef fragment = fragmentHost.store.findActiveFragment(who);
        if (fragment == null) {
            Log.w("FragmentManager", "Activity result delivered for unknown Fragment ".concat(String.valueOf(who)));
        } else {
            fragment.onActivityResult(requestCode, activityResult.resultCode, activityResult.data);
        }
    }

    /**
     * Requires a PendingTaskHolder delegate, as built for kind 8, and completes its task with
     * null.
     */
    public final void completeWithNull() {
        ((TaskImpl) ((PendingTaskHolder) this.delegate).task).tryComplete(null);
    }

    /**
     * Matches subclasses too through isAssignableFrom, unlike findByType, which needs the exact
     * class.
     */
    public final boolean containsType(Class cls) {
        Iterator it = ((ArrayList) this.delegate).iterator();
        while (it.hasNext()) {
            if (cls.isAssignableFrom(((DeviceQuirk) it.next()).getClass())) {
                return true;
            }
        }
        return false;
    }

    /**
     * Returns the first quirk whose class equals cls exactly, or null when none does.
     */
    public final DeviceQuirk findByType(Class cls) {
        Iterator it = ((ArrayList) this.delegate).iterator();
        while (it.hasNext()) {
            DeviceQuirk quirk = (DeviceQuirk) it.next();
            if (quirk.getClass() == cls) {
                return quirk;
            }
        }
        return null;
    }

    /**
     * Keeps list order and includes subclasses. With no match it returns an empty list, not null.
     */
    public final ArrayList findAllByType(Class cls) {
        ArrayList arrayList = new ArrayList();
        Iterator it = ((ArrayList) this.delegate).iterator();
        while (it.hasNext()) {
            DeviceQuirk quirk = (DeviceQuirk) it.next();
            if (cls.isAssignableFrom(quirk.getClass())) {
                arrayList.add(quirk);
            }
        }
        return arrayList;
    }

    public MultiRoleHolder(EditText editText) {
        this.kind = (byte) 12;
        this.delegate = new CameraContext(editText, (byte) 16);
    }

    /**
     * From API 28, the device is wrapped directly, and requireNonNull makes a null device fail at
     * once. Earlier versions pair it with a HandlerExecutor built from the handler.
     */
    public MultiRoleHolder(CameraDevice cameraDevice, Handler handler) {
        this.kind = (byte) 7;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            this.delegate = new CameraDeviceWrapper(Objects.requireNonNull(cameraDevice), null);
        } else {
            this.delegate = new CameraContext(cameraDevice, new HandlerExecutor(handler));
        }
    }

    /**
     * Chooses the same split by API level as the device constructor, but a null session is not
     * rejected here.
     */
    public MultiRoleHolder(CameraCaptureSession cameraCaptureSession, Handler handler) {
        this.kind = (byte) 6;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            this.delegate = new CaptureSessionWrapper(cameraCaptureSession, null);
        } else {
            this.delegate = new CameraContext(cameraCaptureSession, new HandlerExecutor(handler));
        }
    }

    /**
     * Kind 14 takes the CaptureSessionOnClosedNotCalledQuirk entry from a quirk-list holder, or
     * null if that list has none.
     */
    public MultiRoleHolder(MultiRoleHolder multiRoleHolder) {
        this.kind = (byte) 14;
        this.delegate = multiRoleHolder.findByType(CaptureSessionOnClosedNotCalledQuirk.class);
    }

    /**
     * Leaves delegate null, and the boolean only selects this overload.
     */
    public MultiRoleHolder(byte kind, boolean unused) {
        this.kind = kind;
    }

    /**
     * Kind 1 wraps the given looper in a LooperHandler.
     */
    public MultiRoleHolder(Looper looper) {
        this.kind = (byte) 1;
        LooperHandler handler = new LooperHandler(looper);
        Looper.getMainLooper();
        this.delegate = handler;
    }

    /**
     * Kind 20 copies the list, so later changes to the caller's list do not affect the quirk
     * queries.
     */
    public MultiRoleHolder(List list) {
        this.kind = (byte) 20;
        this.delegate = new ArrayList<>(list);
    }

    @Override
    public final void onSurfaceRequested(SurfaceRequest surfaceRequest) {
        // This work must run on the main thread. From any other thread, the request is reposted to
        // the view's main executor with this same holder, and the method returns.
        if (!Threads.isMainThread()) {
            PermissionChecks.getMainExecutor(((PreviewLayout) this.delegate).getContext()).execute(new BoundRunnable(this, surfaceRequest, (byte) 27));
            return;
        }
        Logging.debug("PreviewView", "Surface requested by Preview.");
        CameraHandle camera = surfaceRequest.camera;
        ((PreviewLayout) this.delegate).cameraInfo = camera.getCameraInfo();
        PreviewTransform transform = ((PreviewLayout) this.delegate).transform;
        Rect rect = camera.getCameraInfo().getSensorRect();
        new Rational(rect.width(), rect.height());
        synchronized (transform) {
            transform.sensorRect = rect;
        }
        // The request's listener is registered on the main executor with a completer over this
        // camera and request.
        surfaceRequest.setListener(PermissionChecks.getMainExecutor(((PreviewLayout) this.delegate).getContext()), new SurfaceCompleter(this, camera, surfaceRequest));
        PreviewLayout layout = (PreviewLayout) this.delegate;
        MutexImpl current = layout.implementation;
        LatencyMode mode = layout.mode;
        // Replace the implementation unless the current one can serve this request.
        if (!(current instanceof PreviewOwner) || PreviewLayout.shouldUseTexture(surfaceRequest, mode)) {
            PreviewLayout target = (PreviewLayout) this.delegate;
            // shouldUseTexture is evaluated again with the layout's mode: true picks a
            // TextureOwner and false a PreviewOwner. A current PreviewOwner is therefore kept only
            // when no texture is needed.
            boolean useTexture = PreviewLayout.shouldUseTexture(surfaceRequest, target.mode);
            PreviewLayout owner = (PreviewLayout) this.delegate;
            SurfaceViewOffsetProvider offsetProvider = owner.offsetProvider;
            MutexImpl replacement;
            if (useTexture) {
                TextureViewImpl textureOwner = new TextureViewImpl(owner, offsetProvider);
                replacement = textureOwner;
                // A new TextureOwner starts inactive, with an empty completer reference.
                textureOwner.active = false;
                textureOwner.pendingCompleter = new AtomicReference<>();
            } else {
                replacement = new PreviewOwner(owner, offsetProvider);
            }
            target.implementation = replacement;
        }
        PreviewLayout streamLayout = (PreviewLayout) this.delegate;
        // The observer is built after the implementation is settled, so it tracks the one that
        // will serve this request. It is stored in activeObserver and subscribed to camera state
        // on the main executor.
        StreamStateObserver observer = new StreamStateObserver(camera.getCameraInfo(), streamLayout.streamState, streamLayout.implementation);
        ((PreviewLayout) this.delegate).activeObserver.set(observer);
        camera.getCameraState().addObserver(PermissionChecks.getMainExecutor(((PreviewLayout) this.delegate).getContext()), observer);
        ((PreviewLayout) this.delegate).implementation.onSurfaceRequested(surfaceRequest, new SurfaceCompleter(this, observer, camera));
        PreviewLayout parent = (PreviewLayout) this.delegate;
        // The content view is added only when it is not already a child, so repeated requests do
        // not add it twice.
        if (parent.indexOfChild(parent.contentView) == -1) {
            PreviewLayout container = (PreviewLayout) this.delegate;
            container.addView(container.contentView);
        }
    }

    // Rethrows checked exceptions such as RemoteException without declaring them.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased at run time, so the original throwable propagates unchanged. The
        // return type only lets callers write throw.
        throw (T) thrown;
    }
}

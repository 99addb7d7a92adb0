/*
 * One class serving many unrelated roles, chosen by the kind byte and by the object held in
 * target. Each method casts target to the type its role needs, so calling a method meant for
 * another role fails with ClassCastException. The roles shown include a WebView provider adapter,
 * handler-based scheduling, delivery of activity results to fragments, release of camera session
 * holders, server startup, priority-based camera feature resolution and text span filtering.
 * Constructors set kind and target, and some build the target themselves.
 */
package unnamed;

import android.content.Context;
import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.params.DynamicRangeProfiles;
import android.os.Build;
import android.os.Handler;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.Log;
import android.view.MenuItem;
import android.webkit.WebView;

import androidx.activity.result.ActivityResult;
import androidx.appcompat.widget.Toolbar;

import com.google.android.gms.common.internal.BaseGmsClient;

import java.io.IOException;
import java.net.ServerSocket;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;

import kotlin.collections.CollectionsKt;
import kotlin.collections.SetsKt;

import org.chromium.support_lib_boundary.StaticsBoundaryInterface;
import org.chromium.support_lib_boundary.WebViewProviderBoundaryInterface;
import org.chromium.support_lib_boundary.WebViewProviderFactoryBoundaryInterface;

public final class TaggedWrapper implements WebViewAdapter, ProviderAdapter, ListenerAdapter, ResolverSource, CallbackHandler, Transformer, MenuListener, TextFilter, PopupController, Attachable {
    /**
     * Only the constructors, release, acceptVoid, get and toString branch on kind; all other
     * methods depend only on target's type.
     */
    public final byte kind;
    /**
     * Not final, but in this class only the constructors assign it.
     */
    public Object target;

    public TaggedWrapper(Object value, byte kind) {
        this.kind = kind;
        this.target = value;
    }

    /**
     * Configures the server before wrapping it. It stores the data, applies unitId only when it is
     * 0, 255 or from 1 to 247, and sets the idle timeout on the server and on each connection
     * already in its channel list. For example, unitId 250 leaves server.unitId unchanged.
     */
    public TaggedWrapper(ModbusServer server, ConfigData data, int unitId, int idleTimeoutMillis) {
        this.kind = (byte) 18;
        // getClass serves as a null check on data.
        data.getClass();
        this.target = server;
        server.dataHolder = data;
        if (unitId == 0 || unitId == 255 || (1 <= unitId && unitId < 248)) {
            server.unitId = unitId;
        }
        server.idleTimeoutMillis = idleTimeoutMillis;
        Iterator it = server.channels.iterator();
        while (it.hasNext()) {
            ((ModbusConnection) it.next()).setReadTimeout(idleTimeoutMillis);
        }
    }

    /**
     * Kinds 7 and 12 create their own target, a new LinkedList or a new Object; every other kind
     * leaves target null.
     */
    public TaggedWrapper(byte kind) {
        this.kind = kind;
        switch (kind) {
            case 7:
                this.target = new LinkedList();
                return;
            case 12:
                this.target = new Object();
                return;
            default:
                return;
        }
    }

    /**
     * Returns a kind-10 wrapper around the camera's dynamic range profiles on API 33 and above.
     * Returns EmptyRange.INSTANCE when the API is lower or the characteristic is absent.
     */
    public static TaggedWrapper fromCharacteristics(CharacteristicsReader cameraCharacteristics) {
        int sdk = Build.VERSION.SDK_INT;
        TaggedWrapper ranges = null;
        if (sdk >= Build.VERSION_CODES.TIRAMISU) {
            DynamicRangeProfiles dynamicRangeProfiles = cameraCharacteristics.get(CameraCharacteristics.REQUEST_AVAILABLE_DYNAMIC_RANGE_PROFILES);
            if (dynamicRangeProfiles != null) {
                Checks.checkState("DynamicRangeProfiles can only be converted to DynamicRangesCompat on API 33 or higher.", sdk >= Build.VERSION_CODES.TIRAMISU);
                ranges = new TaggedWrapper(new DynamicRangeWrapper(dynamicRangeProfiles), (byte) 10);
            }
        }
        return ranges == null ? EmptyRange.INSTANCE : ranges;
    }

    /**
     * Kind 16 closes the held resource handle. Every other kind treats target as a SessionHolder
     * and releases it in this order: run its pending callbacks under its lock, release its
     * resource, detach it from the owning session, then remove it from that session's list under
     * the session's lock. The th argument is never read, and any throwable is rethrown unchanged.
     */
    @Override
    public final void release(Throwable th) {
        try {
            switch (this.kind) {
                case 16:
                    ((ResourceHandle) this.target).close();
                    return;
                default:
                    SessionHolder sessionHolder = (SessionHolder) this.target;
                    synchronized (sessionHolder.lock) {
                        List list = sessionHolder.callbacks;
                        if (list != null) {
                            Iterator it = list.iterator();
                            while (it.hasNext()) {
                                ((Callback) it.next()).run();
                            }
                            // Setting the list to null means a later release finds nothing to run,
                            // so each callback runs at most once.
                            sessionHolder.callbacks = null;
                        }
                    }
                    sessionHolder.resource.release();
                    CameraCaptureSession2 session = sessionHolder.session;
                    session.detach(sessionHolder);
                    synchronized (session.lock) {
                        session.sessions.remove(sessionHolder);
                    }
                    return;
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    @Override
    public final Object asSelf() {
        return this;
    }

    /**
     * Applies the held mapper and passes its result to Wrappers.wrap, which returns an
     * ImmediateFuture.
     */
    @Override
    public final ImmediateFuture apply(Object obj) {
        return Wrappers.wrap(((Mapper) this.target).apply(obj));
    }

    @Override
    public final boolean onMenuItemSelected(Token token, MenuItem menuItem) {
        return false;
    }

    /**
     * An error code of 0 counts as success and requests the remote service with the client's
     * scopes. Any other code goes to the client's failure listener if one is set; otherwise
     * nothing happens.
     */
    @Override
    public final void onConnectionFailed(ConnectionResult connectionResult) {
        boolean isSuccess = connectionResult.errorCode == 0;
        BaseGmsClient client = (BaseGmsClient) this.target;
        if (isSuccess) {
            client.getRemoteService(null, client.scopes);
        } else {
            MultiRoleHolder holder = client.connectionFailedListener;
            if (holder != null) {
                ((ConnectionResultListener) holder.delegate).onResult(connectionResult);
            }
        }
    }

    /**
     * Both branches only cast obj to Void, so a non-null argument of another type throws
     * ClassCastException.
     */
    @Override
    public final void acceptVoid(Object obj) {
        switch (this.kind) {
            case 16:
                Void unused = (Void) obj;
                return;
            default:
                Void unused2 = (Void) obj;
                return;
        }
    }

    /**
     * This method and the next two forward to the WebView provider factory held in target. The two
     * creators pass the returned objects through BoundaryFactory as the requested boundary
     * interface.
     */
    @Override
    public final String[] supportedFeatures() {
        return ((WebViewProviderFactoryBoundaryInterface) this.target).getSupportedFeatures();
    }

    @Override
    public final WebViewProviderBoundaryInterface createWebView(WebView webView) {
        return (WebViewProviderBoundaryInterface) BoundaryFactory.createBoundary(WebViewProviderBoundaryInterface.class, ((WebViewProviderFactoryBoundaryInterface) this.target).createWebView(webView));
    }

    @Override
    public final StaticsBoundaryInterface getStatics() {
        return (StaticsBoundaryInterface) BoundaryFactory.createBoundary(StaticsBoundaryInterface.class, ((WebViewProviderFactoryBoundaryInterface) this.target).getStatics());
    }

    /**
     * Removes only the callbacks and messages posted with this token as their token object.
     */
    @Override
    public final void cancelPending(Token token, PendingTask pendingCancel) {
        ((HandlerHost) this.target).handler.removeCallbacksAndMessages(token);
    }

    /**
     * Clears every pending post on the handler, because a null token matches all of them. It then
     * finds the entry whose token is this same object and posts a PostTask 200 ms ahead on the
     * uptime clock, carrying the following entry, or null if it is the last. If the token is not
     * in the list, the handler stays cleared and nothing is scheduled.
     */
    @Override
    public final void schedulePending(Token token, PendingTask pendingTask) {
        HandlerHost handlerHost = (HandlerHost) this.target;
        Handler handler = handlerHost.handler;
        handler.removeCallbacksAndMessages(null);
        ArrayList<PendingEntry> arrayList = handlerHost.pending;
        int index = -1;
        for (int i = 0; i < arrayList.size(); i++) {
            if (token == arrayList.get(i).token) {
                index = i;
                break;
            }
        }
        if (index == -1) {
            return;
        }
        int nextIndex = index + 1;
        PendingEntry nextEntry = nextIndex < handlerHost.pending.size() ? arrayList.get(nextIndex) : null;
        // Using token as the token object lets cancelPending remove this task later.
        handler.postAtTime(new PostTask(this, nextEntry, pendingTask, token), token, SystemClock.uptimeMillis() + 200);
    }

    /**
     * Rejects a span whose text equals the string in target. Before returning false it keeps the
     * low two flag bits and sets bit 4, so flags 11 become (11&3)|4 = 7.
     */
    @Override
    public final boolean shouldAcceptSpan(CharSequence charSequence, int start, int end, SpanHolder spanHolder) {
        if (TextUtils.equals(charSequence.subSequence(start, end), (String) this.target)) {
            spanHolder.flags = (spanHolder.flags & 3) | 4;
            return false;
        }
        return true;
    }

    /**
     * Pairs results with launches in first-in, first-out order. It takes the oldest pending
     * sender, looks up the active fragment by its who key, and passes on the request code, result
     * code and data. A missing sender or an unknown fragment only logs a warning.
     */
    @Override
    public final void onActivityResult(Object result) {
        ActivityResult activityResult = (ActivityResult) result;
        FragmentHost fragmentHost = (FragmentHost) this.target;
        PendingSender pendingSender = fragmentHost.launchedFragments.pollFirst();
        if (pendingSender == null) {
            Log.w("FragmentManager", "No IntentSenders were started for " + this);
            return;
        }
        String who = pendingSender.who;
        int requestCode = pendingSender.requestCode;
        FragmentRef fragmentRef = fragmentHost.store.findActiveFragment(who);
        if (fragmentRef == null) {
            Log.w("FragmentManager", "Intent Sender result delivered for unknown Fragment " + who);
        } else {
            fragmentRef.onActivityResult(requestCode, activityResult.resultCode, activityResult.data);
        }
    }

    @Override
    public final Object lookup(Key serviceClass) {
        return ((ProviderHolder) this.target).registry.find(serviceClass);
    }

    public final void flush() {
        ((ConnectionOwner) this.target).channel.flush();
    }

    /**
     * Each call builds new objects. Kind 8 builds an EntryDispatcher from the held context; every
     * other kind builds a ProviderPlan from the config that the held init context supplies.
     */
    @Override
    public final Object get() {
        switch (this.kind) {
            case 8:
                Context context = (Context) ((ContextHolder) this.target).context;
                return new EntryDispatcher(context, new ConfigHolder((byte) 9), new AndroidPlatform(), (byte) 8, false);
            default:
                ConfigHolder configHolder = new ConfigHolder((byte) 9);
                AndroidPlatform platformConfiguration = new AndroidPlatform();
                ProviderConfig providerConfig = (ProviderConfig) ((EmojiInitContext) this.target).get();
                return new ProviderPlan(configHolder, platformConfiguration, PlanDefaults.DEFAULT, providerConfig);
        }
    }

    /**
     * While holding the server's monitor, opens a listening socket on the configured port and
     * address with backlog 0, which ServerSocket treats as its default. It then marks the server
     * running and runs it on a new thread. An IOException from opening the socket is wrapped in
     * ModbusException, and the running flag is not set in that case.
     */
    public final void startServer() throws ModbusException {
        ModbusServer modbusServer = (ModbusServer) this.target;
        synchronized (modbusServer) {
            try {
                SocketConfig cfg = modbusServer.socketConfig;
                modbusServer.serverSocket = new ServerSocket(cfg.port, 0, cfg.address);
                modbusServer.running.set(true);
                Thread thread = new Thread(modbusServer, "example-modbus-tcp");
                thread.start();
                modbusServer.serverThread = thread;
            } catch (IOException e) {
                throw new ModbusException(e);
            }
        }
        modbusServer.running.set(true);
    }

    /**
     * Does nothing while the toolbar's overflow presenter is showing; otherwise tells every
     * registered menu provider that the menu changed. Iterating a CopyOnWriteArrayList walks a
     * snapshot, so providers added or removed during the loop do not disturb it.
     */
    @Override
    public final void onMenuModeChange(Token token) {
        Toolbar toolbar = (Toolbar) this.target;
        OverflowPresenter presenter = toolbar.mMenuView.mPresenter;
        if (presenter != null && presenter.isShowing()) {
            return;
        }
        CopyOnWriteArrayList copyOnWriteArrayList = toolbar.mMenuHostHelper.mMenuProviders;
        Iterator it = copyOnWriteArrayList.iterator();
        while (it.hasNext()) {
            ((ListenerEntry) it.next()).listener.onMenuChanged();
        }
    }

    /**
     * Depth-first search over include or exclude choices for the features, taken in priority
     * order. At the end of the list, the chosen features are added to the group's own set and
     * validated against the camera info. IllegalArgumentException or ValidationException yields
     * UnresolvedGroup. The include branch is tried first, so earlier features are kept in
     * preference to later ones. With [A, B] the order is {A,B}, {A}, {B}, {}, so up to 2^n
     * validations can run.
     */
    public final ResolveResult resolveByPriority(UseCaseGroup featureGroup, ArrayList features, int index, List chosen) {
        int nextIndex = index + 1;
        if (index >= features.size()) {
            // SetsKt.plus returns a new set, so the group's own feature set is not changed.
            Set resolved = SetsKt.plus(featureGroup.features, chosen);
            Logging.debug("DefaultFeatureGroupResolver", "getFeatureListResolvedByPriority: features = " + resolved + ", useCases = " + featureGroup.useCases);
            CameraInfo cameraInfo = (CameraInfo) this.target;
            TaggedWrapper wrapper = new TaggedWrapper(resolved, (byte) 1);
            Iterator it = resolved.iterator();
            while (it.hasNext()) {
                ((FeatureBase) it.next()).getClass();
            }
            try {
                FeatureValidator.validate(cameraInfo, featureGroup, wrapper);
            } catch (IllegalArgumentException | ValidationException e) {
                Logging.error("CameraInfoInternal", "CameraInfoInternal.isResolvedFeatureGroupSupported failed", e);
                return UnresolvedGroup.INSTANCE;
            }
            return new ResolvedGroup(new TaggedWrapper(resolved, (byte) 1));
        }
        // First try with the feature at this priority included, then without it.
        ResolveResult result = resolveByPriority(featureGroup, features, nextIndex, CollectionsKt.plus(chosen, features.get(index)));
        if (result instanceof ResolvedGroup) {
            return result;
        }
        return resolveByPriority(featureGroup, features, nextIndex, chosen);
    }

    @Override
    public final String toString() {
        switch (this.kind) {
            case 1:
                return "ResolvedFeatureGroup(features=" + ((Set) this.target) + ")";
            default:
                return super.toString();
        }
    }

    /**
     * Kind 1 stores the set itself after a null check. Every other kind builds a new HashMap from
     * each DelegateHolder's delegate, keyed by its runtime class, so two delegates of the same
     * class keep only the one iterated last.
     */
    public TaggedWrapper(Set set, byte kind) {
        this.kind = kind;
        switch (kind) {
            case 1:
                set.getClass();
                this.target = set;
                return;
            default:
                HashMap hashMap = new HashMap();
                Iterator it = set.iterator();
                while (it.hasNext()) {
                    DelegateHolder delegate = (DelegateHolder) it.next();
                    delegate.getClass();
                    hashMap.put(delegate.delegate.getClass(), delegate.delegate);
                }
                this.target = hashMap;
                return;
        }
    }

    // Rethrows any throwable, checked or not, without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}

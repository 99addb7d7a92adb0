/*
 * Runs a plugin's start-for-result request on the given activity and holds the caller until the
 * result comes back. invoke looks up the activity's launchers in
 * PluginManager.launchersByActivity. It stores resultCallback and the continuation as the one
 * pending result, then launches intent. ActivityResultDispatcher later takes that pending result
 * and gives the activity result to the callback.
 */
package app.tauri.plugin;

import android.app.Activity;
import android.content.Intent;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;

import unnamed.LifecycleActivity;
import unnamed.StartForResultCallback;

public final class StartForResultRequest implements Function2 {

    public final StartForResultCallback resultCallback;
    public final Intent intent;
    public final PluginHandle pluginHandle;

    public StartForResultRequest(PluginHandle pluginHandle, Intent intent,
                                 StartForResultCallback callback) {
        this.pluginHandle = pluginHandle;
        this.intent = intent;
        this.resultCallback = callback;
    }

    @Override
    public final Object invoke(Object object, Object object2) {
        Activity activity = (Activity) object;
        Continuation continuation = (Continuation) object2;
        activity.getClass();
        continuation.getClass();
        PluginManager pluginManager = this.pluginHandle.manager;
        // A finishing or destroyed activity makes the request fail at once, before any pending
        // result is stored.
        if (activity.isFinishing() || activity.isDestroyed()) {
            throw new OriginUnavailableException();
        }
        // Only activities that registered result launchers can start a request
        PluginManager.ResultLaunchers resultLaunchers = null;
        if (activity instanceof LifecycleActivity) {
            resultLaunchers = PluginManager.launchersByActivity.get(activity);
        }
        if (resultLaunchers == null) {
            throw new OriginUnavailableException();
        } else if (resultLaunchers.pendingResult != null) {
            throw new ResultPendingException("another request from the same activity is still waiting for its result");
        } else {
            resultLaunchers.pendingResult = new PluginManager.PendingResult(this.resultCallback, continuation);
            try {
                resultLaunchers.resultLauncher.launch(this.intent);
                return Unit.INSTANCE;
            } catch (Exception e) {
                // Clearing pendingResult after a failed launch frees the slot, so this activity's
                // next request is not rejected as still pending.
                resultLaunchers.pendingResult = null;
                throw e;
            }
        }
    }
}

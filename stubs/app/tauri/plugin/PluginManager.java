/*
 * Stand-in for Tauri's Android plugin runtime (app.tauri.plugin): keeps the plugins by name
 * (plugins), runs their commands, registers each TauriActivity's result launchers
 * (launchersByActivity, registerLaunchers) and drops them and tells every plugin when that
 * activity is destroyed (onActivityDestroyed).
 */
package app.tauri.plugin;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.WeakHashMap;

import kotlin.Result;
import kotlin.ResultKt;
import kotlin.coroutines.Continuation;

import androidx.activity.result.ActivityResultCallback;

import tms.zipptork.TauriActivity;
import unnamed.ActivityResultLauncher;
import unnamed.ContractHolder;
import unnamed.StartForResultCallback;

public final class PluginManager {

    /** The launchers of one activity: start-for-result (resultLauncher) with its pending result,
     * and the permission prompt (permissionLauncher) with its pending callback. */
    public static final class ResultLaunchers {
        public final ActivityResultLauncher resultLauncher;
        public PendingResult pendingResult;
        public final ActivityResultLauncher permissionLauncher;
        public ActivityResultCallback pendingPermissionCallback;

        public ResultLaunchers(ActivityResultLauncher resultLauncher, ActivityResultLauncher permissionLauncher) {
            this.resultLauncher = resultLauncher;
            this.permissionLauncher = permissionLauncher;
        }
    }

    public static final class PendingResult {
        public final StartForResultCallback callback;
        public final Continuation continuation;

        public PendingResult(StartForResultCallback callback, Continuation continuation) {
            this.callback = callback;
            this.continuation = continuation;
        }
    }

    public static final PluginManager INSTANCE = new PluginManager();
    public static final Map<Object, ResultLaunchers> launchersByActivity = new WeakHashMap<>();
    public static final Map<String, PluginHandle> plugins = new LinkedHashMap<>();

    public static void registerLaunchers(TauriActivity activity) {
        launchersByActivity.put(activity, new ResultLaunchers(
                activity.registerForActivityResult(new ContractHolder(1), new ActivityResultDispatcher(activity, (byte) 0)),
                activity.registerForActivityResult(new ContractHolder(2), new ActivityResultDispatcher(activity, (byte) 1))));
    }

    public static void onActivityDestroyed(TauriActivity activity) {
        ResultLaunchers launchers = launchersByActivity.remove(activity);
        if (launchers != null) {
            launchers.resultLauncher.unregister();
            launchers.permissionLauncher.unregister();
            if (launchers.pendingResult != null) {
                launchers.pendingResult.continuation.resumeWith(ResultKt.createFailure(new OriginUnavailableException("activity destroyed")));
            }
        }
        for (PluginHandle handle : plugins.values()) {
            handle.plugin.onDestroy(activity);
        }
    }

    /** Loads a plugin under its name, replacing one loaded before under the same name. */
    public static void load(String name, Plugin plugin) {
        PluginHandle handle = new PluginHandle(INSTANCE, plugin, name);
        plugin.handle = handle;
        plugins.put(name, handle);
    }

    public static void runCommand(long id, String pluginName, String command, String argsJson, Invoke.Sink sink) {
        Invoke invoke = new Invoke(id, command, argsJson, sink);
        PluginHandle handle = plugins.get(pluginName);
        if (handle == null) {
            invoke.reject("Plugin " + pluginName + " not initialized");
            return;
        }
        handle.invoke(invoke);
    }
}

/*
 * Stand-in for Tauri's Android plugin runtime (app.tauri.plugin): keeps the plugins by name (d),
 * runs their commands, registers each TauriActivity's result launchers (b, c) and drops them and
 * tells every plugin when that activity is destroyed (d).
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

    /** The launchers of one activity: start-for-result (c) with its pending result (d), and the
     * permission prompt (e) with its pending callback (f). */
    public static final class ResultLaunchers {
        public final ActivityResultLauncher c;
        public PendingResult d;
        public final ActivityResultLauncher e;
        public ActivityResultCallback f;

        public ResultLaunchers(ActivityResultLauncher c, ActivityResultLauncher e) {
            this.c = c;
            this.e = e;
        }
    }

    public static final class PendingResult {
        public final StartForResultCallback a;
        public final Continuation b;

        public PendingResult(StartForResultCallback a, Continuation b) {
            this.a = a;
            this.b = b;
        }
    }

    public static final PluginManager a = new PluginManager();
    public static final Map<Object, ResultLaunchers> b = new WeakHashMap<>();
    public static final Map<String, PluginHandle> d = new LinkedHashMap<>();

    public static void c(TauriActivity activity) {
        b.put(activity, new ResultLaunchers(
                activity.registerForActivityResult(new ContractHolder(1), new b(activity, (byte) 0)),
                activity.registerForActivityResult(new ContractHolder(2), new b(activity, (byte) 1))));
    }

    public static void d(TauriActivity activity) {
        ResultLaunchers launchers = b.remove(activity);
        if (launchers != null) {
            launchers.c.unregister();
            launchers.e.unregister();
            if (launchers.d != null) {
                launchers.d.b.resumeWith(ResultKt.createFailure(new OriginUnavailableException("activity destroyed")));
            }
        }
        for (PluginHandle handle : d.values()) {
            handle.b.onDestroy(activity);
        }
    }

    /** Loads a plugin under its name, replacing one loaded before under the same name. */
    public static void load(String name, Plugin plugin) {
        PluginHandle handle = new PluginHandle(a, plugin, name);
        plugin.handle = handle;
        d.put(name, handle);
    }

    public static void runCommand(long id, String pluginName, String command, String argsJson, Invoke.Sink sink) {
        Invoke invoke = new Invoke(id, command, argsJson, sink);
        PluginHandle handle = d.get(pluginName);
        if (handle == null) {
            invoke.reject("Plugin " + pluginName + " not initialized");
            return;
        }
        handle.invoke(invoke);
    }
}

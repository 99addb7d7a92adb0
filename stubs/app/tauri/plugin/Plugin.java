/*
 * Stand-in for Tauri's Android plugin runtime (app.tauri.plugin): the base of a plugin. It keeps
 * its activity private (subclasses declare their own), receives the WebView (load), the
 * activity's stop (onStop) and destroy, and starts activities for results and permission prompts
 * whose answers reach the plugin's @ActivityCallback and @PermissionCallback methods. Like
 * Tauri's plugins it triggers events for the listeners the page registered (registerListener).
 */
package app.tauri.plugin;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.os.Looper;
import android.webkit.WebView;

import app.tauri.PermissionState;
import app.tauri.annotation.ActivityCallback;
import app.tauri.annotation.Command;
import app.tauri.annotation.Permission;
import app.tauri.annotation.PermissionCallback;
import app.tauri.annotation.TauriPlugin;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.databind.JsonNode;

import kotlin.Result;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.EmptyCoroutineContext;

import unnamed.LifecycleActivity;

public abstract class Plugin {

    private final Activity activity;
    PluginHandle handle;
    protected WebView webView;

    public Plugin(Activity activity) {
        this.activity = activity;
    }

    /** Called when the activity stops. */
    public void onStop(Activity activity) {
    }

    /** Called when the WebView is created. */
    public void load(WebView webView) {
        this.webView = webView;
    }

    public void onDestroy(LifecycleActivity activity) {
    }

    public void startActivityForResult(Invoke invoke, Intent intent, String callbackName) {
        Method callback = handle.callback(callbackName, ActivityCallback.class);
        if (callback == null) {
            invoke.reject("No activity callback " + callbackName);
            return;
        }
        // The continuation only carries failures: PluginManager.onActivityDestroyed resumes it
        // with one when the activity goes away while the request waits.
        Continuation<Object> continuation = new Continuation<Object>() {
            @Override
            public CoroutineContext getContext() {
                return EmptyCoroutineContext.INSTANCE;
            }

            @Override
            public void resumeWith(Object result) {
                if (result instanceof Result.Failure) {
                    invoke.reject(((Result.Failure) result).exception.getMessage());
                }
            }
        };
        new StartForResultRequest(handle, intent, outcome -> handle.call(callback, invoke, invoke, outcome)).invoke(activity, continuation);
    }

    public void requestPermissionForAliases(String[] aliases, Invoke invoke, String callbackName) {
        Method callback = handle.callback(callbackName, PermissionCallback.class);
        if (callback == null) {
            invoke.reject("No permission callback " + callbackName);
            return;
        }
        List<String> permissions = new ArrayList<>();
        for (String alias : aliases) {
            for (Permission permission : declaredPermissions()) {
                if (permission.alias().equals(alias)) {
                    for (String name : permission.strings()) {
                        permissions.add(name);
                    }
                }
            }
        }
        PluginManager.ResultLaunchers launchers = PluginManager.launchersByActivity.get(activity);
        if (launchers == null) {
            throw new OriginUnavailableException();
        }
        if (launchers.pendingPermissionCallback != null) {
            throw new ResultPendingException("another permission request from the same activity is still waiting for its result");
        }
        launchers.pendingPermissionCallback = result -> handle.call(callback, invoke, invoke);
        try {
            launchers.permissionLauncher.launch(permissions.toArray(new String[0]));
        } catch (RuntimeException e) {
            launchers.pendingPermissionCallback = null;
            throw e;
        }
    }

    public Map<String, PermissionState> getPermissionStates() {
        Map<String, PermissionState> states = new LinkedHashMap<>();
        for (Permission permission : declaredPermissions()) {
            PermissionState state = PermissionState.GRANTED;
            for (String name : permission.strings()) {
                if (activity.checkSelfPermission(name) != PackageManager.PERMISSION_GRANTED) {
                    state = activity.shouldShowRequestPermissionRationale(name)
                            ? PermissionState.PROMPT_WITH_RATIONALE
                            : PermissionState.PROMPT;
                    break;
                }
            }
            states.put(permission.alias(), state);
        }
        return states;
    }

    private Permission[] declaredPermissions() {
        TauriPlugin plugin = getClass().getAnnotation(TauriPlugin.class);
        return plugin == null ? new Permission[0] : plugin.permissions();
    }

    private final Map<String, List<Long>> listeners = new ConcurrentHashMap<>();

    /** The page's listener for a plugin event: {"event": name, "handler": N}; N hears each trigger as window["_N"](data). */
    @Command
    public void registerListener(Invoke invoke) throws JsonProcessingException {
        JsonNode args = invoke.mapper.readTree(invoke.argsJson);
        // The handler is a plain number here, whereas Tauri's own plugins keep a Channel for each
        // listener and send events through it.
        listeners.computeIfAbsent(args.path("event").asText(), event -> new CopyOnWriteArrayList<>()).add(args.path("handler").asLong());
        invoke.resolve();
    }

    public void trigger(String event, Object data) {
        List<Long> handlers = listeners.get(event);
        WebView view = webView;
        // Unlike Tauri, whose channels need no WebView, a trigger here is dropped until load has
        // stored one, so it is also dropped if an overriding load skips super.
        if (handlers == null || view == null) {
            return;
        }
        String json;
        try {
            json = Invoke.MAPPER.writeValueAsString(data);
        } catch (JsonProcessingException e) {
            throw new IllegalArgumentException(e);
        }
        for (long handler : handlers) {
            new Handler(Looper.getMainLooper()).post(() -> view.evaluateJavascript("window[\"_" + handler + "\"](" + json + ")", null));
        }
    }
}

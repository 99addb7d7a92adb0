/*
 * Stand-in for Tauri's Android plugin runtime (app.tauri.plugin): one loaded plugin under its
 * name. invoke runs the plugin's @Command method named by the call; callback finds a method by
 * name for activity-result and permission callbacks, private ones included.
 */
package app.tauri.plugin;

import app.tauri.annotation.Command;

import java.lang.annotation.Annotation;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public final class PluginHandle {

    public final PluginManager manager;
    public final Plugin plugin;
    public final String name;

    public PluginHandle(PluginManager manager, Plugin plugin, String name) {
        this.manager = manager;
        this.plugin = plugin;
        this.name = name;
    }

    public void invoke(Invoke invoke) {
        Method method = callback(invoke.command, Command.class);
        if (method == null) {
            invoke.reject("No command " + invoke.command + " found for plugin " + name);
            return;
        }
        call(method, invoke, invoke);
    }

    Method callback(String methodName, Class<? extends Annotation> marker) {
        for (Class<?> type = plugin.getClass(); type != null && type != Object.class; type = type.getSuperclass()) {
            for (Method method : type.getDeclaredMethods()) {
                if (method.getName().equals(methodName) && method.isAnnotationPresent(marker)) {
                    method.setAccessible(true);
                    return method;
                }
            }
        }
        return null;
    }

    // An exception thrown by the method rejects the call with its message.
    void call(Method method, Invoke invoke, Object... args) {
        try {
            method.invoke(plugin, args);
        } catch (InvocationTargetException e) {
            Throwable cause = e.getCause();
            invoke.reject(cause.getMessage() != null ? cause.getMessage() : cause.toString());
        } catch (IllegalAccessException | IllegalArgumentException e) {
            invoke.reject(e.toString());
        }
    }
}

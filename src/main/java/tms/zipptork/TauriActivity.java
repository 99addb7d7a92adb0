/*
 * Base activity that shares its lifecycle with every plugin registered in PluginManager.d. It
 * hands itself to PluginManager on create and on destroy. On stop it passes itself to each
 * plugin's c, and each new WebView goes to each plugin's d. The other callbacks only touch the
 * plugin handles.
 */
package tms.zipptork;

import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.webkit.WebView;

import app.tauri.plugin.Plugin;
import app.tauri.plugin.PluginHandle;
import app.tauri.plugin.PluginManager;

public abstract class TauriActivity extends WryActivity {
  public final PluginManager getPluginManager() {
    return PluginManager.a;
  }

  @Override
  public final void onConfigurationChanged(Configuration configuration) {
    configuration.getClass();
    super.onConfigurationChanged(configuration);
    // Only checks that every registered plugin is present
    for (Object pluginHandle : PluginManager.d.values()) {
      pluginHandle.getClass();
      ((PluginHandle) pluginHandle).b.getClass();
    }
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    // PluginManager.c runs only after the base onCreate has returned.
    super.onCreate(savedInstanceState);
    PluginManager.c(this);
  }

  @Override
  public void onDestroy() {
    // Runs after the base onDestroy. PluginManager.d(this) is a static method and is distinct from
    // the map PluginManager.d that the other callbacks iterate.
    super.onDestroy();
    PluginManager.d(this);
  }

  @Override
  public final void onNewIntent(Intent intent) {
    intent.getClass();
    super.onNewIntent(intent);
    for (Object pluginHandle : PluginManager.d.values()) {
      pluginHandle.getClass();
      ((PluginHandle) pluginHandle).b.getClass();
    }
  }

  @Override
  public final void onPause() {
    super.onPause();
    for (Object pluginHandle : PluginManager.d.values()) {
      pluginHandle.getClass();
      ((PluginHandle) pluginHandle).b.getClass();
    }
  }

  @Override
  public final void onRestart() {
    super.onRestart();
    for (Object pluginHandle : PluginManager.d.values()) {
      pluginHandle.getClass();
      ((PluginHandle) pluginHandle).b.getClass();
    }
  }

  @Override
  public void onResume() {
    super.onResume();
    for (Object pluginHandle : PluginManager.d.values()) {
      pluginHandle.getClass();
      ((PluginHandle) pluginHandle).b.getClass();
    }
  }

  @Override
  public final void onStop() {
    super.onStop();
    // Plugins are told in the iteration order of PluginManager.d's values, and each receives this
    // activity.
    for (Object pluginHandle : PluginManager.d.values()) {
      pluginHandle.getClass();
      Plugin plugin = ((PluginHandle) pluginHandle).b;
      plugin.getClass();
      plugin.c(this);
    }
  }

  @Override
  public final boolean usesDefaultBehavior() {
    return false;
  }

  @Override
  public final void onWebViewCreate(WebView webView) {
    // Each plugin receives the same WebView through d, in that same map order.
    for (Object pluginHandle : PluginManager.d.values()) {
      pluginHandle.getClass();
      ((PluginHandle) pluginHandle).b.d(webView);
    }
  }
}

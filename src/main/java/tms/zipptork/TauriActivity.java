/*
 * Base activity that shares its lifecycle with every plugin registered in PluginManager.plugins.
 * It hands itself to PluginManager on create and on destroy. On stop it passes itself to each
 * plugin's onStop, and each new WebView goes to each plugin's load. The other callbacks only touch
 * the plugin handles.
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
    return PluginManager.INSTANCE;
  }

  @Override
  public final void onConfigurationChanged(Configuration configuration) {
    configuration.getClass();
    super.onConfigurationChanged(configuration);
    // Only checks that every registered plugin is present
    for (PluginHandle pluginHandle : PluginManager.plugins.values()) {
      pluginHandle.getClass();
      pluginHandle.plugin.getClass();
    }
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    // PluginManager.registerLaunchers runs only after the base onCreate has returned.
    super.onCreate(savedInstanceState);
    PluginManager.registerLaunchers(this);
  }

  @Override
  public void onDestroy() {
    // Runs after the base onDestroy.
    super.onDestroy();
    PluginManager.onActivityDestroyed(this);
  }

  @Override
  public final void onNewIntent(Intent intent) {
    intent.getClass();
    super.onNewIntent(intent);
    for (PluginHandle pluginHandle : PluginManager.plugins.values()) {
      pluginHandle.getClass();
      pluginHandle.plugin.getClass();
    }
  }

  @Override
  public final void onPause() {
    super.onPause();
    for (PluginHandle pluginHandle : PluginManager.plugins.values()) {
      pluginHandle.getClass();
      pluginHandle.plugin.getClass();
    }
  }

  @Override
  public final void onRestart() {
    super.onRestart();
    for (PluginHandle pluginHandle : PluginManager.plugins.values()) {
      pluginHandle.getClass();
      pluginHandle.plugin.getClass();
    }
  }

  @Override
  public void onResume() {
    super.onResume();
    for (PluginHandle pluginHandle : PluginManager.plugins.values()) {
      pluginHandle.getClass();
      pluginHandle.plugin.getClass();
    }
  }

  @Override
  public final void onStop() {
    super.onStop();
    // Plugins are told in the iteration order of PluginManager.plugins' values, and each receives
    // this activity.
    for (PluginHandle pluginHandle : PluginManager.plugins.values()) {
      pluginHandle.getClass();
      Plugin plugin = pluginHandle.plugin;
      plugin.getClass();
      plugin.onStop(this);
    }
  }

  @Override
  public final boolean usesDefaultBehavior() {
    return false;
  }

  @Override
  public final void onWebViewCreate(WebView webView) {
    // Each plugin receives the same WebView through load, in that same map order.
    for (PluginHandle pluginHandle : PluginManager.plugins.values()) {
      pluginHandle.getClass();
      pluginHandle.plugin.load(webView);
    }
  }
}

/*
 * The app's WebView: scripts to run on each page, and the id under which Rust knows it.
 * JavaScript and DOM storage are on.
 */
package tms.zipptork

import android.annotation.SuppressLint
import android.content.Context
import android.webkit.WebView

@SuppressLint("SetJavaScriptEnabled")
class RustWebView(
    context: Context,
    val initScripts: Array<String>,
    @get:JvmName("getId_2") val id: String,
) : WebView(context) {
    init {
        settings.javaScriptEnabled = true
        settings.domStorageEnabled = true
    }
}

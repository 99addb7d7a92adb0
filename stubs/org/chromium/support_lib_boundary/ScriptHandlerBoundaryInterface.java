/* Stand-in (compile only) for the WebView support library's ScriptHandlerBoundaryInterface. */
package org.chromium.support_lib_boundary;

public interface ScriptHandlerBoundaryInterface {
    void remove();
}

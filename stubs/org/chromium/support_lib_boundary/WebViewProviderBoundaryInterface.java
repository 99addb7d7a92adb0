/* Stand-in (compile only) for Chromium's WebView support-library boundary interface. */
package org.chromium.support_lib_boundary;

public interface WebViewProviderBoundaryInterface {
}

/* Stand-in (compile only) for androidx.webkit's provider-factory adapter: each implementer overrides its part. */
package unnamed;

import android.webkit.WebView;

import org.chromium.support_lib_boundary.StaticsBoundaryInterface;
import org.chromium.support_lib_boundary.WebViewProviderBoundaryInterface;

public interface Attachable {
    default String[] supportedFeatures() {
        throw new UnsupportedOperationException();
    }

    default WebViewProviderBoundaryInterface createWebView(WebView webView) {
        throw new UnsupportedOperationException();
    }

    default StaticsBoundaryInterface getStatics() {
        throw new UnsupportedOperationException();
    }
}

/*
 * Decides whether a URL's host is on a blocklist and builds the response used to refuse it.
 * blockedHosts is a shared set that callers read and pass to isHostBlocked. blockedResponse builds
 * a new 403 on each call, because its body stream can be read only once.
 */
package tms.zipptork;

import android.net.Uri;
import android.webkit.ServiceWorkerController;
import android.webkit.WebResourceResponse;

import java.io.ByteArrayInputStream;
import java.net.HttpURLConnection;
import java.util.Locale;
import java.util.Set;

import kotlin.TuplesKt;
import kotlin.collections.CollectionsKt;
import kotlin.collections.MapsKt;
import kotlin.collections.SetsKt;
import kotlin.text.StringsKt;

final class CustomProtocolHostGuard {
    public static final CustomProtocolHostGuard INSTANCE = new CustomProtocolHostGuard();
    /**
     * It is volatile so that a set assigned on one thread is seen by request threads that read it
     * later. It starts empty, so nothing is blocked until a set is assigned.
     */
    public static volatile Set<String> blockedHosts = SetsKt.emptySet();
    public static boolean enabled;

    public CustomProtocolHostGuard() {
    }

    // Service workers' requests skip the WebView client, so the blocklist is checked by a client of
    // their own. enabled tells whether it could be installed.
    public static void blockServiceWorkers(Set<String> hosts) {
        blockedHosts = hosts;
        try {
            ServiceWorkerController.getInstance().setServiceWorkerClient(new BlockedHostServiceWorkerClient());
            enabled = true;
        } catch (RuntimeException e) {
            enabled = false;
        }
    }

    public static boolean isHostBlocked(Set<String> hosts, Uri uri) {
        hosts.getClass();
        uri.getClass();
        String host = uri.getHost();
        String normalizedHost;
        if (host != null) {
            // Locale.ROOT keeps the lowercasing the same whatever the device language. Example:
            // host "Cdn.Example.ORG." becomes "cdn.example.org" before the lookup.
            String lowerHost = host.toLowerCase(Locale.ROOT);
            lowerHost.getClass();
            // Hosts match case-insensitively and without trailing dots
            normalizedHost = StringsKt.trimEnd(lowerHost, new char[]{'.'});
        } else {
            normalizedHost = null;
        }
        return CollectionsKt.contains(hosts, normalizedHost);
    }

    public static WebResourceResponse blockedResponse() {
        return new WebResourceResponse(
                "text/plain",
                null,
                HttpURLConnection.HTTP_FORBIDDEN,
                "Forbidden",
                MapsKt.hashMapOf(TuplesKt.to("Cache-Control", "no-store")),
                new ByteArrayInputStream(new byte[0])
        );
    }
}

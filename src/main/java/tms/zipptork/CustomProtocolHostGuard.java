/*
 * Decides whether a URL's host is on a blocklist and builds the response used to refuse it.
 * blockedHosts is a shared set that callers read and pass to isHostBlocked. blockedResponse builds
 * a new 403 on each call, because its body stream can be read only once.
 */
package tms.zipptork;

import android.net.Uri;
import android.webkit.WebResourceResponse;

import java.io.ByteArrayInputStream;
import java.util.Locale;
import java.util.Set;

import kotlin.TuplesKt;

import unnamed.dk;
import unnamed.ds0;
import unnamed.la0;
import unnamed.xu0;

final class CustomProtocolHostGuard {
    public static final CustomProtocolHostGuard INSTANCE = new CustomProtocolHostGuard();
    /**
     * It is volatile so that a set assigned on one thread is seen by request threads that read it
     * later. It starts empty, so nothing is blocked until a set is assigned.
     */
    public static volatile Set<String> blockedHosts = ds0.emptySet();
    public static boolean enabled;

    public CustomProtocolHostGuard() {
    }

    public static boolean isHostBlocked(Set<String> hosts, Uri uri) {
        hosts.getClass();
        uri.getClass();
        String host = uri.getHost();
        String strValueOf;
        if (host != null) {
            // Locale.ROOT keeps the lowercasing the same whatever the device language. Example:
            // host "Cdn.Example.ORG." becomes "cdn.example.org" before the lookup.
            Locale locale = Locale.ROOT;
            String strLowerCase = host.toLowerCase(locale);
            strLowerCase.getClass();
            // Hosts match case-insensitively and without trailing dots
            strValueOf = xu0.trimEnd(strLowerCase, new char[]{'.'});
        } else {
            strValueOf = null;
        }
        return dk.contains(hosts, strValueOf);
    }

    public static WebResourceResponse blockedResponse() {
        return new WebResourceResponse(
                "text/plain",
                null,
                403,
                "Forbidden",
                la0.hashMapOf(TuplesKt.to("Cache-Control", "no-store")),
                new ByteArrayInputStream(new byte[0])
        );
    }
}

/*
 * Marks whether a scan is running and holds a token telling successive scans apart.
 */
package app.tauri.barcodescanner;

public final class ScanSession {
    public boolean active;
    public long token;

    public final boolean matches(long sessionToken) {
        return this.active && sessionToken == this.token;
    }
}

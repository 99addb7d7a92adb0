/* Stand-in for Tauri's Android plugin runtime (app.tauri.plugin): raised when a start-for-result request cannot be made. */
package app.tauri.plugin;

public final class OriginUnavailableException extends RuntimeException {
    public OriginUnavailableException() {
        super();
    }

    public OriginUnavailableException(String message) {
        super(message);
    }
}

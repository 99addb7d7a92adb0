/* Stand-in for Tauri's Android plugin runtime (app.tauri.plugin): raised when a start-for-result request cannot be made. */
package app.tauri.plugin;

public final class ResultPendingException extends RuntimeException {
    public ResultPendingException() {
        super();
    }

    public ResultPendingException(String message) {
        super(message);
    }
}

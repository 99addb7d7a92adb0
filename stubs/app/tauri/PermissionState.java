/* Stand-in for Tauri's Android plugin runtime (app.tauri): the state of one permission alias. */
package app.tauri;

public enum PermissionState {
    GRANTED,
    DENIED,
    PROMPT,
    PROMPT_WITH_RATIONALE
}

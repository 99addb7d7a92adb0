/* Stand-in for the Tauri runtime's activity-result callback: receives the result of a plugin's start-for-result request. */
package unnamed;

public interface si0 {
    void a(z1 outcome);
}

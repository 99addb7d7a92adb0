/* Stand-in for Play services' TaskCompletionSource, as module install uses it: the task it settles. */
package unnamed;

public final class ModuleInstallCallback {
    public final TaskImpl task = new TaskImpl();
}

/* Stand-in (compile only) for a library holder of the application context. */
package unnamed;

public abstract class ContextHolder {
    public Object context;
}

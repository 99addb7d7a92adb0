/* Stand-in (compile only) for a camera resource released with its session. */
package unnamed;

public interface SessionResource {
    void release();
}

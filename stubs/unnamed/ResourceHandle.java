/* Stand-in (compile only) for a closeable library resource. */
package unnamed;

public interface ResourceHandle {
    void close();
}

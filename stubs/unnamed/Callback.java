/* Stand-in (compile only) for a camera session's close callback. */
package unnamed;

public interface Callback {
    void run();

    default void close() {
        throw new UnsupportedOperationException();
    }
}

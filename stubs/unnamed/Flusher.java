/* Stand-in (compile only) for a library channel that can be flushed. */
package unnamed;

public interface Flusher {
    void flush();
}

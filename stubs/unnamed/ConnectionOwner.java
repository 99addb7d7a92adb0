/* Stand-in (compile only) for a library object that owns a flushable channel. */
package unnamed;

public abstract class ConnectionOwner {
    public Flusher channel;
}

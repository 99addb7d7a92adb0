/* Stand-in (compile only) for a library cleanup and completion callback. */
package unnamed;

public interface ResolverSource {
    void release(Throwable cause);

    Object asSelf();

    void acceptVoid(Object value);
}

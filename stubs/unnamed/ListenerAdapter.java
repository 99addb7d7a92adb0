/* Stand-in (compile only) for a library provider (javax.inject-style get()). */
package unnamed;

public interface ListenerAdapter {
    Object get();
}

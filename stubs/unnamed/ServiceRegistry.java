/* Stand-in (compile only) for a firebase-components registry. */
package unnamed;

public interface ServiceRegistry {
    Object find(Key key);
}

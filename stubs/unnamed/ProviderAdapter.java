/* Stand-in (compile only) for a component container lookup (firebase-components). */
package unnamed;

public interface ProviderAdapter {
    Object lookup(Key key);
}

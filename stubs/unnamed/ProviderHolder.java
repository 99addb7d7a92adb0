/* Stand-in (compile only) for a firebase-components container holding its registry. */
package unnamed;

public abstract class ProviderHolder {
    public ServiceRegistry registry;
}

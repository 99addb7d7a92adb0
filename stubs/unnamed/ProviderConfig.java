/* Stand-in (compile only) for emoji2's font-provider config. */
package unnamed;

public interface ProviderConfig {
}

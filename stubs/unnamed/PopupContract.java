/* Stand-in (compile only) for appcompat's ShowableListMenu. */
package unnamed;

public interface PopupContract {
}

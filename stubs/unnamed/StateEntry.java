/* Stand-in (compile only) for an entry registered with androidx.savedstate's SavedStateRegistry. */
package unnamed;

public final class StateEntry {
}

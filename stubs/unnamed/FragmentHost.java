/* Stand-in (compile only) for androidx.fragment's FragmentManager: its launched-for-result queue and fragment store. */
package unnamed;

import java.util.ArrayDeque;

public abstract class FragmentHost {
    public final ArrayDeque<PendingSender> launchedFragments = new ArrayDeque<>();
    public FragmentDirectory store;
}

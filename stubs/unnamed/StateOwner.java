/* Stand-in for androidx.savedstate's SavedStateRegistryOwner and its registry, as far as ActivityAction registers an entry. */
package unnamed;

import java.util.ArrayList;

public final class StateOwner {
    public final Store store = new Store();

    public Store stateRegistry() {
        return store;
    }

    public static final class Store {
        public final Entries entries = new Entries();
    }

    public static final class Entries extends ArrayList<StateEntry> {
        public void register(StateEntry entry) {
            add(entry);
        }
    }
}

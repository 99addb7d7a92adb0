/*
 * Watches lifecycle-owner values for one fragment and throws IllegalStateException when a non-null
 * owner arrives while the fragment's awaitingView flag is still set.
 */
package unnamed;

import androidx.lifecycle.LifecycleOwner;

public final class FragmentViewObserver implements ValueObserver {
    public final FragmentBase fragment;

    public FragmentViewObserver(FragmentBase fragment) {
        this.fragment = fragment;
    }

    @Override // unnamed.ValueObserver
    public void onChanged(Object value) {
        // A value that is not a LifecycleOwner fails here with ClassCastException, and a null
        // value is ignored.
        LifecycleOwner owner = (LifecycleOwner) value;
        if (owner != null) {
            FragmentBase fragmentBase = this.fragment;
            if (fragmentBase.awaitingView) {
                throw new IllegalStateException("Fragment " + fragmentBase + " did not return a View from onCreateView() or this was called before onCreateView().");
            }
        }
    }
}

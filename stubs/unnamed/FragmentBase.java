/* Stand-in (compile only) for androidx.fragment's DialogFragment, as far as its view-pending flag. */
package unnamed;

public abstract class FragmentBase {
    public boolean awaitingView;
}

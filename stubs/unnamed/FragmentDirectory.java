/* Stand-in (compile only) for androidx.fragment's FragmentStore. */
package unnamed;

public interface FragmentDirectory {
    FragmentRef findActiveFragment(String who);
}

/* Stand-in (compile only) for androidx.core's NestedScrollView.OnScrollChangeListener. */
package unnamed;

public interface ScrollListener {
}

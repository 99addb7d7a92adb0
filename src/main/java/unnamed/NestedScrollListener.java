/*
 * Adds to ScrollListener a single callback carrying a NestedScrollView, current and old scroll
 * offsets, axes and a consumed array.
 */
package unnamed;

import androidx.core.widget.NestedScrollView;

public interface NestedScrollListener extends ScrollListener {
    public abstract void onNestedScroll(NestedScrollView nestedScrollView, int scrollX, int scrollY, int oldScrollX, int oldScrollY, int axes, int[] consumed);
}

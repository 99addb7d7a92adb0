/*
 * Base for popup menu presenters. It leaves expanding, collapsing and attaching a menu as no-ops,
 * sends list item clicks back to the owning menu, and provides a helper that measures how wide a
 * popup list must be. Subclasses supply the anchor, gravity, offsets, icon and dismiss settings.
 * epicenterBounds holds a rectangle for subclasses to use.
 */
package unnamed;

import android.content.Context;
import android.graphics.Rect;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.HeaderViewListAdapter;
import android.widget.ListAdapter;
import android.widget.PopupWindow;

public abstract class PopupMenuItemBase implements MenuPresenterContract, PopupContract, AdapterView.OnItemClickListener {
    public Rect epicenterBounds;

    @Override
    public final boolean collapseItem(PendingTask entry) {
        return false;
    }

    public abstract void setAnchorView(View anchor);

    /**
     * Returns the widest measured item width, capped at maxWidth, and stops as soon as one item
     * reaches the cap. For example, widths 80, 120 and 90 with maxWidth 100 return 100 at the
     * second item; with maxWidth 200 they return 120. An empty adapter gives 0.
     */
    public static int measureContentWidth(ListAdapter adapter, Context context, int maxWidth) {
        int count = adapter.getCount();
        FrameLayout parent = null;
        View itemView = null;
        int maxMeasured = 0;
        int viewType = 0;
        for(int position = 0; position < count; ++position) {
            int itemViewType = adapter.getItemViewType(position);
            // A recycled view is reused only for the same view type. When the type changes, the
            // adapter gets null and has to create a fresh view.
            if(itemViewType != viewType) {
                itemView = null;
                viewType = itemViewType;
            }
            if(parent == null) {
                // One throwaway parent is created lazily so that items can resolve their layout
                // params. It is never attached to a window.
                parent = new FrameLayout(context);
            }
            itemView = adapter.getView(position, itemView, parent);
            // A measure spec of 0 is UNSPECIFIED with size 0, so each item reports its natural
            // width.
            itemView.measure(0, 0);
            int measuredWidth = itemView.getMeasuredWidth();
            if(measuredWidth >= maxWidth) {
                return maxWidth;
            }
            if(measuredWidth > maxMeasured) {
                maxMeasured = measuredWidth;
            }
        }
        return maxMeasured;
    }

    @Override
    public final boolean expandItem(PendingTask entry) {
        return false;
    }

    @Override
    public final void attachMenu(Context context, Token menu) {
    }

    public void addMenu(Token menu) {
    }

    @Override  // android.widget.AdapterView$OnItemClickListener
    public final void onItemClick(AdapterView adapterView, View view, int position, long id) {
        ListAdapter listAdapter = (ListAdapter)adapterView.getAdapter();
        // When header or footer views are present the menu adapter is wrapped, so the real adapter
        // is unwrapped. The clicked item is still taken from the outer adapter at the clicked
        // position.
        MenuListAdapter menuAdapter = listAdapter instanceof HeaderViewListAdapter
                ? (MenuListAdapter)((HeaderViewListAdapter)listAdapter).getWrappedAdapter()
                : (MenuListAdapter)listAdapter;
        // Flag 4 is passed only when this presenter is also a HandlerHost; otherwise the flag is
        // 0.
        menuAdapter.menu.performItemAction(((MenuItem)listAdapter.getItem(position)), this, (this instanceof HandlerHost ? 4 : 0));
    }

    public abstract void setForceShowIcon(boolean forceShow);

    public abstract void setGravity(int gravity);

    public abstract void setHorizontalOffset(int offset);

    public abstract void setOnDismissListener(PopupWindow.OnDismissListener listener);

    public abstract void setOverlapAnchor(boolean overlap);

    public abstract void setVerticalOffset(int offset);
}

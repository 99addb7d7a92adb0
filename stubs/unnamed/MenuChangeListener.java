/* Stand-in (compile only) for androidx.core's MenuProvider as told of a menu change or asked if it handled an item. */
package unnamed;

public interface MenuChangeListener {
    void onMenuChanged();

    boolean isHandled();
}

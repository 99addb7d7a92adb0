/* Stand-in (compile only) for androidx.core's MenuProvider as told of a menu change. */
package unnamed;

public interface MenuChangeListener {
    void onMenuChanged();
}

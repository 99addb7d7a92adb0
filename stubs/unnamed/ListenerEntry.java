/* Stand-in (compile only) for an androidx.core MenuHostHelper entry. */
package unnamed;

public abstract class ListenerEntry {
    public MenuChangeListener listener;
    public MenuChangeListener provider;
}

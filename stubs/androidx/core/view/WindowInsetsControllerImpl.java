/* Stand-in for androidx.core's WindowInsetsControllerCompat.Impl (an AAR): light navigation bar and status bar switches. */
package androidx.core.view;

public abstract class WindowInsetsControllerImpl {
    public abstract void setAppearanceLightNavigationBars(boolean light);

    public abstract void setAppearanceLightStatusBars(boolean light);
}

/* Stand-in for androidx.core's WindowInsetsControllerCompat.Impl (an AAR): light navigation bar (a) and status bar (b) switches. */
package unnamed;

public abstract class pr1 {
    public abstract void a(boolean light);

    public abstract void b(boolean light);
}

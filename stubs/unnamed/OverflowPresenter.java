/* Stand-in (compile only) for appcompat's ActionMenuPresenter. */
package unnamed;

public interface OverflowPresenter {
    boolean isShowing();
}

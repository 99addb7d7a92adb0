/* Stand-in (compile only) for appcompat's MenuItemHoverListener: each implementer overrides its part. */
package unnamed;

public interface PopupController {
    default void cancelPending(Token menu, PendingTask item) {
        throw new UnsupportedOperationException();
    }

    default void schedulePending(Token menu, PendingTask item) {
        throw new UnsupportedOperationException();
    }
}

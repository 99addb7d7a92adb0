/* Stand-in for appcompat's cascading-popup hover task: closes the next menu, then opens the hovered item's submenu. */
package unnamed;

public final class PostTask implements Runnable {
    public final TaggedWrapper owner;
    public final PendingEntry next;
    public final PendingTask item;
    public final Token menu;

    public PostTask(TaggedWrapper owner, PendingEntry next, PendingTask item, Token menu) {
        this.owner = owner;
        this.next = next;
        this.item = item;
        this.menu = menu;
    }

    @Override
    public void run() {
        if (next != null) {
            next.token.close();
        }
        if (item.isEnabled() && item.hasSubMenu()) {
            menu.performIdentifierAction(item.getItemId(), 4);
        }
    }
}

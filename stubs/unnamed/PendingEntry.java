/* Stand-in (compile only) for appcompat's CascadingMenuInfo: one open menu. */
package unnamed;

public final class PendingEntry {
    public final Token token;

    public PendingEntry(Token token) {
        this.token = token;
    }
}

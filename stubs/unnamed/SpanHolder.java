/* Stand-in (compile only) for emoji2's TypefaceEmojiSpan metadata flags. */
package unnamed;

public final class SpanHolder {
    public int flags;
}

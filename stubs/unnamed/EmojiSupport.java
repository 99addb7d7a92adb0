/* Stand-in (compile only) for emoji2's EmojiCompat, as EmojiInputFilter calls it. */
package unnamed;

public abstract class EmojiSupport {
    public static EmojiSupport instance;

    public static EmojiSupport get() {
        return instance;
    }

    public abstract int getLoadState();

    public abstract CharSequence process(CharSequence text, int start, int end);

    public abstract void registerInitCallback(FilterInitCallback callback);
}

/* Stand-in (compile only) for emoji2's initializer, which supplies its config and holds its context. */
package unnamed;

public interface EmojiInitContext {
    Object get();

    Object getContext();
}

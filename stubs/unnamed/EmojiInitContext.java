/* Stand-in (compile only) for emoji2's initializer, which supplies its config. */
package unnamed;

public interface EmojiInitContext {
    Object get();
}

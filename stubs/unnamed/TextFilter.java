/* Stand-in (compile only) for emoji2's span check. */
package unnamed;

public interface TextFilter {
    boolean shouldAcceptSpan(CharSequence text, int start, int end, SpanHolder span);
}

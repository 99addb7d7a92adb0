/* Stand-in (compile only) for emoji2's InputFilter init callback: the view and filter to refresh once loaded. */
package unnamed;

import android.widget.TextView;

public final class FilterInitCallback {
    public final TextView textView;
    public final EmojiInputFilter filter;

    public FilterInitCallback(TextView textView, EmojiInputFilter filter) {
        this.textView = textView;
        this.filter = filter;
    }
}

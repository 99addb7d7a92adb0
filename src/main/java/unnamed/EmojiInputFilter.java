/*
 * InputFilter that runs newly entered text through EmojiSupport when the load state is 1. In load
 * state 0 or 3, it registers a callback tied to this filter and the view and leaves the text
 * unchanged; any other state also passes the text through.
 */
package unnamed;

import android.text.InputFilter;
import android.text.Spanned;
import android.widget.TextView;

public final class EmojiInputFilter implements InputFilter {

    public FilterInitCallback watcher;
    public final TextView textView;
    public EmojiInputFilter(TextView textView) {
        this.textView = textView;
    }

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        // Layout editor previews skip processing and keep the raw text.
        if (textView.isInEditMode()) {
            return source;
        }

        final int loadState = EmojiSupport.get().getLoadState();
        switch (loadState) {
            case 1:
                // Because && binds tighter than ||, a null source always returns early; otherwise
                // the view's own text being set into an empty field is returned unprocessed.
                if (dend == 0 && dstart == 0 && dest.length() == 0 && source == textView.getText()
                        || source == null) {
                    return source;
                }
                // Only the inserted range start..end is passed on, cut into a new sequence so that
                // process can run from 0 to its length.
                if (start != 0 || end != source.length()) {
                    source = source.subSequence(start, end);
                }
                return EmojiSupport.get().process(source, 0, source.length());
            case 0:
                // fallthrough
            case 3:
                // The callback is created once and reused, so repeated filtering registers the
                // same object again rather than new ones.
                if (watcher == null) {
                    watcher = new FilterInitCallback(textView, this);
                }
                EmojiSupport.get().registerInitCallback(watcher);
                break;
            default:
                return source;
        }

        return source;
    }
}

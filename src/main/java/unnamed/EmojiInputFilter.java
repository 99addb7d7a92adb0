package unnamed;

import android.text.InputFilter;
import android.text.Spanned;
import android.widget.TextView;

public final class EmojiInputFilter implements InputFilter {

    public FilterInitCallback watcher;
    public final TextView textView;
    public EmojiInputFilter(TextView tv) {
        textView = tv;
    }

    @Override
    public CharSequence filter(CharSequence charSequence, int start, int end, Spanned spanned, int dstart, int dend) {
        if (textView.isInEditMode()) {
            return charSequence;
        }

        final int loadState = EmojiSupport.get().getLoadState();
        switch (loadState) {
            case 1:
                if (dend == 0 && dstart == 0 && spanned.length() == 0 && charSequence == textView.getText()
                        || charSequence == null) {
                    return charSequence;
                }
                if (start != 0 || end != charSequence.length()) {
                    charSequence = charSequence.subSequence(start, end);
                }
                return EmojiSupport.get().process(charSequence, 0, charSequence.length());
            case 0:
                // fallthrough
            case 3:
                if (watcher == null) {
                    watcher = new FilterInitCallback(textView, this);
                }
                EmojiSupport.get().registerInitCallback(watcher);
                break;
            default:
                return charSequence;
        }

        return charSequence;
    }
}

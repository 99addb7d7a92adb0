/*
 * Writer that turns written characters into debug log lines under a fixed tag. Characters collect
 * in a buffer, and each newline, flush or close sends the buffered text as one Log.d entry.
 * Newline characters are never logged, and an empty buffer logs nothing.
 */
package unnamed;

import android.util.Log;

import java.io.Writer;

public final class FragmentWriter extends Writer {
    public final StringBuilder buffer;
    public final String tag;

    public FragmentWriter() {
        this.buffer = new StringBuilder(128);
        this.tag = "FragmentManager";
    }

    @Override
    public final void close() {
        flushBuffer();
    }

    @Override
    public final void flush() {
        flushBuffer();
    }

    public final void flushBuffer() {
        StringBuilder pending = this.buffer;
        if (pending.length() > 0) {
            Log.d(this.tag, pending.toString());
            // Clearing the buffer after logging keeps the next line from repeating this one.
            pending.delete(0, pending.length());
        }
    }

    @Override
    public final void write(char[] chars, int offset, int count) {
        int index;
        for(index = 0; index < count; ++index) {
            char current = chars[offset + index];
            if(current == '\n') {
                this.flushBuffer();
            }
            else {
                this.buffer.append(current);
            }
        }
    }
}

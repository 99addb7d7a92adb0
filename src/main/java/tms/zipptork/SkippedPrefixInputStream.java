/*
 * Wraps a stream and adds a virtual prefix of remainingSkip bytes. Only skip and available account
 * for this prefix, while reads always come straight from the wrapped stream.
 */
package tms.zipptork;

import java.io.IOException;
import java.io.InputStream;

final class SkippedPrefixInputStream extends InputStream {
    public final InputStream wrapped;
    public long remainingSkip;

    public SkippedPrefixInputStream(long prefixLength, InputStream inputStream) {
        super();
        inputStream.getClass();
        this.wrapped = inputStream;
        this.remainingSkip = prefixLength;
    }

    @Override
    public int available() throws IOException {
        long available = this.remainingSkip + this.wrapped.available();
        // A sum beyond the int range yields 0 rather than a clamped value. For example,
        // remainingSkip 3000000000 with 10 wrapped bytes reports 0.
        if (available > Integer.MAX_VALUE) {
            return 0;
        }
        return (int) available;
    }

    @Override
    public void close() throws IOException {
        this.wrapped.close();
    }

    @Override
    public int read() throws IOException {
        return this.wrapped.read();
    }

    // The prefix is reported as skipped without reading it from the wrapped stream
    @Override
    public long skip(long n) throws IOException {
        if (n <= 0) {
            return 0L;
        }
        if (this.remainingSkip == 0) {
            return this.wrapped.skip(n);
        }
        // Example: with remainingSkip 100, skip(30) returns 30 and leaves 70. skip(500) then
        // returns 70 and leaves 0, and later skips reach the wrapped stream.
        long skipped = Math.min(Math.min(n, this.remainingSkip), Integer.MAX_VALUE);
        this.remainingSkip -= skipped;
        return skipped;
    }

    @Override
    public int read(byte[] b, int off, int len) throws IOException {
        b.getClass();
        return this.wrapped.read(b, off, len);
    }
}

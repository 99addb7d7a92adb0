/*
 * Applies stored offset, limit, reversal and distinct settings to another iterable lazily. Each
 * iterator() call takes a fresh iterator from the source and hands it, with those settings, to
 * IteratorSlicing.slice, so every pass reads the source again.
 */
package unnamed;

import java.util.Iterator;

public final class SlicedIterable implements SourceIterable {
    public final boolean distinct;
    public final int limit;
    public final int offset;
    public final boolean reversed;
    public final SourceIterable source;

    public SlicedIterable(SourceIterable source, int offset, int limit, boolean reversed, boolean distinct) {
        this.source = source;
        this.offset = offset;
        this.limit = limit;
        this.reversed = reversed;
        this.distinct = distinct;
    }

    @Override // unnamed.SourceIterable
    public Iterator iterator() {
        return IteratorSlicing.slice(this.source.iterator(), this.offset, this.limit, this.reversed, this.distinct);
    }
}

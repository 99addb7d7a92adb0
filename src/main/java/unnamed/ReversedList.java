/*
 * Mutable list view that shows the backing list in reverse order. Every read and write goes
 * straight to the delegate, with ReverseIndexAccess mapping each index. Element indexes and
 * insertion positions use separate mappings, because add may target the slot just past the last
 * element. Iterators are ReversedListIterator instances over this view, starting at the requested
 * index.
 */
package unnamed;

import java.util.Iterator;
import java.util.List;
import java.util.ListIterator;

import kotlin.collections.AbstractMutableList;

public final class ReversedList extends AbstractMutableList {
    public final List list;

    public ReversedList(List delegate) {
        super();
        // Calling getClass acts as a null check: a null delegate throws NullPointerException here.
        delegate.getClass();
        this.list = delegate;
    }

    @Override
    public final void add(int index, Object element) {
        this.list.add(ReverseIndexAccess.reversePositionIndex(this, index), element);
    }

    @Override
    public final void clear() {
        this.list.clear();
    }

    @Override
    public final int getSize() {
        return this.list.size();
    }

    @Override
    public final Object removeAt(int index) {
        return this.list.remove(ReverseIndexAccess.reverseElementIndex(this, index));
    }

    @Override
    public final Object get(int index) {
        return this.list.get(ReverseIndexAccess.reverseElementIndex(this, index));
    }

    @Override
    public final Iterator iterator() {
        return new ReversedListIterator(this, 0);
    }

    @Override
    public final ListIterator listIterator() {
        return new ReversedListIterator(this, 0);
    }

    @Override
    public final Object set(int index, Object element) {
        return this.list.set(ReverseIndexAccess.reverseElementIndex(this, index), element);
    }

    @Override
    public final ListIterator listIterator(int index) {
        return new ReversedListIterator(this, index);
    }
}

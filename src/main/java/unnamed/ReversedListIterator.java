/* List iterator of a ReversedList: walks the list under it backwards, so next and previous swap. */
package unnamed;

import java.util.ListIterator;

public final class ReversedListIterator implements ListIterator {
    public final ReversedList owner;
    public final ListIterator delegate;

    public ReversedListIterator(ReversedList owner, int index) {
        this.owner = owner;
        this.delegate = owner.list.listIterator(ReverseIndexAccess.reversePositionIndex(owner, index));
    }

    @Override
    public boolean hasNext() {
        return delegate.hasPrevious();
    }

    @Override
    public boolean hasPrevious() {
        return delegate.hasNext();
    }

    @Override
    public Object next() {
        return delegate.previous();
    }

    @Override
    public Object previous() {
        return delegate.next();
    }

    @Override
    public int nextIndex() {
        return owner.size() - 1 - delegate.previousIndex();
    }

    @Override
    public int previousIndex() {
        return owner.size() - 1 - delegate.nextIndex();
    }

    @Override
    public void remove() {
        delegate.remove();
    }

    @Override
    public void set(Object element) {
        delegate.set(element);
    }

    @Override
    public void add(Object element) {
        // The new element must come before the cursor of the reversed view.
        delegate.add(element);
        delegate.previous();
    }
}

/*
 * Walks an ArraySet's elements, or an ArrayMapBase's keys (kind 0) or values (kind 1), by index.
 * remove takes out the element last returned and steps back, so the next one is not skipped.
 */
package unnamed;

import java.util.Iterator;
import java.util.NoSuchElementException;

public final class ValuesIterator implements Iterator<Object> {
    public final ArraySet set;
    public final ArrayMapBase map;
    public final byte kind;
    public int index;
    public boolean canRemove;

    public ValuesIterator(ArraySet set) {
        this.set = set;
        this.map = null;
        this.kind = 1;
    }

    public ValuesIterator(ArrayMapBase map, byte kind) {
        this.set = null;
        this.map = map;
        this.kind = kind;
    }

    @Override
    public boolean hasNext() {
        return index < (set != null ? set.getCount() : map.size);
    }

    @Override
    public Object next() {
        if (!hasNext()) throw new NoSuchElementException();
        Object item = set != null ? set.getValues()[index] : kind == 0 ? map.keyAt(index) : map.valueAt(index);
        index++;
        canRemove = true;
        return item;
    }

    @Override
    public void remove() {
        if (!canRemove) throw new IllegalStateException();
        index--;
        if (set != null) set.removeAt(index); else map.removeAt(index);
        canRemove = false;
    }
}

/*
 * Read-only array view over the first length slots of a backing Object array, starting at index 0.
 * get checks the index against length and rejects null elements. copyInto copies the live slots
 * into the given array and returns how many it copied.
 */
package unnamed;

import java.util.Objects;

public final class ImmutableObjectArray extends ImmutableArrayBase {
    public static final ImmutableObjectArray EMPTY = new ImmutableObjectArray(new Object[0], 0);
    public final transient Object[] array;
    public final transient int length;

    public ImmutableObjectArray(Object[] array, int length) {
        this.array = array;
        this.length = length;
    }

    @Override
    public final int copyInto(Object[] dst) {
        // dst must hold at least length slots, or arraycopy throws IndexOutOfBoundsException.
        System.arraycopy(this.array, 0, dst, 0, this.length);
        return this.length;
    }

    @Override
    public final int arrayEnd() {
        return this.length;
    }

    @Override
    public final int arrayStart() {
        return 0;
    }

    @Override
    public final Object[] backingArray() {
        return this.array;
    }

    @Override
    public final Object get(int index) {
        Objects.checkIndex(index, this.length);
        Object obj = this.array[index];
        Objects.requireNonNull(obj);
        return obj;
    }

    @Override
    public final int size() {
        return this.length;
    }
}

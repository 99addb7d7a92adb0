/* An immutable list over the slice [arrayStart, arrayEnd) of a backing array. */
package unnamed;

import java.util.AbstractList;

public abstract class ImmutableArrayBase extends AbstractList {
    // Copies the elements to the start of dst and returns how many were copied.
    public abstract int copyInto(Object[] dst);

    public abstract int arrayStart();

    public abstract int arrayEnd();

    public abstract Object[] backingArray();
}

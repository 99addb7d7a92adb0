/* The shared empty arrays of an ArraySet that holds nothing. */
package unnamed;

public final class EmptyArrays {
    public static final int[] EMPTY_HASHES = new int[0];
    public static final Object[] EMPTY_VALUES = new Object[0];
}

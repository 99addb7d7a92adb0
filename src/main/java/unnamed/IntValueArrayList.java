/* The empty repeated int field. */
package unnamed;

public final class IntValueArrayList implements IntValueList {
    public static final IntValueArrayList EMPTY = new IntValueArrayList();
}

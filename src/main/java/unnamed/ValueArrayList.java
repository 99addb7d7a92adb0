/* The empty repeated field. */
package unnamed;

public final class ValueArrayList implements ValueList {
    public static final ValueArrayList EMPTY = new ValueArrayList();
}

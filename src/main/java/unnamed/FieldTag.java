/* A descriptor leaf: one int. */
package unnamed;

public class FieldTag extends IntConstant {
    public FieldTag(int value) {
        super(value);
    }
}

/* The innermost leaf of a registered descriptor: a slot number. */
package unnamed;

public class SlotValue extends IntConstant {
    public SlotValue(int value) {
        super(value);
    }
}

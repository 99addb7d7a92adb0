/* The innermost leaf of a registered descriptor: one int. */
package unnamed;

public class IntConstant {
    public final int value;

    public IntConstant(int value) {
        this.value = value;
    }
}

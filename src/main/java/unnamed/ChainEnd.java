/* A descriptor leaf: one int. */
package unnamed;

public class ChainEnd extends IntConstant {
    public ChainEnd(int value) {
        super(value);
    }
}

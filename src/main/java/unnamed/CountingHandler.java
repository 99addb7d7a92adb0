/* A descriptor leaf: one int. */
package unnamed;

public class CountingHandler extends IntConstant {
    public CountingHandler(int value) {
        super(value);
    }
}

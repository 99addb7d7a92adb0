/* A Modbus request refused with an exception code (3 illegal data value, 6 server busy). */
package unnamed;

public class ValidationFailure extends Exception {
    public final int code;

    public ValidationFailure(int code) {
        super("Modbus exception " + code);
        this.code = code;
    }
}

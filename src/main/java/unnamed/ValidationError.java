/* A Modbus request refused for its address (code 2, illegal data address). */
package unnamed;

public class ValidationError extends ValidationFailure {
    public ValidationError(int code) {
        super(code);
    }
}

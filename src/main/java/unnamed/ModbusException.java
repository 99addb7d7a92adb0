/* The Modbus TCP server could not start; the message (e.g. "Address already in use") is the fault shown. */
package unnamed;

public class ModbusException extends Exception {
    public ModbusException(Throwable cause) {
        super(cause.getMessage(), cause);
    }
}

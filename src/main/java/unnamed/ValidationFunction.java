/*
 * Kotlin two-argument function that checks an int array against its ConfigData receiver and writes
 * it through the receiver's encoder. Outside PLC_BINARY_V2 the array is written without checks.
 * Under that version, the first array registers a device id and stores copies, and every later
 * array must match the stored one exactly. Any failure, checked or unchecked, is rethrown
 * unchanged.
 */
package unnamed;

import java.util.Arrays;
import java.util.UUID;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.FunctionReferenceImpl;

public final class ValidationFunction extends FunctionReferenceImpl implements Function2 {
    public ValidationFunction(int arity, Object receiver, Class owner, String name, String signature, int flags) {
        super(arity, receiver, owner, name, signature, flags);
    }

    @Override
    public final Object invoke(Object arg1, Object arg2) {
        try {
            // arg1 must be a Number and arg2 an int array; other types raise ClassCastException,
            // and getClass rejects a null array.
            int offset = ((Number) arg1).intValue();
            int[] values = (int[]) arg2;
            values.getClass();
            ConfigData configData = (ConfigData) this.receiver;
            Encoder encoder = configData.encoder;
            if (configData.version != PlcVersion.PLC_BINARY_V2) {
                encoder.write(values, offset);
            } else if (offset != 1 || values.length != 20) {
                throw new ValidationError(2);
            } else {
                // Joins the low 16 bits of values[1] and values[2]; for example, values[1]=1 and
                // values[2]=2 give 65536 + 2 = 65538.
                long id = ((values[1] & 0xffffL) << 16) | (values[2] & 0xffffL);
                // values[0] must lie from 1 to 5, the id must be non-zero, and values[19] must
                // equal 42330.
                if (1 > values[0] || values[0] >= 6 || id == 0 || values[19] != 42330) {
                    throw new ValidationFailure(3);
                }
                int[] last = configData.lastCode;
                // No stored array, or a different id, starts registration; a deviceKey that is
                // already set rejects that second device.
                if (last == null || ((last[1] & 0xffffL) << 16 | (last[2] & 0xffffL)) != id) {
                    if (configData.deviceKey != null) {
                        throw new ValidationFailure(6);
                    }
                    String uuid = UUID.randomUUID().toString();
                    uuid.getClass();
                    encoder.write(values, offset);
                    encoder.write(new int[]{values[1], values[2]}, 21);
                    encoder.write(new int[]{1, 0}, 23);
                    // Copies keep the stored arrays independent of later changes to the caller's
                    // array.
                    configData.commandValues = Arrays.copyOf(values, values.length);
                    configData.commandTicket = uuid;
                    configData.deviceKey = id;
                    configData.lastCode = Arrays.copyOf(values, values.length);
                } else if (!Arrays.equals(last, values)) {
                    throw new ValidationFailure(3);
                }
            }
            return Unit.INSTANCE;
        } catch (Throwable thrown) {
            // sneakyThrow lets checked exceptions pass out of invoke without being wrapped.
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows checked exceptions without declaring them
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}

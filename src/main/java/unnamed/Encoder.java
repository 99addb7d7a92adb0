/* One bank of 16-bit Modbus registers spanning the whole address space. */
package unnamed;

import java.util.Arrays;

public final class Encoder {
    /**
     * One slot per address 0 to 65535; every write masks to the low 16 bits, so a slot always
     * holds 0 to 65535.
     */
    public final int[] registers = new int[65536];

    public int[] readRange(int offset, int quantity) throws ValidationError {
        check(offset, quantity);
        // Returns a copy, so callers cannot change the bank through it; a quantity of 0 yields an
        // empty array.
        return Arrays.copyOfRange(registers, offset, offset + quantity);
    }

    public void write(int[] values, int offset) throws ValidationError {
        check(offset, values.length);
        for (int i = 0; i < values.length; i++) {
            // Masking stores -1 as 65535.
            registers[offset + i] = values[i] & 0xFFFF;
        }
    }

    /**
     * Error code 2 covers a negative offset or quantity, or a range ending past 65536, such as
     * offset 65530 with quantity 10.
     */
    private void check(int offset, int quantity) throws ValidationError {
        if (offset < 0 || quantity < 0 || offset + quantity > registers.length) {
            throw new ValidationError(2);
        }
    }

    public int count() {
        return registers.length;
    }

    public void write(int offset, int value) throws ValidationError {
        check(offset, 1);
        registers[offset] = value & 0xFFFF;
    }

    /**
     * Starts at address 0 and skips check, so length must not exceed values.length or 65536.
     */
    public void writeAll(int[] values, int length) {
        for (int i = 0; i < length; i++) {
            registers[i] = values[i] & 0xFFFF;
        }
    }
}

/* Offset of a byte array's first element for the unsafe memory path, which this build lacks. */
package unnamed;

public final class MemoryAccess {
    public static int baseOffset;
}

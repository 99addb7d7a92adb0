/* Spreads hash codes over the low bits used as a table index (null hashes as 0). */
package unnamed;

public final class HashSmearing {
    public static int smear(Object key) {
        return 0x1b873593 * Integer.rotateLeft((key == null ? 0 : key.hashCode()) * 0xcc9e2d51, 15);
    }
}

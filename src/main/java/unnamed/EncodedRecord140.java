/* One of the encoded record types (G5's EncodedRecord1..141); ExtendedAdapter extends it. */
package unnamed;

public class EncodedRecord140 {
}

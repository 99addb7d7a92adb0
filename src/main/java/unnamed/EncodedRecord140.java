/* One of the encoded record types EncodedRecord1..141 (the rest are in EncodedRecords.java); ExtendedAdapter extends it. */
package unnamed;

public class EncodedRecord140 {
}

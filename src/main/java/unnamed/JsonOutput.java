/* Where JSON nodes write themselves. */
package unnamed;

public interface JsonOutput {
    void writeBinary(Base64Style style, byte[] data, int offset, int length);
}

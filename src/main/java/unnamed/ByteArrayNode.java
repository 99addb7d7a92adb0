/*
 * Wraps a byte array as a scalar node. Its text form is Base64 in a fixed default style, while
 * serialization hands the bytes to the output in the style set in the serialization context.
 * Equality compares array contents.
 */
package unnamed;

import java.util.Arrays;

public final class ByteArrayNode extends ScalarNode {
    public static final ByteArrayNode EMPTY = new ByteArrayNode(new byte[0]);
    public final byte[] bytes;

    public ByteArrayNode(byte[] data) {
        this.bytes = data;
    }

    @Override
    public final String asText() {
        return Base64Styles.DEFAULT.encode(this.bytes);
    }

    @Override
    public final void serialize(JsonOutput output, SerializationContext context) {
        Base64Style style = context.config.settings.base64Style;
        byte[] data = this.bytes;
        output.writeBinary(style, data, 0, data.length);
    }

    @Override
    public final boolean equals(Object o) {
        return o == this || o != null && o instanceof ByteArrayNode && Arrays.equals((((ByteArrayNode)o)).bytes, this.bytes);
    }

    @Override
    public final int nodeType() {
        return 2;
    }

    @Override
    public final int hashCode() {
        // Equal contents imply equal lengths, so this stays consistent with equals, but every
        // array of the same length shares one hash.
        return this.bytes.length;
    }
}

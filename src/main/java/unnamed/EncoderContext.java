/* An encoder that writes named values. */
package unnamed;

import java.io.IOException;

public interface EncoderContext {
    void encodeObject(FieldName field, Object value, boolean nullable) throws IOException;

    void encodeInt(FieldName field, int value, boolean nullable) throws IOException;
}

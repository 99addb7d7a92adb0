/* A context that one value is encoded through. */
package unnamed;

import java.io.IOException;

public interface EncodingContext {
    EncodingContext encodeString(String value) throws IOException;

    EncodingContext encodeBoolean(boolean value) throws IOException;
}

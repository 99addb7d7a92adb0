/* A Base64 encoding: standard alphabet, padded, no line feeds. */
package unnamed;

import java.util.Base64;

public final class Base64Style {
    public String encode(byte[] data) {
        return Base64.getEncoder().encodeToString(data);
    }
}

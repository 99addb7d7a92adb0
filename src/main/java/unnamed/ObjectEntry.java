/* An open object whose values ObjectMapStack writes. */
package unnamed;

import java.util.LinkedHashMap;
import java.util.Map;

public final class ObjectEntry {
    public final Map values = new LinkedHashMap();
}

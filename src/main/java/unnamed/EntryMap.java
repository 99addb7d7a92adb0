/* TypeKey to serializer entries, over a backing map. */
package unnamed;

import java.util.Map;
import java.util.Set;

public final class EntryMap {
    public final Map backing;

    public EntryMap(Map backing) {
        this.backing = backing;
    }

    public Set entrySet() {
        return backing.entrySet();
    }
}

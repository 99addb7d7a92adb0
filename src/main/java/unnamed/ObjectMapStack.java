/*
 * Routes key-value writes to a base map or, while entries holds ObjectEntry items, to the values
 * of the last one added. Entries act as a stack: only the top one receives writes.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Map;

public final class ObjectMapStack {
    public final ArrayList entries = new ArrayList();
    public final Class type;
    public final Map map;

    public ObjectMapStack(Class type, Map map) {
        this.type = type;
        this.map = map;
    }

    public final void put(Object key, Object value) {
        ArrayList entries = this.entries;
        // With no open entry, the write goes straight into map.
        if (entries.isEmpty()) {
            this.map.put(key, value);
        } else {
            // Writes go to the innermost open entry
            ObjectEntry entry = (ObjectEntry) entries.get(entries.size() - 1);
            entry.values.put(key, value);
        }
    }
}

/*
 * Slices an iterator in the order of the arguments: skips offset items, takes at most limit,
 * reverses them if asked, then drops repeats keeping each first occurrence.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.LinkedHashSet;

public final class IteratorSlicing {
    public static Iterator slice(Iterator source, int offset, int limit, boolean reversed, boolean distinct) {
        ArrayList items = new ArrayList();
        for (int skipped = 0; items.size() < limit && source.hasNext(); ) {
            Object item = source.next();
            if (skipped < offset) skipped++; else items.add(item);
        }
        if (reversed) Collections.reverse(items);
        return (distinct ? new LinkedHashSet(items) : items).iterator();
    }
}

/* A source of items that can be walked again and again. */
package unnamed;

import java.util.Iterator;

public interface SourceIterable {
    Iterator iterator();
}

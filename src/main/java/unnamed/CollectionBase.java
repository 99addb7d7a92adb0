/*
 * An abstract base that combines Collection with MappedMarker and adds no members.
 */
package unnamed;

import java.util.Collection;

public abstract class CollectionBase implements Collection, MappedMarker {
}

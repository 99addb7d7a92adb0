/*
 * An abstract base that combines Collection with KMappedMarker and adds no members.
 */
package unnamed;

import java.util.Collection;

import kotlin.jvm.internal.markers.KMappedMarker;

public abstract class CollectionBase implements Collection, KMappedMarker {
}

/*
 * Live Collection view over the values of an ArrayMapBase. Reads and removals go straight to the
 * map by index, so changes show in both. add and addAll always throw
 * UnsupportedOperationException. contains and remove find values through map.indexOf, and the bulk
 * removals walk indices with valueAt and removeAt.
 */
package unnamed;

import java.lang.reflect.Array;
import java.util.Collection;
import java.util.Iterator;

public final class ValuesCollection implements Collection {

  public final ArrayMapBase map;
  public ValuesCollection(ArrayMapBase paramArrayMapBase) {
    this.map = paramArrayMapBase;
  }

  @Override
  public final boolean add(Object paramE) {
    throw new UnsupportedOperationException();
  }

  @Override
  public final boolean addAll(Collection paramCollection) {
    throw new UnsupportedOperationException();
  }

  @Override
  public final void clear() {
    map.clear();
  }

  @Override
  public final boolean contains(Object paramObject) {
    return map.indexOf(paramObject) >= 0;
  }

  @Override
  public final boolean containsAll(Collection paramCollection) {
    // An empty argument collection returns true.
    Iterator itr = paramCollection.iterator();

    while (itr.hasNext()) {
      if (!contains(itr.next())) return false;
    }

    return true;
  }

  @Override
  public final boolean isEmpty() {
    return map.isEmpty();
  }

  @Override
  public final Iterator iterator() {
    return new ValuesIterator(map, (byte) 1);
  }

  @Override
  public final boolean remove(Object paramObject) {
    SimpleMapBase map = this.map;
    // Only the first index returned by indexOf is removed, so duplicate values remain.
    int i = map.indexOf(paramObject);
    if (i >= 0) {
      map.removeAt(i);
      return true;
    } else {
      return false;
    }
  }

  @Override
  public final boolean removeAll(Collection paramCollection) {
    SimpleMapBase map = this.map;
    int i = map.size;
    // removeAt shifts the later entries left, so j and the bound i both step back and the entry
    // that moved into slot j is checked next. For example, with size 3 and index 1 removed, the
    // old index 2 is tested at index 1.
    int j = 0;
    boolean bool = false;

    while (j < i) {
      if (paramCollection.contains(map.valueAt(j))) {
        map.removeAt(j);
        j -= 1;
        i -= 1;
        bool = true;
      }

      j += 1;
    }

    return bool;
  }

  @Override
  public final boolean retainAll(Collection paramCollection) {
    SimpleMapBase map = this.map;
    int i = map.size;
    int j = 0;
    boolean bool = false;

    while (j < i) {
      // The same index walk as removeAll, but it removes the entries the argument does not
      // contain.
      if (!paramCollection.contains(map.valueAt(j))) {
        map.removeAt(j);
        j -= 1;
        i -= 1;
        bool = true;
      }

      j += 1;
    }

    return bool;
  }

  @Override
  public final int size() {
    return this.map.size;
  }

  @Override
  public final Object[] toArray(Object[] paramArrayOfObject) {
    SimpleMapBase map = this.map;
    int i = map.size;
    Object[] arrayOfObject = paramArrayOfObject;
    // An array that is too small is replaced by a new one of the same component type and length i.
    // Otherwise the caller's array is filled in place.
    if (paramArrayOfObject.length < i) {
      arrayOfObject =
        (Object[]) ((Object[]) Array.newInstance(paramArrayOfObject.getClass().getComponentType(), i));
    }

    for (int j = 0; j < i; ++j) {
      arrayOfObject[j] = map.valueAt(j);
    }

    // A longer array gets null right after the last value, marking where the values end.
    if (arrayOfObject.length > i) {
      arrayOfObject[i] = null;
    }

    return arrayOfObject;
  }

  @Override
  public final Object[] toArray() {
    SimpleMapBase map = this.map;
    int i = map.size;
    // Always a new array sized to the current map size, so an empty map gives a zero-length array.
    Object[] arrayOfObject = new Object[i];

    for (int j = 0; j < i; ++j) {
      arrayOfObject[j] = map.valueAt(j);
    }

    return arrayOfObject;
  }
}

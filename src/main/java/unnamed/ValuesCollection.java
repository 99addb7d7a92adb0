package unnamed;

import java.lang.reflect.Array;
import java.util.Collection;
import java.util.Iterator;

public final class ValuesCollection implements Collection {

  public final ArrayMapBase map;
  public ValuesCollection(ArrayMapBase map) {
    this.map = map;
  }

  @Override
  public final boolean add(Object element) {
    throw new UnsupportedOperationException();
  }

  @Override
  public final boolean addAll(Collection collection) {
    throw new UnsupportedOperationException();
  }

  @Override
  public final void clear() {
    map.clear();
  }

  @Override
  public final boolean contains(Object value) {
    return map.indexOf(value) >= 0;
  }

  @Override
  public final boolean containsAll(Collection collection) {
    Iterator iterator = collection.iterator();

    while (iterator.hasNext()) {
      if (!contains(iterator.next())) return false;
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
  public final boolean remove(Object value) {
    SimpleMapBase map = this.map;
    int index = map.indexOf(value);
    if (index >= 0) {
      map.removeAt(index);
      return true;
    } else {
      return false;
    }
  }

  @Override
  public final boolean removeAll(Collection collection) {
    SimpleMapBase map = this.map;
    int size = map.size;
    int index = 0;
    boolean changed = false;

    while (index < size) {
      if (collection.contains(map.valueAt(index))) {
        map.removeAt(index);
        index -= 1;
        size -= 1;
        changed = true;
      }

      index += 1;
    }

    return changed;
  }

  @Override
  public final boolean retainAll(Collection collection) {
    SimpleMapBase map = this.map;
    int size = map.size;
    int index = 0;
    boolean changed = false;

    while (index < size) {
      if (!collection.contains(map.valueAt(index))) {
        map.removeAt(index);
        index -= 1;
        size -= 1;
        changed = true;
      }

      index += 1;
    }

    return changed;
  }

  @Override
  public final int size() {
    return this.map.size;
  }

  @Override
  public final Object[] toArray(Object[] array) {
    SimpleMapBase map = this.map;
    int size = map.size;
    Object[] result = array;
    if (array.length < size) {
      result =
        (Object[]) Array.newInstance(array.getClass().getComponentType(), size);
    }

    for (int index = 0; index < size; ++index) {
      result[index] = map.valueAt(index);
    }

    if (result.length > size) {
      result[size] = null;
    }

    return result;
  }

  @Override
  public final Object[] toArray() {
    SimpleMapBase map = this.map;
    int size = map.size;
    Object[] result = new Object[size];

    for (int index = 0; index < size; ++index) {
      result[index] = map.valueAt(index);
    }

    return result;
  }
}

/*
 * Set difference and union operators that always return a new LinkedHashSet, so the receiver's
 * elements come first and keep their iteration order.
 */
package unnamed

/**
 * Returns a set containing all elements of the original set except the elements contained in the given [elements] collection.
 */
public operator fun <T> Set<T>.minus(elements: Iterable<T>): Set<T> {
    // The argument is turned into a collection first, so a one-shot Iterable is walked only once.
    val other = elements.convertToListIfNotCollection()
    // When there is nothing to remove, a copy is returned rather than the receiver itself.
    return if (other.isEmpty())
        this.toSet()
    else
        when (other) {
            is Set<T> -> this.filterNotTo(LinkedHashSet<T>()) { it in other }
            else -> LinkedHashSet<T>(this).apply { removeAll(other) }
        }
}

/**
 * Returns a set containing all elements of the original set except the elements contained in the given [elements] sequence.
 */
public operator fun <T> Set<T>.minus(elements: Sequence<T>): Set<T> =
    LinkedHashSet<T>(this).apply { removeAll(elements) }

/**
 * Returns a set containing all elements of the original set except the given [element].
 */
public operator fun <T> Set<T>.minus(element: T): Set<T> {
    val result = LinkedHashSet<T>(mapCapacity(size))
    var removed = false
    // The flag stops equality checks after the first match. Every later element is kept as it is.
    return this.filterTo(result) { if (!removed && it == element) { removed = true; false } else true }
}

/**
 * Returns a set containing all elements of the original set and then all elements of the given [elements] collection.
 */
public operator fun <T> Set<T>.plus(elements: Iterable<T>): Set<T> {
    // When collectionSizeOrNull gives a size, the sizes are summed, for example 3 + 4 gives
    // mapCapacity(7). Otherwise the capacity guess is twice the receiver size.
    val result = LinkedHashSet<T>(mapCapacity((elements.collectionSizeOrNull()?.let { size + it } ?: (size * 2))))
    result.addAll(this)
    result.addAll(elements)
    return result
}

/**
 * Returns a set containing all elements of the original set and then all elements of the given [elements] array.
 */
public operator fun <T> Set<T>.plus(elements: Array<out T>): Set<T> {
    val result = LinkedHashSet<T>(mapCapacity(size + elements.size))
    result.addAll(this)
    result.addAll(elements)
    return result
}

/**
 * Returns a set containing all elements of the original set and then all elements of the given [elements] sequence.
 */
public operator fun <T> Set<T>.plus(elements: Sequence<T>): Set<T> {
    // A sequence's length is unknown without consuming it, so the capacity guess is twice the
    // receiver size.
    val result = LinkedHashSet<T>(mapCapacity(size * 2))
    result.addAll(this)
    result.addAll(elements)
    return result
}

/**
 * Returns a set containing all elements of the original set and then the given [element].
 */
public operator fun <T> Set<T>.plus(element: T): Set<T> {
    val result = LinkedHashSet<T>(mapCapacity(size + 1))
    result.addAll(this)
    result.add(element)
    return result
}

/**
 * Returns a set containing all elements of the original set except the elements contained in the given [elements] array.
 */
public operator fun <T> Set<T>.minus(elements: Array<out T>): Set<T> {
    val result = LinkedHashSet<T>(this)
    result.removeAll(elements)
    return result
}

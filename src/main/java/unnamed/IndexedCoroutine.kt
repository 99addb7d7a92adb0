/*
 * Yields the first element of the source, then throws a NullPointerException as soon as a second
 * element exists.
 */
package unnamed

public suspend fun <T> SequenceScope<T>.yieldIndexed(source: Sequence<T>) {
    val iterator = source.iterator()
    if (!iterator.hasNext()) return
    yield(iterator.next())
    val index = 1
    if (iterator.hasNext()) {
        if (index < 0) throwIndexOverflow()
        iterator.next()
        // No indexed operation is available, so any further element fails.
        throw NullPointerException()
    }
}

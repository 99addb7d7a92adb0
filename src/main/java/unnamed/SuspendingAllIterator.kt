/*
 * Yields transform of each adjacent pair, so 1, 2, 3 with addition gives 3, 5.
 */
package unnamed

public suspend fun <T> SequenceScope<T>.yieldPairwise(source: Sequence<T>, transform: (T, T) -> T) {
    val iterator = source.iterator()
    if (!iterator.hasNext()) return
    var current = iterator.next()
    while (iterator.hasNext()) {
        val next = iterator.next()
        yield(transform(current, next))
        current = next
    }
}

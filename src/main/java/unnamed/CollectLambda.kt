/*
 * Yields every item of the first sequence, or the supplier's sequence when the first is empty.
 */
package unnamed

suspend fun SequenceScope<Any?>.collectLambda(first: Sequence<Any?>, fallback: () -> Sequence<Any?>) {
    val iterator = first.iterator()
    if (iterator.hasNext()) {
        yieldAll(iterator)
    } else {
        val targetList = fallback()
        yieldAll(targetList.iterator())
    }
}

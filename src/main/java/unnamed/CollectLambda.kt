/*
 * Yields every item of the first sequence, or the supplier's sequence when the first is empty.
 */
package unnamed

suspend fun SequenceScope<Any?>.collectLambda(localList: Sequence<Any?>, localList2: () -> Sequence<Any?>) {
    val iterator = localList.iterator()
    if (iterator.hasNext()) {
        yieldAll(iterator)
    } else {
        val targetList = localList2()
        yieldAll(targetList.iterator())
    }
}

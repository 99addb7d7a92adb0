/*
 * Builds lazy sequences from generator helpers that iterate the source once and yield results step
 * by step.
 */
package unnamed

/**
 * Returns a sequence that yields the first element of the original sequence and then, for each following
 * element, the result of applying [transform] to the previously yielded value and that element.
 */
public fun <T> Sequence<T>.runningFlatMap(transform: (T, T) -> T): Sequence<T> =
    sequence { yieldRunning(this@runningFlatMap, transform) }

/**
 * Example with addition on 1, 2, 3: the first step yields 1, then 1+2=3, then 3+3=6. Each result
 * is fed into the next call.
 */
private suspend fun <T> SequenceScope<T>.yieldRunning(source: Sequence<T>, transform: (T, T) -> T) {
    val iterator = source.iterator()
    // An empty source yields nothing, and transform is never called.
    if (!iterator.hasNext()) return
    var previous = iterator.next()
    yield(previous)
    while (iterator.hasNext()) {
        val current = iterator.next()
        previous = transform(previous, current)
        yield(previous)
    }
}

/**
 * Returns a sequence that yields the first element of the original sequence.
 * [transform] is never applied; a second element makes the sequence fail with a [NullPointerException].
 */
public fun <T> Sequence<T>.flatMapIndexed(transform: (index: Int, T) -> T): Sequence<T> =
    sequence { yieldIndexed(this@flatMapIndexed) }

/**
 * Returns a sequence containing the results of applying the [transform] function
 * to each pair of adjacent elements in the original sequence.
 */
public fun <T> Sequence<T>.pairwiseFlatMap(transform: (T, T) -> T): Sequence<T> =
    sequence { yieldPairwise(this@pairwiseFlatMap, transform) }

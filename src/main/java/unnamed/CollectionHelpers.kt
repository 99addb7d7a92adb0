/*
 * The stdlib's internal collection helpers that SetUtils and IndexedCoroutine call; declared here,
 * in the callers' package, they take precedence over the inaccessible stdlib ones.
 */
package unnamed

internal fun mapCapacity(expectedSize: Int): Int = when {
    expectedSize < 3 -> expectedSize + 1
    expectedSize < (1 shl 30) -> ((expectedSize / 0.75F) + 1.0F).toInt()
    else -> Int.MAX_VALUE
}

internal fun <T> Iterable<T>.collectionSizeOrNull(): Int? = if (this is Collection<*>) this.size else null

internal fun <T> Iterable<T>.convertToListIfNotCollection(): Collection<T> = if (this is Collection) this else toList()

internal fun throwIndexOverflow(): Nothing = throw ArithmeticException("Index overflow has happened.")

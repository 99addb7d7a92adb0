/*
 * StringBuilder and Appendable helpers: clear empties a builder in place, toCharArray copies a
 * range into an array, and appendln adds System.lineSeparator().
 */
package unnamed

public fun StringBuilder.clear(): StringBuilder {
    this.setLength(0)
    return this
}

/**
 * The defaults copy the whole builder to the start of the array; endIndex is exclusive, as in
 * getChars.
 */
public fun StringBuilder.toCharArray(array: CharArray, destinationOffset: Int= 0, startIndex: Int=0, endIndex: Int = this.length) {
    this.getChars(startIndex, endIndex, array, destinationOffset)
}

public inline fun Appendable.appendln(): Appendable {
    return append(System.lineSeparator())
}

public inline fun StringBuilder.appendln(): StringBuilder {
    return append(System.lineSeparator())
}

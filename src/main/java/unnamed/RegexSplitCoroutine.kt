/*
 * Lazily yields the parts of input split around regex matches inside a sequence builder. For limit
 * 2, input "a,b,c" and regex "," it yields "a" then "b,c". A limit of 0 or below never equals the
 * incremented count, so every match splits.
 */
package unnamed

suspend fun kotlin.sequences.SequenceScope<String>.regexSplit(regex: Regex, input: CharSequence, limit: Int) {
    val matcher = regex.toPattern().matcher(input)
    // With a limit of 1 or no match, the whole input is the only part
    if (limit == 1 || !matcher.find()) {
        yield(input.toString())
        return
    }

    var startIndex = 0
    var splitCount = 0
    do {
        yield(input.subSequence(startIndex, matcher.start()).toString())
        startIndex = matcher.end()
        // Stop splitting once limit - 1 parts have been produced
    } while (++splitCount != limit - 1 && matcher.find())

    // The rest after the last used match is always yielded, so a match at the very end gives an
    // empty final part.
    yield(input.subSequence(startIndex, input.length).toString())
}

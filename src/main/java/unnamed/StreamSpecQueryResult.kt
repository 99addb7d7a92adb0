/*
 * Pairs stream specs with the highest frame rate they support.
 */
package unnamed

data class StreamSpecQueryResult(
    @JvmField val streamSpecs: Map<*, *>,
    @JvmField val maxSupportedFrameRate: Int
)

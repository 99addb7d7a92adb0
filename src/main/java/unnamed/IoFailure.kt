/*
 * A failure carrying only a text message about an I/O problem.
 */
package unnamed

data class IoFailure(@JvmField val message: String) : Failure

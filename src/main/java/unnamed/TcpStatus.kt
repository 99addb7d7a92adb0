/*
 * A runtime state paired with an optional error message.
 */
package unnamed

data class ProtocolRuntimeStatus(val state: RuntimeState, val error: String? = null)

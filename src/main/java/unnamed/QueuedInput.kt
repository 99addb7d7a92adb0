/*
 * Cancels an input that belongs to a FragmentStore and its InputDispatcher. An input not yet
 * queued is first passed to the owner's dispatchStart. If it is the dispatcher's current input in
 * state -1, the dispatcher's current fields are reset, and then either the output's policy is
 * cancelled or the fallback runnable runs. The dispatcher then posts IDLE.
 */
package unnamed

abstract class QueuedInput {
    var owner: FragmentStore? = null
    var queued = false
    open fun onCancelled(runningTooLong: Boolean) {}
    fun cancel() {
        // Cancelling requires an owner; without one a state error is reported and nothing else
        // changes.
        val owner = this.owner ?: run {
            Errors.stateError("This input is not added to any dispatcher.")
            return
        }
        if (!queued) {
            owner.dispatchStart(this, null)
        }
        val dispatcher = owner.manager as InputDispatcher
        val fallbackOwner = owner.fragments as FallbackOwner
        val currentInput = dispatcher.currentInput
        // Only an input the dispatcher is running in state -1 triggers the reset.
        if (this == currentInput && -1 == dispatcher.currentState) {
            // Falls back to select(-1) when no current output is set; a null from that runs the
            // host's fallback runnable instead of cancelling a policy.
            val output = dispatcher.current ?: dispatcher.select(-1)
            dispatcher.current = null
            dispatcher.currentState = 0
            dispatcher.currentInput = null
            if (output == null) {
                (fallbackOwner.host as FallbackHandler).runnable.run()
            } else {
                output.policy.cancel()
            }
            dispatcher.events.post(DispatchEvent.IDLE)
        }
        // Cleared on every path that has an owner, so a second cancel calls dispatchStart again.
        queued = false
    }
}

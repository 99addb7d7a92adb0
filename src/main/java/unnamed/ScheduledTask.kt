/*
 * Holds a task that is registered in an owner's scheduled set and tracked by that owner's
 * InputDispatcher. Cancelling detaches it from the set and the dispatcher's lists. Changing
 * enabled recomputes whether it is active and asks the dispatcher to update.
 */
package unnamed

class ScheduledTask(val policy: TaskPolicy, val config: TaskConfig) {
    val children: List<Any?> = emptyList()
    val pending: List<Any?> = emptyList()

    var owner: FragmentStore? = null
    /**
     * Active means enabled and allowed by the policy; it starts with enabled = true.
     */
    var active = policy.allowed
    @JvmField
    var enabled = true

    fun cancel() {
        val ownerState = owner ?: return
        // The dispatcher is touched only if this task was actually in the set, so repeated cancels
        // do nothing.
        if ((ownerState.preferences as LinkedHashSet<Any?>).remove(this)) {
            val dispatcher = ownerState.manager as InputDispatcher
            // If this task is the dispatcher's current one, the current slot is reset to empty
            // before the task is removed from both lists.
            if (this == dispatcher.current) {
                dispatcher.current = null
                dispatcher.currentState = 0
                dispatcher.currentInput = null
            }
            dispatcher.pendingTasks.remove(this)
            dispatcher.activeTasks.remove(this)
            owner = null
            // The owner is cleared before update runs.
            dispatcher.update()
        }
    }

    fun setEnabled(enabled: Boolean) {
        this.enabled = enabled
        val nextActive = enabled && policy.allowed
        // The dispatcher is updated only when the active value really changes and the task still
        // has an owner.
        if (active != nextActive) {
            active = nextActive
            val ownerState = owner ?: return
            (ownerState.manager as InputDispatcher).update()
        }
    }
}

/* Starts a faulted config again, unless it was replaced or the controller deactivated meanwhile. */
package unnamed

class RetryRunnable(val controller: ModbusController, val version: Long) : Runnable {
    override fun run() {
        val current = synchronized(controller.lock) { controller.active && controller.version == version }
        if (current) controller.dispatchPending(true)
    }
}

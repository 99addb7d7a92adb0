/*
 * Applies a versioned Modbus configuration by rebuilding the TCP server under the runtime lock,
 * and schedules a backoff retry when the start faults.
 */
package unnamed

import java.net.InetAddress
import java.util.concurrent.TimeUnit

class ModbusStartTask(
    val versioned: Pair<Long, ModbusConfig>,
    val controller: ModbusController,
    val force: Boolean,
) : Runnable {
    override fun run() {
        val version = versioned.first
        val config = versioned.second
        // A task whose version has been replaced, or whose controller is inactive, exits without
        // touching the runtime.
        val active = synchronized(controller.lock) { controller.active && controller.version == version }
        if (!active) return

        val runtime = controller.getRuntime()
        synchronized(runtime) {
            val unchanged = !force && config == runtime.config
            // Unless force is set, an equal config is skipped when TCP is disabled or the server
            // is already running, which avoids restarting a healthy server.
            if (unchanged &&
                (!config.tcp.enabled ||
                    runtime.tcpStatus.state == RuntimeState.RUNNING &&
                    runtime.server?.let { (it.target as ModbusServer).running.get() } == true)
            ) {
                return@synchronized
            }
            runtime.reset()
            // Existing ConfigData is kept only when the PLC version is the same instance (===).
            // Otherwise a new ConfigData is created.
            val nextData = if (config.registerLayout === runtime.plcVersion) runtime.configData ?: ConfigData(config.registerLayout) else ConfigData(config.registerLayout)
            runtime.config = config
            runtime.configData = nextData
            runtime.plcVersion = config.registerLayout
            runtime.tcpStatus = if (!config.tcp.enabled) {
                ProtocolRuntimeStatus(RuntimeState.STOPPED)
            } else {
                try {
                    val endpoint = SocketConfig(InetAddress.getByName(config.tcp.bindAddress), config.tcp.port, true)
                    val server =
                        TaggedWrapper(ModbusServer(endpoint, config.tcp.maxClients), nextData, config.tcp.unitId, config.tcp.idleDisconnectSecs * 1_000)
                    runtime.server = server
                    server.startServer()
                    ProtocolRuntimeStatus(RuntimeState.RUNNING)
                } catch (e: Exception) {
                    ProtocolRuntimeStatus(RuntimeState.FAULT, e.message ?: "MODBUS_START_FAILED")
                }
            }
        }

        // Only a FAULT state schedules a retry. RUNNING and STOPPED end here.
        if (synchronized(runtime) { runtime.tcpStatus.state } != RuntimeState.FAULT) return
        val delay = synchronized(controller.lock) {
            // The version is checked again, because another task may have replaced this
            // configuration while the server was starting.
            if (!controller.active || controller.version != version) return
            // attempts indexes the backoff table and stops at its last slot. With a three-entry
            // table, attempt counts 0, 1, 2, 3 use delays at indexes 0, 1, 2, 2.
            val index = controller.attempts.coerceAtMost(ModbusController.backoffSeconds.lastIndex)
            ModbusController.backoffSeconds[index].also {
                controller.attempts = (controller.attempts + 1).coerceAtMost(ModbusController.backoffSeconds.lastIndex)
            }
        }
        controller.executor.schedule(RetryRunnable(controller, version), delay, TimeUnit.SECONDS)
    }
}

/*
 * Holds one process-wide Modbus runtime together with its current config, active flag, config
 * version and attempt count, all guarded by `lock`. `initialize` must run first, because
 * `getRuntime` throws until a runtime exists. Each `setConfig` bumps the version and resets the
 * attempts. When the controller is active, it hands the (version, config) pair to the
 * single-thread executor through `dispatchPending`; otherwise it only refreshes the runtime's
 * ConfigData. Samples arrive through `deliverSample`, which locks the runtime and then its
 * ConfigData.
 */
package unnamed

import android.content.Context
import java.util.concurrent.Executors
import java.util.concurrent.ScheduledExecutorService

object ModbusController {
    @JvmField
    val executor: ScheduledExecutorService = Executors.newSingleThreadScheduledExecutor()
    @JvmField
    val lock: Any = Any()
    @JvmField
    val backoffSeconds: LongArray = longArrayOf(1L, 2L, 5L, 10L, 30L)

    @JvmField
    var runtime: ModbusRuntime? = null

    @JvmField
    var config: ModbusConfig? = null
    /**
     * Paired with the config at dispatch time, so a task captured at version 1 can be told apart
     * once another setConfig makes it 2.
     */
    @JvmField
    var version: Long = 0L
    @JvmField
    var active: Boolean = false
    @JvmField
    var attempts: Int = 0

    fun setConfig(newConfig: ModbusConfig) {
        val shouldStart: Boolean

        synchronized(lock) {
            config = newConfig
            version += 1L
            attempts = 0
            // Read inside the same critical section as the config write, so the choice below
            // matches the config just stored.
            shouldStart = active
        }

        // When active, the runtime's ConfigData is left to the started task; dispatchPending
        // retakes `lock` itself.
        if (shouldStart) {
            dispatchPending(updateLoopOnly = false)
            return
        }

        val rt = getRuntime()
        val newPlcVersion = newConfig.registerLayout

        // Same monitor as deliverSample, so a sample never sees configData and plcVersion
        // half-swapped.
        synchronized(rt) {
            // Uses reference comparison, so an equal but distinct plcVersion object still rebuilds
            // ConfigData.
            val needNewConfig =
                (rt.configData == null || rt.plcVersion !== newPlcVersion)
            if (needNewConfig) {
                rt.configData = ConfigData(newPlcVersion)
                rt.plcVersion = newPlcVersion
            }
        }
    }

    fun getRuntime(): ModbusRuntime {
        synchronized(lock) {
            return runtime ?: throw IllegalStateException("MODBUS_RUNTIME_NOT_INITIALIZED")
        }
    }

    fun deliverSample(commandTicket: String, sample: ModbusCommandResult): Boolean {
        val rt = getRuntime()

        synchronized(rt) {
            val data = rt.configData ?: return false
            // Lock order is runtime, then data.lock; code taking both should keep it.
            synchronized(data.lock) {
                // Results for another command ticket are ignored.
                if (data.commandTicket == commandTicket) {
                    // The result is applySample's; false when there is no ConfigData or the ticket
                    // differs.
                    return data.applySample(
                        sample.timestamp,
                        sample.success,
                        sample.code,
                        sample.value
                    )
                }
            }
            return false
        }
    }

    fun initialize(context: Context) {
        synchronized(lock) {
            // Repeat calls do nothing once a runtime exists.
            if (runtime == null) {
                val ipv4Getter = CurrentIpv4AddressesGetter.INSTANCE
                val rt = ModbusRuntime()
                rt.ipv4AddressesGetter = ipv4Getter
                // A new runtime always starts STOPPED.
                rt.tcpStatus = ProtocolRuntimeStatus(RuntimeState.STOPPED)
                runtime = rt
            }
        }
    }

    fun dispatchPending(updateLoopOnly: Boolean) {
        val pending: Pair<Long, ModbusConfig>

        synchronized(lock) {
            // No task is queued while inactive or before any config is set.
            if (!active) return
            val current = config ?: return
            pending = version to current
        }

        // Submitted outside `lock`, so the task can take it without blocking this caller.
        executor.execute(ModbusStartTask(pending, this, updateLoopOnly))
    }

    /**
     * Set by ModbusForegroundService while it runs; returns the previous value. Deactivating bumps
     * the version, so queued tasks and retries drop out.
     */
    fun setActive(value: Boolean): Boolean {
        synchronized(lock) {
            val wasActive = active
            active = value
            if (value) attempts = 0 else version += 1L
            return wasActive
        }
    }
}

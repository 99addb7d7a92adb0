/*
 * The process-wide Modbus state that ModbusController holds; its own monitor guards it. The
 * register image (configData) is kept across server restarts while the register layout stays.
 */
package unnamed

class ModbusRuntime {
    var config: ModbusConfig? = null
    var configData: ConfigData? = null
    var plcVersion: PlcVersion? = null
    var tcpStatus = ProtocolRuntimeStatus(RuntimeState.STOPPED)
    var server: TaggedWrapper? = null
    var ipv4AddressesGetter: () -> Any? = { emptyList<String>() }

    fun reset() {
        (server?.target as ModbusServer?)?.stop()
        server = null
    }

    @Suppress("UNCHECKED_CAST")
    fun snapshot(): ModbusStatusSnapshot =
        ModbusStatusSnapshot(synchronized(this) { tcpStatus }, ipv4AddressesGetter() as List<String>)
}

class ModbusStatusSnapshot(val tcpStatus: ProtocolRuntimeStatus, val localIpAddresses: List<String>)

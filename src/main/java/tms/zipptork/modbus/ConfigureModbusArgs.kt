/*
 * Turns the loosely typed arguments of a Modbus configuration call into a ModbusConfig by checking
 * the TCP settings and then the register layout name in a fixed order. validated() returns null at
 * the first failed check, after passing that check's code to DebugLog.fail, so each call reports
 * at most one problem.
 */
package tms.zipptork.modbus

import app.tauri.annotation.InvokeArg
import unnamed.DebugLog
import unnamed.ModbusConfig
import unnamed.ModbusTcpSettings
import unnamed.PlcVersion

@InvokeArg
class ConfigureModbusArgs {
    var registerLayout: String = "plc_binary_v2"
    var tcp = ModbusTcpArgs()

    internal fun validated(): ModbusConfig? {
        val octets = tcp.bindAddress.split('.')
        // Dotted IPv4 address: four decimal octets 0..255 without leading zeros
        val validAddress = octets.size == 4 && octets.all { octet ->
            octet.isNotEmpty() &&
                (octet.length == 1 || octet[0] != '0') &&
                octet.all { it in '0'..'9' } &&
                (octet.toIntOrNull() ?: -1) in 0..255
        }
        if (!validAddress) {
            DebugLog.fail("MODBUS_TCP_ADDRESS_INVALID")
            return null
        }
        if (tcp.port !in 1..65535) {
            DebugLog.fail("MODBUS_TCP_PORT_INVALID")
            return null
        }
        if (tcp.unitId !in 1..247) {
            DebugLog.fail("MODBUS_TCP_UNIT_ID_INVALID")
            return null
        }
        if (tcp.maxClients !in 1..32) {
            DebugLog.fail("MODBUS_TCP_MAX_CLIENTS_INVALID")
            return null
        }
        if (tcp.requestTimeoutMs !in 100..60000) {
            DebugLog.fail("MODBUS_TCP_TIMEOUT_INVALID")
            return null
        }
        if (tcp.idleDisconnectSecs !in 1..3600) {
            DebugLog.fail("MODBUS_TCP_IDLE_INVALID")
            return null
        }
        // The layout is checked last, so an unknown name is only reported once every TCP field has
        // passed.
        val layout = when (registerLayout) {
            "plc_binary_v2" -> PlcVersion.PLC_BINARY_V2
            "hybrid_unified" -> PlcVersion.HYBRID_UNIFIED
            "ascii_split" -> PlcVersion.ASCII_SPLIT
            else -> {
                DebugLog.fail("MODBUS_REGISTER_LAYOUT_INVALID")
                return null
            }
        }
        // bindAddress is carried over as the checked string, while enabled is passed through
        // without any check.
        return ModbusConfig(
            registerLayout = layout,
            tcp = ModbusTcpSettings(
                port = tcp.port,
                unitId = tcp.unitId,
                maxClients = tcp.maxClients,
                requestTimeoutMs = tcp.requestTimeoutMs,
                idleDisconnectSecs = tcp.idleDisconnectSecs,
                bindAddress = tcp.bindAddress,
                enabled = tcp.enabled,
            ),
        )
    }
}

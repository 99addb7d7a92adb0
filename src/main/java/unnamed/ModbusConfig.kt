/*
 * Groups the register layout with the TCP server settings; its string form uses the
 * NativeModbusConfig label.
 */
package unnamed

/**
 * Конфиг Modbus: раскладка регистров и параметры TCP.
 */
data class ModbusConfig(
    val registerLayout: PlcVersion,
    val tcp: ModbusTcpSettings
) {
    override fun toString(): String = "NativeModbusConfig(registerLayout=$registerLayout, tcp=$tcp)"
}

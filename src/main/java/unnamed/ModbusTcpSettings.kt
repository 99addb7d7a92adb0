/*
 * Holds the Modbus TCP server parameters as plain values, and no range checks are made on them
 * here.
 */
package unnamed

/**
 * Параметры TCP-сервера Modbus.
 */
data class ModbusTcpSettings(
    val enabled: Boolean,
    val bindAddress: String,
    val port: Int,
    val unitId: Int,
    val maxClients: Int,
    val requestTimeoutMs: Int,
    val idleDisconnectSecs: Int
) {
    /**
     * The hand-written string form labels the object NativeTcpConfig, so logs show that name and
     * not the class name.
     */
    override fun toString(): String =
        "NativeTcpConfig(enabled=$enabled, bindAddress=$bindAddress, port=$port, unitId=$unitId, maxClients=" +
            "$maxClients, requestTimeoutMs=$requestTimeoutMs, idleDisconnectSecs=$idleDisconnectSecs)"
}

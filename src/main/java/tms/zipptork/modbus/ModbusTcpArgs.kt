/* The TCP part of configureModbus' arguments; ConfigureModbusArgs checks it. The defaults pass. */
package tms.zipptork.modbus

import app.tauri.annotation.InvokeArg

@InvokeArg
class ModbusTcpArgs {
    var enabled: Boolean = true
    var bindAddress: String = "0.0.0.0"
    var port: Int = 502
    var unitId: Int = 1
    var maxClients: Int = 4
    var requestTimeoutMs: Int = 1000
    var idleDisconnectSecs: Int = 60
}

/* Arguments of finishModbusCommand: the ticket of the pending command and the app's result. */
package tms.zipptork.modbus

import app.tauri.annotation.InvokeArg
import unnamed.ModbusCommandResult

@InvokeArg
class FinishModbusCommandArgs {
    var commandTicket: String = ""
    var timestamp: Long = 0L
    var success: Boolean = false
    var code: Int = 0
    var value: Int = 0

    internal fun validated(): ModbusCommandResult = ModbusCommandResult(timestamp, success, code, value)
}

/* Arguments of finishModbusCommand: the ticket of the pending command and the app's result. */
package tms.zipptork.modbus

import app.tauri.annotation.InvokeArg
import unnamed.DebugLog
import unnamed.ModbusCommandResult

@InvokeArg
class FinishModbusCommandArgs {
    var commandTicket: String = ""
    var timestamp: Long = 0L
    var success: Boolean = false
    var code: Int = 0
    var value: Int = 0

    internal fun validated(): ModbusCommandResult {
        // The code is written to one 16-bit register
        if (code !in 0..65535) {
            DebugLog.fail("MODBUS_COMMAND_CODE_INVALID")
        }
        return ModbusCommandResult(timestamp, success, code, value)
    }
}

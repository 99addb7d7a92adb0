/* The app's answer to a pending Modbus command. */
package unnamed

data class ModbusCommandResult(val timestamp: Long, val success: Boolean, val code: Int, val value: Int)

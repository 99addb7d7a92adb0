/* A copy of the pending Modbus command: its ticket and the 20 registers the client wrote. */
package unnamed

class ModbusCommandSnapshot(val commandTicket: String, val values: IntArray)

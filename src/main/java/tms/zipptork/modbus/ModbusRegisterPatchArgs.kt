/*
 * Checks the arguments for writing a run of Modbus registers and builds a ModbusRegisterPatch from
 * them. It returns null after logging a code at the first failed check, in this order: bank name,
 * start address, run length, then each value.
 */
package tms.zipptork.modbus

import app.tauri.annotation.InvokeArg
import unnamed.DebugLog
import unnamed.ModbusRegisterPatch
import unnamed.RegisterBank

@InvokeArg
class ModbusRegisterPatchArgs {
    var bank: String = ""
    /**
     * The defaults "" and -1 fail the bank and address checks, so callers must set both.
     */
    var address: Int = -1
    var values: List<Int> = emptyList()

    internal fun validated(): ModbusRegisterPatch? {
        val registerBank = when (bank) {
            "input" -> RegisterBank.INPUT
            "holding" -> RegisterBank.HOLDING
            else -> {
                DebugLog.fail("MODBUS_REGISTER_BANK_INVALID")
                return null
            }
        }
        // Modbus register addresses span 0..65535
        if (address !in 0..65535) {
            DebugLog.fail("MODBUS_REGISTER_ADDRESS_INVALID")
            return null
        }
        // The run must end within the address space, so at address 65530 at most 6 values fit, and
        // an empty list passes.
        if (values.size > 65536 - address) {
            DebugLog.fail("MODBUS_REGISTER_COUNT_INVALID")
            return null
        }
        // Each register holds 16 bits, given either signed or unsigned
        if (values.any { it !in -32768..65535 }) {
            DebugLog.fail("MODBUS_REGISTER_VALUE_INVALID")
            return null
        }
        return ModbusRegisterPatch(
            bank = registerBank,
            address = address,
            values = values,
        )
    }
}

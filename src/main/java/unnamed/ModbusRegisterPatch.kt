/*
 * Holds one checked register write: the target bank, the start address and the values.
 */
package unnamed

data class ModbusRegisterPatch(
    val bank: RegisterBank,
    val address: Int,
    val values: List<Int>,
)

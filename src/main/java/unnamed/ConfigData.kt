/*
 * The register image behind the Modbus server: the holding and input banks, and the command a
 * PLC_BINARY_V2 client has written and the app has not finished yet. All access holds `lock`.
 */
package unnamed

class ConfigData(@JvmField val version: PlcVersion) {
    @JvmField
    val lock = Any()
    @JvmField
    val encoder = Encoder()
    @JvmField
    val inputRegisters = Encoder()
    @JvmField
    var commandTicket: String? = null
    @JvmField
    var commandValues: IntArray? = null
    @JvmField
    var deviceKey: Long? = null
    @JvmField
    var lastCode: IntArray? = null
    // Client writes to the holding bank pass this check (ValidationFunction) first.
    @JvmField
    val holdingWriteHook = ValidationFunction(2, this, ConfigData::class.java, "writeHolding", "writeHolding(I[I)V", 0)

    fun readHolding(offset: Int, quantity: Int): IntArray = synchronized(lock) { encoder.readRange(offset, quantity) }

    fun readInput(offset: Int, quantity: Int): IntArray = synchronized(lock) { inputRegisters.readRange(offset, quantity) }

    fun writeHoldingFromClient(offset: Int, values: IntArray) {
        synchronized(lock) { holdingWriteHook.invoke(offset, values) }
    }

    fun applyRegisterPatches(patches: List<ModbusRegisterPatch>) {
        synchronized(lock) {
            for (patch in patches) {
                val bank = if (patch.bank == RegisterBank.HOLDING) encoder else inputRegisters
                bank.write(patch.values.toIntArray(), patch.address)
            }
        }
    }

    /**
     * Writes the result after the accepted block: status (2 ok, 3 failed) at 23, code at 24, value
     * at 25..26 and timestamp at 27..30, high words first; then the command slot is free again.
     * lastCode stays, so a retransmitted block is still taken as a repeat.
     */
    fun applySample(timestamp: Long, success: Boolean, code: Int, value: Int): Boolean {
        synchronized(lock) {
            val words = intArrayOf(
                if (success) 2 else 3, code, value ushr 16, value,
                (timestamp ushr 48).toInt(), (timestamp ushr 32).toInt(), (timestamp ushr 16).toInt(), timestamp.toInt(),
            )
            encoder.write(words, 23)
            commandTicket = null
            commandValues = null
            deviceKey = null
            return true
        }
    }
}

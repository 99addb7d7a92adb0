/* The Modbus register layouts; only PLC_BINARY_V2 takes command blocks from clients. */
package unnamed

enum class PlcVersion { PLC_BINARY_V2, HYBRID_UNIFIED, ASCII_SPLIT }

/* The two Modbus register banks the app patches. */
package unnamed

enum class RegisterBank { INPUT, HOLDING }

/* State of the Modbus TCP server; the front end gets the name in lower case. */
package unnamed

enum class RuntimeState { STOPPED, RUNNING, FAULT }

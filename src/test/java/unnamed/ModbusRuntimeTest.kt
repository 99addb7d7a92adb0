/*
 * Runs the Modbus TCP runtime under Robolectric. A validated config is stored in ModbusController
 * and ModbusForegroundService is started. The tests then speak Modbus TCP over loopback sockets to
 * check reads, writes, exception replies, register patches, a command handshake and recovery from
 * a taken port. ModbusController is shared static state, so it is initialized before each test and
 * deactivated after it, and the service is destroyed if one is still held. settle waits for an
 * empty task on the controller's executor and serves as a barrier before any state is read.
 */
package unnamed

import app.tauri.plugin.Invoke
import java.io.DataInputStream
import java.io.DataOutputStream
import java.net.InetAddress
import java.net.ServerSocket
import java.net.Socket
import org.junit.After
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.android.controller.ServiceController
import tms.zipptork.modbus.ApplyRegisterPatchesArgs
import tms.zipptork.modbus.ConfigureModbusArgs
import tms.zipptork.modbus.FinishModbusCommandArgs
import tms.zipptork.modbus.ModbusForegroundService

@RunWith(RobolectricTestRunner::class)
class ModbusRuntimeTest {
    private var service: ServiceController<ModbusForegroundService>? = null
    private val loopback = InetAddress.getByName("127.0.0.1")

    @Before
    fun init() = ModbusController.initialize(RuntimeEnvironment.getApplication())

    @After
    fun stop() {
        service?.destroy()
        ModbusController.setActive(false)
        settle()
    }

    private fun settle() = ModbusController.executor.submit {}.get()

    /**
     * Binding port 0 lets the system pick a free port; that socket is closed again and the port
     * number is handed to the server.
     */
    private fun freePort() = ServerSocket(0, 0, loopback).use { it.localPort }

    private fun <T> parse(json: String, type: Class<T>): T = Invoke.MAPPER.readValue(json, type)

    /**
     * extra is spliced into the tcp object after maxClients, so the invalid-value tests can repeat
     * unitId or maxClients. Those cases expect the later value to win.
     */
    private fun configArgs(port: Int, layout: String = "hybrid_unified", extra: String = "") = parse(
        """{"registerLayout":"$layout","tcp":{"bindAddress":"127.0.0.1","port":$port,"unitId":7,"maxClients":2$extra}}""",
        ConfigureModbusArgs::class.java,
    )

    // What configureModbus does: set the config, then start the service
    private fun configureAndStart(port: Int, layout: String = "hybrid_unified") {
        ModbusController.setConfig(configArgs(port, layout).validated()!!)
        service = Robolectric.buildService(ModbusForegroundService::class.java).create().startCommand(0, 1)
        settle()
    }

    private fun state() = ModbusController.getRuntime().snapshot().tcpStatus

    private fun data() = ModbusController.getRuntime().let { synchronized(it) { it.configData!! } }

    /**
     * Builds a Modbus TCP frame: transaction id 0x1234, protocol 0, a length that counts the unit
     * id plus the PDU, unit 7, then the function code and each word with its high byte first. The
     * reply header must echo these values, and the PDU after the unit byte is returned.
     */
    private fun call(socket: Socket, vararg words: Int, fc: Int, bytes: ByteArray = ByteArray(0)): ByteArray {
        val pdu = byteArrayOf(fc.toByte()) + words.flatMap { listOf((it shr 8).toByte(), it.toByte()) }.toByteArray() + bytes
        DataOutputStream(socket.getOutputStream()).run {
            writeShort(0x1234); writeShort(0); writeShort(pdu.size + 1); writeByte(7); write(pdu); flush()
        }
        val input = DataInputStream(socket.getInputStream())
        assertEquals(0x1234, input.readUnsignedShort())
        assertEquals(0, input.readUnsignedShort())
        val length = input.readUnsignedShort()
        assertEquals(7, input.readUnsignedByte())
        return ByteArray(length - 1).also { input.readFully(it) }
    }

    private fun read(socket: Socket, fc: Int, address: Int, quantity: Int): IntArray {
        val reply = call(socket, address, quantity, fc = fc)
        assertEquals(fc, reply[0].toInt())
        // The reply holds the function code, then the byte count, then the words with their high
        // byte first. Masking with 0xFF undoes sign extension, so 0xFF 0xFF reads as 65535.
        return IntArray(quantity) { ((reply[2 + 2 * it].toInt() and 0xFF) shl 8) or (reply[3 + 2 * it].toInt() and 0xFF) }
    }

    private fun writeMany(socket: Socket, address: Int, values: IntArray) =
        call(socket, address, values.size, fc = 16, bytes = byteArrayOf((2 * values.size).toByte()) +
            values.flatMap { listOf((it shr 8).toByte(), it.toByte()) }.toByteArray())

    /**
     * A Modbus exception reply is the function code with its high bit set, followed by the
     * exception code.
     */
    private fun exception(fc: Int, code: Int) = byteArrayOf((fc or 0x80).toByte(), code.toByte())

    @Test
    fun serviceRunsServerWhileStarted() {
        val port = freePort()
        configureAndStart(port)
        assertTrue(ModbusController.active)
        val status = ModbusController.getRuntime().snapshot()
        assertEquals(ProtocolRuntimeStatus(RuntimeState.RUNNING), status.tcpStatus)
        // The listed addresses come from the same getter and exclude loopback, yet the server
        // still accepts connections on 127.0.0.1.
        assertEquals(CurrentIpv4AddressesGetter.INSTANCE.invoke(), status.localIpAddresses)
        assertFalse("127.0.0.1" in status.localIpAddresses)
        Socket(loopback, port).close()

        service!!.destroy()
        service = null
        settle()
        assertFalse(ModbusController.active)
        assertEquals(RuntimeState.STOPPED, state().state)
        // After destroy the listener is closed, so a new connection fails.
        assertTrue(runCatching { Socket(loopback, port).close() }.isFailure)
    }

    @Test
    fun clientReadsAndWritesRegisters() {
        val port = freePort()
        configureAndStart(port)
        Socket(loopback, port).use { s ->
            assertArrayEquals(byteArrayOf(6, 0, 10, 0xBE.toByte(), 0xEF.toByte()), call(s, 10, 0xBEEF, fc = 6))
            assertArrayEquals(byteArrayOf(16, 0, 100, 0, 3), writeMany(s, 100, intArrayOf(1, 2, 65535)))
            assertArrayEquals(intArrayOf(0xBEEF), read(s, 3, 10, 1))
            assertArrayEquals(intArrayOf(1, 2, 65535), read(s, 3, 100, 3))
            assertArrayEquals(intArrayOf(0, 0), read(s, 4, 0, 2))
            // Three requests are rejected: a read of 126 registers with code 3, a byte count of 2
            // for two registers (4 are needed) with code 3, and two inputs starting at 65535 with
            // code 2. Function 0x2B is refused with code 1.
            assertArrayEquals(exception(3, 3), call(s, 0, 126, fc = 3))
            assertArrayEquals(exception(4, 2), call(s, 65535, 2, fc = 4))
            assertArrayEquals(exception(16, 3), call(s, 0, 2, fc = 16, bytes = byteArrayOf(2, 0, 1)))
            assertArrayEquals(exception(0x2B, 1), call(s, fc = 0x2B))
        }
    }

    @Test
    fun registerPatchShowsInNextRead() {
        val port = freePort()
        configureAndStart(port)
        // -1 is stored as 0xFFFF, and the two holding values at 65534 reach the last address,
        // 65535.
        val patches = parse(
            """{"patches":[{"bank":"input","address":5,"values":[-1,300]},{"bank":"holding","address":65534,"values":[9,8]}]}""",
            ApplyRegisterPatchesArgs::class.java,
        ).patches.map { it.validated()!! }
        data().applyRegisterPatches(patches)
        Socket(loopback, port).use { s ->
            assertArrayEquals(intArrayOf(0xFFFF, 300), read(s, 4, 5, 2))
            assertArrayEquals(intArrayOf(9, 8), read(s, 3, 65534, 2))
        }
    }

    @Test
    fun commandBlockIsPendingUntilFinished() {
        val port = freePort()
        configureAndStart(port, "plc_binary_v2")
        // Twenty words are written from address 1, with word 0 set to 2, word 2 set to 5 and word
        // 19 set to 0xA55A. This opens a pending command: a ticket appears, the values are kept,
        // and the holding registers from 21 read 0, 5, 1, 0.
        val block = IntArray(20) { it }.also { it[0] = 2; it[1] = 0; it[2] = 5; it[19] = 0xA55A }
        Socket(loopback, port).use { s ->
            assertArrayEquals(byteArrayOf(16, 0, 1, 0, 20), writeMany(s, 1, block))
            val ticket = synchronized(data().lock) { data().commandTicket }
            assertNotNull(ticket)
            assertArrayEquals(block, data().commandValues)
            assertArrayEquals(intArrayOf(0, 5, 1, 0), read(s, 3, 21, 4))
            // a retransmit is taken, another command while one is pending is not
            assertArrayEquals(byteArrayOf(16, 0, 1, 0, 20), writeMany(s, 1, block))
            // While the ticket is open, a changed block gets exception 6 and a single write to
            // address 1 gets exception 2.
            assertArrayEquals(exception(16, 6), writeMany(s, 1, block.copyOf().also { it[2] = 6 }))
            assertArrayEquals(exception(6, 2), call(s, 1, 1, fc = 6))

            val result = parse(
                """{"commandTicket":"$ticket","timestamp":4294967297,"success":true,"code":12,"value":65539}""",
                FinishModbusCommandArgs::class.java,
            ).validated()
            assertFalse(ModbusController.deliverSample("other", result))
            assertTrue(ModbusController.deliverSample(ticket!!, result))
            // Delivering the result fills the registers from 23 with 2 and code 12. Value 65539 =
            // 65536 + 3 splits into words 1, 3, and timestamp 4294967297 = 2^32 + 1 splits into 0,
            // 1, 0, 1. Delivering to a wrong or already used ticket returns false.
            assertArrayEquals(intArrayOf(2, 12, 1, 3, 0, 1, 0, 1), read(s, 3, 23, 8))
            assertNull(data().commandTicket)
            assertFalse(ModbusController.deliverSample(ticket, result))
        }
    }

    @Test
    fun invalidArgumentsRejectWithTheirCode() {
        fun code(block: () -> Any?) = runCatching { block() }.exceptionOrNull()?.message
        assertEquals("MODBUS_TCP_PORT_INVALID", code { configArgs(0).validated() })
        assertEquals("MODBUS_TCP_ADDRESS_INVALID", code { configArgs(1).also { it.tcp.bindAddress = "127.0.0.01" }.validated() })
        assertEquals("MODBUS_TCP_UNIT_ID_INVALID", code { configArgs(1, extra = ",\"unitId\":248").validated() })
        assertEquals("MODBUS_TCP_MAX_CLIENTS_INVALID", code { configArgs(1, extra = ",\"maxClients\":33").validated() })
        assertEquals("MODBUS_TCP_TIMEOUT_INVALID", code { configArgs(1, extra = ",\"requestTimeoutMs\":99").validated() })
        assertEquals("MODBUS_TCP_IDLE_INVALID", code { configArgs(1, extra = ",\"idleDisconnectSecs\":0").validated() })
        assertEquals("MODBUS_REGISTER_LAYOUT_INVALID", code { configArgs(1, "plc").validated() })
        fun patch(json: String) = code { parse("""{"patches":[$json]}""", ApplyRegisterPatchesArgs::class.java).patches[0].validated() }
        // Patches fail on an unknown bank, an address past 65535, seven values from 65530 that
        // would run past 65535, and a value above 65535.
        assertEquals("MODBUS_REGISTER_BANK_INVALID", patch("""{"bank":"coil","address":0}"""))
        assertEquals("MODBUS_REGISTER_ADDRESS_INVALID", patch("""{"bank":"input","address":65536}"""))
        assertEquals("MODBUS_REGISTER_COUNT_INVALID", patch("""{"bank":"input","address":65530,"values":[1,2,3,4,5,6,7]}"""))
        assertEquals("MODBUS_REGISTER_VALUE_INVALID", patch("""{"bank":"holding","address":0,"values":[65536]}"""))
    }

    @Test
    fun takenPortFaultsThenStartsAfterBackoff() {
        val port = freePort()
        val blocker = ServerSocket(port, 0, loopback)
        configureAndStart(port)
        // With the port held by another socket, the start ends in FAULT with an error. Once the
        // port is freed, the runtime reaches RUNNING again within the 5-second polling window.
        assertEquals(RuntimeState.FAULT, state().state)
        assertNotNull(state().error)
        blocker.close()
        val deadline = System.currentTimeMillis() + 5000
        while (state().state != RuntimeState.RUNNING && System.currentTimeMillis() < deadline) Thread.sleep(50)
        assertEquals(ProtocolRuntimeStatus(RuntimeState.RUNNING), state())
        Socket(loopback, port).close()
    }
}

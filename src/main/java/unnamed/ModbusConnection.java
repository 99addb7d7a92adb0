/*
 * One Modbus TCP client: reads MBAP frames and answers FC 3, 4, 6 and 16 from the server's
 * register image until the client leaves, idles out or sends a frame that is not Modbus.
 */
package unnamed;

import java.io.BufferedInputStream;
import java.io.DataInputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.Socket;
import java.net.SocketException;
import java.nio.ByteBuffer;
import java.util.Arrays;

public final class ModbusConnection implements Runnable {
    public final ModbusServer server;
    public final Socket socket;

    public ModbusConnection(ModbusServer server, Socket socket) {
        this.server = server;
        this.socket = socket;
    }

    /**
     * A blocked read then throws a SocketTimeoutException, an IOException that ends run. A failure
     * to set the timeout is ignored.
     */
    public void setReadTimeout(int millis) {
        try {
            socket.setSoTimeout(millis);
        } catch (SocketException ignored) {
        }
    }

    public void close() {
        try {
            socket.close();
        } catch (IOException ignored) {
        }
    }

    @Override
    public void run() {
        try {
            DataInputStream in = new DataInputStream(new BufferedInputStream(socket.getInputStream()));
            OutputStream out = socket.getOutputStream();
            // The running flag is checked only between frames. Each frame starts with a 7-byte
            // MBAP header: transaction, protocol and length as unsigned shorts, then the unit
            // byte.
            while (server.running.get()) {
                int transaction = in.readUnsignedShort();
                int protocol = in.readUnsignedShort();
                int length = in.readUnsignedShort();
                int unit = in.readUnsignedByte();
                // Length counts the unit byte plus the PDU, so 2 to 254 allows a PDU of 1 to 253
                // bytes. A bad header ends the connection because the stream cannot be realigned.
                if (protocol != 0 || length < 2 || length > 254) {
                    break;
                }
                byte[] pdu = new byte[length - 1];
                in.readFully(pdu);
                // Requests for another unit get no answer
                if (unit != server.unitId) {
                    // The PDU has already been read, so skipping keeps the stream aligned on the
                    // next header.
                    continue;
                }
                byte[] reply = handle(pdu);
                ByteBuffer frame = ByteBuffer.allocate(7 + reply.length);
                // Echoes the transaction and unit, with protocol 0 and length counting reply plus
                // unit. For FC 3 with quantity 2, the 6-byte reply gives length 7 and a 13-byte
                // frame.
                frame.putShort((short) transaction).putShort((short) 0).putShort((short) (reply.length + 1)).put((byte) unit).put(reply);
                out.write(frame.array());
                out.flush();
            }
        } catch (IOException e) {
            // end of stream, idle timeout or a closed socket
        } finally {
            close();
            // Runs however the loop ends, so the server stops tracking this connection.
            server.channels.remove(this);
        }
    }

    private byte[] handle(byte[] pdu) {
        int function = pdu[0] & 0xFF;
        try {
            ConfigData data = server.dataHolder;
            ByteBuffer request = ByteBuffer.wrap(pdu);
            switch (function) {
                case 3:
                case 4: {
                    // Function, address and quantity need 5 bytes. The 125 limit keeps the byte
                    // count, at most 250, within one byte.
                    if (pdu.length < 5) {
                        throw new ValidationFailure(3);
                    }
                    int address = request.getShort(1) & 0xFFFF;
                    int quantity = request.getShort(3) & 0xFFFF;
                    if (quantity < 1 || quantity > 125) {
                        throw new ValidationFailure(3);
                    }
                    // Address 65500 with quantity 100 reaches 65600 and is rejected.
                    if (address + quantity > 65536) {
                        throw new ValidationError(2);
                    }
                    int[] values = function == 3 ? data.readHolding(address, quantity) : data.readInput(address, quantity);
                    ByteBuffer reply = ByteBuffer.allocate(2 + 2 * quantity).put((byte) function).put((byte) (2 * quantity));
                    for (int value : values) {
                        // The short cast writes each register as a big-endian 16-bit value.
                        reply.putShort((short) value);
                    }
                    return reply.array();
                }
                case 6: {
                    if (pdu.length < 5) {
                        throw new ValidationFailure(3);
                    }
                    data.writeHoldingFromClient(request.getShort(1) & 0xFFFF, new int[]{request.getShort(3) & 0xFFFF});
                    // The FC 6 reply repeats function, address and value from the request.
                    return Arrays.copyOf(pdu, 5);
                }
                case 16: {
                    if (pdu.length < 6) {
                        throw new ValidationFailure(3);
                    }
                    int address = request.getShort(1) & 0xFFFF;
                    int quantity = request.getShort(3) & 0xFFFF;
                    int byteCount = pdu[5] & 0xFF;
                    // At most 123 registers, 246 data bytes, fit with the 6-byte header in a
                    // 253-byte PDU. The byte count must match the quantity, and the PDU must hold
                    // every data byte.
                    if (quantity < 1 || quantity > 123 || byteCount != 2 * quantity || pdu.length < 6 + byteCount) {
                        throw new ValidationFailure(3);
                    }
                    if (address + quantity > 65536) {
                        throw new ValidationError(2);
                    }
                    int[] values = new int[quantity];
                    for (int i = 0; i < quantity; i++) {
                        values[i] = request.getShort(6 + 2 * i) & 0xFFFF;
                    }
                    data.writeHoldingFromClient(address, values);
                    // The FC 16 reply is function, address and quantity, the first 5 request
                    // bytes.
                    return Arrays.copyOf(pdu, 5);
                }
                default:
                    // An unknown function gets exception code 1 with the high bit set, so 0x2B
                    // answers 0xAB.
                    return new byte[]{(byte) (function | 0x80), 1};
            }
        } catch (ValidationFailure e) {
            // The exception carries its own code, such as 3 for a malformed request.
            return new byte[]{(byte) (function | 0x80), (byte) e.code};
        } catch (Exception e) {
            // Any other failure, including errors from the register image, answers with code 4.
            return new byte[]{(byte) (function | 0x80), 4};
        }
    }
}

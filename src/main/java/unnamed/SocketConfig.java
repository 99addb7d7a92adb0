/* Where the Modbus TCP server listens, and whether client sockets keep alive. */
package unnamed;

import java.net.InetAddress;

public final class SocketConfig {
    public final InetAddress address;
    public final int port;
    public final boolean keepAlive;

    public SocketConfig(InetAddress address, int port, boolean keepAlive) {
        this.address = address;
        this.port = port;
        this.keepAlive = keepAlive;
    }
}

/*
 * The Modbus TCP server behind TaggedWrapper kind 18, which binds it and hands it the register
 * image, the unit id and the idle timeout (idleTimeoutMillis). run() is the accept loop; each
 * client runs on its own thread, and clients beyond maxClients are closed at once.
 */
package unnamed;

import java.io.IOException;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicBoolean;

public final class ModbusServer implements Runnable {
    public final SocketConfig socketConfig;
    public final int maxClients;
    public final AtomicBoolean running = new AtomicBoolean(false);
    public final List<ModbusConnection> channels = new CopyOnWriteArrayList<>();
    public volatile ServerSocket serverSocket;
    public volatile Thread serverThread;
    public volatile ConfigData dataHolder;
    public volatile int unitId;
    public volatile int idleTimeoutMillis;

    public ModbusServer(SocketConfig socketConfig, int maxClients) {
        this.socketConfig = socketConfig;
        this.maxClients = maxClients;
    }

    @Override
    public void run() {
        ServerSocket listener = serverSocket;
        while (running.get()) {
            Socket socket;
            try {
                socket = listener.accept();
            } catch (IOException e) {
                // stop() closed the socket
                break;
            }
            ModbusConnection connection = new ModbusConnection(this, socket);
            if (channels.size() >= maxClients) {
                connection.close();
                continue;
            }
            try {
                socket.setKeepAlive(socketConfig.keepAlive);
            } catch (IOException ignored) {
            }
            connection.setReadTimeout(idleTimeoutMillis);
            channels.add(connection);
            new Thread(connection, "modbus-tcp-client").start();
        }
        running.set(false);
    }

    public void stop() {
        running.set(false);
        try {
            if (serverSocket != null) {
                serverSocket.close();
            }
        } catch (IOException ignored) {
        }
        for (ModbusConnection connection : channels) {
            connection.close();
        }
        Thread thread = serverThread;
        if (thread != null && thread != Thread.currentThread()) {
            try {
                thread.join(1000);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
    }
}

/*
 * Kotlin function reference with no arguments. Invoking it lists the host's current IPv4 addresses
 * as strings, and INSTANCE is the shared reference.
 */
package unnamed;

import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Enumeration;
import java.util.List;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.FunctionReferenceImpl;

public final class CurrentIpv4AddressesGetter extends FunctionReferenceImpl implements Function0 {
    /**
     * Arity 0 matches Function0, and the signature string records the referenced function as
     * returning a List.
     */
    public static final CurrentIpv4AddressesGetter INSTANCE = new CurrentIpv4AddressesGetter(0, CurrentIpv4AddressesGetter.class, "", "currentModbusTcpIpv4Addresses()Ljava/util/List;", 1);

    public CurrentIpv4AddressesGetter(int arity, Class owner, String name, String signature, int flags) {
        super(arity, owner, name, signature, flags);
    }

    @Override
    public final Object invoke() {
        // Up, non-loopback interfaces; their IPv4 addresses, distinct and sorted; empty on error
        try {
            Enumeration<NetworkInterface> interfaces = NetworkInterface.getNetworkInterfaces();
            List<String> addresses = new ArrayList<>();
            // getNetworkInterfaces can return null when no interfaces are found, which leaves the
            // list empty.
            if (interfaces != null) {
                for (NetworkInterface networkInterface : Collections.list(interfaces)) {
                    if (!networkInterface.isUp() || networkInterface.isLoopback()) {
                        continue;
                    }
                    for (InetAddress address : Collections.list(networkInterface.getInetAddresses())) {
                        String host = address.getHostAddress();
                        // The contains check keeps one copy of an address that appears on several
                        // interfaces, and the null check keeps null host strings out.
                        if (address instanceof Inet4Address && !address.isLoopbackAddress() && host != null && !addresses.contains(host)) {
                            addresses.add(host);
                        }
                    }
                }
            }
            Collections.sort(addresses);
            return addresses;
        }
        catch(Throwable throwable) {
            return Collections.emptyList();
        }
    }
}

import org.geysermc.geyser.network.JoinAddress;

/**
 * Parses ADDRESS with DEFAULT_PORT and prints the host, the port and the unresolved address.
 */
public class JoinAddressExample {
    public static void main(String[] args) {
        JoinAddress address = JoinAddress.parse(args[0], Integer.parseInt(args[1]));
        System.out.println("host: " + address.host());
        System.out.println("port: " + address.port());
        System.out.println("unresolved: " + address.toUnresolved());
    }
}

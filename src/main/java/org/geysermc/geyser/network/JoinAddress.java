package org.geysermc.geyser.network;

import java.net.InetSocketAddress;

/**
 * Parses a server address, optionally given as a URL, into a host and port.
 */
public record JoinAddress(String host, int port) {
    public static JoinAddress parse(String address, int defaultPort) {
        String remaining = address.trim();

        // A join link like "http://play.example.com:25565" is still a server address.
        int schemeEnd = remaining.indexOf("://");
        if (schemeEnd != -1) {
            remaining = remaining.substring(schemeEnd + 3);
        }

        // Ignore any path/query/fragment portion of a copied join link.
        for (int i = 0; i < remaining.length(); i++) {
            char c = remaining.charAt(i);
            if (c == '/' || c == '?' || c == '#') {
                remaining = remaining.substring(0, i);
                break;
            }
        }

        // Strip any userinfo before the host.
        remaining = remaining.substring(remaining.lastIndexOf('@') + 1);

        if (remaining.startsWith("[")) {
            int end = remaining.indexOf(']');
            if (end != -1) {
                String rest = remaining.substring(end + 1);
                // Text after ']' that does not start with ':' is dropped, so "[::1]x" gets the
                // default port. "[::1]:19132" gives host "::1" without brackets.
                int port = rest.startsWith(":") ? parsePort(rest.substring(1), defaultPort) : defaultPort;
                return new JoinAddress(remaining.substring(1, end), port);
            }
        }

        // The split is at the last colon: "a.b:19132" gives host "a.b". An empty port part, as in
        // "a.b:", falls back to the default.
        int colon = remaining.lastIndexOf(':');
        // An unbracketed IPv6 address such as "::1" has more than one colon and no port.
        colon = remaining.indexOf(':') == colon ? colon : -1;
        if (colon == -1) {
            return new JoinAddress(remaining, defaultPort);
        }
        return new JoinAddress(remaining.substring(0, colon), parsePort(remaining.substring(colon + 1), defaultPort));
    }

    public InetSocketAddress toUnresolved() {
        return InetSocketAddress.createUnresolved(host, port);
    }

    private static int parsePort(String port, int defaultPort) {
        try {
            int parsed = Integer.parseInt(port);
            // Out-of-range ports such as "0" or "70000" fall back to the default, just like
            // non-numeric text.
            return parsed > 0 && parsed <= 65535 ? parsed : defaultPort;
        } catch (NumberFormatException e) {
            return defaultPort;
        }
    }
}

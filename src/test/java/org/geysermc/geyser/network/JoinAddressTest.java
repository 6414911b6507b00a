/*
 * Checks that JoinAddress.parse splits a typed join address into host and port, falling back to
 * the default 19132, and that toUnresolved hands the result on as an unresolved socket address.
 */
package org.geysermc.geyser.network;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.net.InetSocketAddress;
import org.junit.Test;

public class JoinAddressTest {
    /**
     * Compares against a directly built JoinAddress, so JoinAddress equality decides each case.
     */
    private static void assertParses(String address, String host, int port) {
        assertEquals(new JoinAddress(host, port), JoinAddress.parse(address, 19132));
    }

    @Test
    public void parsesHostAndPort() {
        assertParses(" play.example.com:25565 ", "play.example.com", 25565);
        assertParses("play.example.com", "play.example.com", 19132);
        // A bare IPv6 literal has several colons, yet the port stays 19132, so none is read as a
        // port separator.
        assertParses("::1", "::1", 19132);
    }

    @Test
    public void handsOnUnresolvedAddress() {
        InetSocketAddress socket = JoinAddress.parse("play.example.com:25565", 19132).toUnresolved();
        assertTrue(socket.isUnresolved());
        assertEquals("play.example.com", socket.getHostString());
        assertEquals(25565, socket.getPort());
    }

    @Test
    public void schemeKeepsDefaultPort() {
        // A scheme alone sets no port: https yields 19132, not 443.
        assertParses("https://play.example.com", "play.example.com", 19132);
        assertParses("http://play.example.com", "play.example.com", 19132);
    }

    @Test
    public void dropsPathQueryFragmentAndUserinfo() {
        // The host follows the last @, so the colon inside the userinfo never becomes a port.
        assertParses("https://user@x:pw@play.example.com:25565/join?x#y", "play.example.com", 25565);
        assertParses("play.example.com?a@b", "play.example.com", 19132);
        assertParses("play.example.com#a:1", "play.example.com", 19132);
    }

    @Test
    public void bracketedIpv6() {
        assertParses("[::1]:25565", "::1", 25565);
        // Only a colon right after the closing bracket starts a port.
        assertParses("[::1]x25565", "::1", 19132);
    }

    @Test
    public void badPortFallsBackToDefault() {
        // Empty, zero and above-65535 ports fall back to 19132, while 65535 is kept.
        assertParses("a.b:", "a.b", 19132);
        assertParses("a.b:0", "a.b", 19132);
        assertParses("a.b:70000", "a.b", 19132);
        assertParses("a.b:65535", "a.b", 65535);
    }
}

/*
 * Covers three network pieces: an int packet's byte layout and round trip, the length range of
 * random padding, and a tunnel channel that refuses to be cloned.
 */
package LanvoLor;

import static org.junit.jupiter.api.Assertions.*;

import java.util.Arrays;
import org.junit.jupiter.api.Test;

class NetworkPiecesTest {

    @Test
    void intPacketRoundTrip() {
        IntPacket p = new IntPacket();
        p.setValue(-123456789);
        byte[] buf = p.toBuffer();
        // Only the first eight bytes are fixed: two four-byte big-endian words, 8 and 4, ahead of
        // the value bytes.
        assertArrayEquals(new byte[] {0, 0, 0, 8, 0, 0, 0, 4}, Arrays.copyOf(buf, 8));
        IntPacket q = new IntPacket();
        q.fromBuffer(buf);
        assertEquals(-123456789, q.getValue());
        // A buffer cut to ten bytes is refused with ProtocolException.
        assertThrows(ProtocolException.class, () -> new IntPacket().fromBuffer(Arrays.copyOf(buf, 10)));
    }

    @Test
    void paddingIsOneTo99Bytes() {
        RandomPaddingGenerator g = new RandomPaddingGenerator();
        // Five hundred draws, each of whose lengths must fall within 1 to 99.
        for (int i = 0; i < 500; i++) {
            g.fillRandom();
            int n = g.getBytes().length;
            assertTrue(n >= 1 && n <= 99, "length " + n);
        }
    }

    @Test
    void tunnelChannelRefusesClone() {
        SshRemoteTunnelChannel ch = new SshRemoteTunnelChannel(new SshSession(), "tunnel", "forwarded-tcpip");
        ProtocolException e = assertThrows(ProtocolException.class, ch::clone);
        // Cloning always fails, with code 702.
        assertEquals(702, e.getCode());
    }
}

/*
 * TransferConfig.config works as a setter when given "name=value" and as a getter when given a
 * bare name, and names match in any case. It refuses five names with code "202". Its onProgress
 * and onEvent pass their arguments on to the TransferListener given at construction.
 */
package LanvoLor;

import static org.junit.jupiter.api.Assertions.*;

import java.util.ArrayList;
import java.util.List;
import org.junit.jupiter.api.Test;

class TransferConfigTest {

    @Test
    void refusesItsFiveNamesAndKeepsOthers() throws Exception {
        TransferConfig t = new TransferConfig(null, null);
        for (String name : new String[] {"EnableTransferAcceleration", "usetransferacceleration",
                "ProductToken", "USERTOKEN", "UseServerSideEncryption"}) {
            // Setting is refused whatever the case of the name, and the getter then returns the
            // empty string.
            TransferException e = assertThrows(TransferException.class, () -> t.config(name + "=true"));
            assertEquals("202", e.getCode());
            assertEquals("", t.config(name));
        }
        // An empty name before the equals sign is also rejected.
        assertThrows(TransferException.class, () -> t.config("=x"));
        t.config("Timeout=30");
        assertEquals("30", t.config("timeout"));
    }

    @Test
    void relaysProgressAndEventsToListener() {
        List<String> heard = new ArrayList<String>();
        TransferListener listener = new TransferListener() {
            public void onProgress(int bytesReceived, int bytesTotal, boolean[] cancelled) {
                heard.add(bytesReceived + "/" + bytesTotal);
                // The cancel flag is the caller's array, so a listener's write is seen after the
                // relay returns.
                cancelled[0] = true;
            }

            public void onEvent(int eventType, String eventKey, String nodeID, long speed, String range,
                    String baseURL, String message) {
                heard.add(eventType + " " + eventKey + " " + nodeID + " " + speed + " " + range + " " + baseURL + " " + message);
            }
        };
        TransferConfig t = new TransferConfig(listener, new Object());
        boolean[] cancelled = new boolean[1];
        t.onProgress(5, 10, cancelled);
        t.onEvent(2, "k", "n1", 100L, "0-9", "http://h/", "done");
        assertEquals(List.of("5/10", "2 k n1 100 0-9 http://h/ done"), heard);
        assertTrue(cancelled[0]);
        // When the first argument is not a TransferListener, both relays return without throwing.
        TransferConfig quiet = new TransferConfig("not a listener", null);
        quiet.onProgress(1, 2, new boolean[1]);
        quiet.onEvent(1, "", "", 0L, "", "", "");
    }
}

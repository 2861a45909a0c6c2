/*
 * These tests cover three small helpers: one lists the keys of failed or empty-result outcome
 * items, one splits a path into segments, and one maps error codes in both directions.
 */
package LanvoLor;

import static org.junit.jupiter.api.Assertions.*;

import java.util.ArrayList;
import java.util.List;
import org.junit.jupiter.api.Test;

class SmallCallsTest {

    @Test
    void errorListNamesFailedAndEmptyResultKeys() throws Exception {
        BatchOutcome batch = new BatchOutcome();
        String[] keys = {"a", "b", "c", "d", "e"};
        OutcomeItem[] items = new OutcomeItem[keys.length];
        for (int i = 0; i < keys.length; i++) {
            items[i] = new OutcomeItem(keys[i]);
            batch.add(items[i]);
        }
        // Item a fails, b gets a response with a null value, c gets a null response, d gets "ok",
        // and e is never completed. Only a, b and c are listed.
        items[0].fail();
        items[1].complete(new ItemResponse(null));
        items[2].complete(null);
        items[3].complete(new ItemResponse("ok"));
        ErrorListFormatter f = new ErrorListFormatter();
        assertEquals("a,b,c", f.formatFailures(batch));
        // An outcome with no items gives the empty string.
        assertEquals("", f.formatFailures(new ParseOutcome() { }));
    }

    @Test
    void pathTokenizerSplitsSegments() {
        PathTokenizer t = new PathTokenizer();
        // A quoted bracket name yields its bare name, a numeric index keeps its brackets, and a
        // double dot becomes its own segment.
        t.setPath("a.b['c'][0]..e");
        List<String> seen = new ArrayList<String>();
        while (t.hasMoreSegments()) {
            seen.add(t.nextSegment());
        }
        assertEquals(List.of("a", "b", "c", "[0]", "..", "e"), seen);
        // Once the segments run out, nextSegment returns null instead of throwing.
        assertNull(t.nextSegment());
    }

    @Test
    void errorCodesMapBothWays() {
        // Each pair is a legacy code and its standard code; 7 maps to itself both ways.
        int[][] pairs = {{-5, 5003}, {-6, 5000}, {4, 5002}, {5, 5001}, {7, 7}};
        for (int[] p : pairs) {
            assertEquals(p[1], ErrorCodeMapper.toStandardCode(p[0]));
            assertEquals(p[0], ErrorCodeMapper.toLegacyCode(p[1]));
        }
    }
}

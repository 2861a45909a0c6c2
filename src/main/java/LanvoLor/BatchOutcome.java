package LanvoLor;

import java.util.List;
import java.util.Vector;

/**
 * The outcome of a batch: one item per entry of the batch, in order.
 */
public class BatchOutcome implements ParseOutcome {

    private final Vector<OutcomeItem> items = new Vector<OutcomeItem>();

    public void add(OutcomeItem item) {
        items.add(item);
    }

    public List<OutcomeItem> getItems() {
        return items;
    }
}

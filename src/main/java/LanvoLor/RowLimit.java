package LanvoLor;

/**
 * Where the next page of a paged result starts: the rows@next value an op left on its last row.
 */
public class RowLimit {
    private final String next;

    public RowLimit(String next) {
        this.next = next;
    }

    public String getNext() {
        return next;
    }

    @Override
    public String toString() {
        return next;
    }
}

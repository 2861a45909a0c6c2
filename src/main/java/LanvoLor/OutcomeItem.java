package LanvoLor;

/**
 * One entry of a batch, under its key: pending until it fails or completes with a response.
 */
public class OutcomeItem {

    private final String key;
    private boolean failed = false;
    private boolean completed = false;
    private Object response = null;

    public OutcomeItem(String key) {
        this.key = key;
    }

    public void fail() {
        failed = true;
    }

    public void complete(Object response) {
        completed = true;
        this.response = response;
    }

    public String getKey() {
        return key;
    }

    public boolean isFailed() {
        return failed;
    }

    public boolean isCompleted() {
        return completed;
    }

    public Object getResponse() {
        return response;
    }
}

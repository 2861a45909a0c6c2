package LanvoLor;

/**
 * The response to one entry of a batch; its result may be missing.
 */
public class ItemResponse {

    private final Object result;

    public ItemResponse(Object result) {
        this.result = result;
    }

    public Object getResult() {
        return result;
    }
}

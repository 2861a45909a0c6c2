package LanvoLor;

/**
 * Told of what happens to a result cursor.
 */
public interface ResultListener {
    void onEvent(Object event) throws Exception;
}

package LanvoLor;

/**
 * Receives a transfer's progress and events.
 */
public interface TransferListener {

    void onProgress(int bytesReceived, int bytesTotal, boolean[] cancelled);

    void onEvent(int eventType, String eventKey, String nodeID,
            long speed, String range, String baseURL, String message);
}

/*
 * Specializes the generic transfer base with its own request and response types and passes 9 to
 * the base constructor. It rejects five config property names before the base validation runs. It
 * forwards progress and event callbacks to the target object when that object implements
 * TransferListener.
 */
package LanvoLor;

import java.util.Vector;

public class TransferConfig extends TransferBase<TransferSettings, TransferRequest, TransferResponse> {
    
    /**
     * The lists are created eagerly, and their getters also recreate them when they are null. So
     * the overridden getters never hand null to the base class.
     */
    private Vector partList = new Vector();
    private Vector tagList = new Vector();
    private Vector eventList = new Vector();
    
    private TransferListener progressListener = null;

    /**
     * The target is kept as a listener only if it implements TransferListener. Otherwise
     * progressListener stays null and both callbacks do nothing.
     */
    public TransferConfig(Object target, Object sync) {
        super(target, sync, 9);
        if (target instanceof TransferListener) {
            this.progressListener = (TransferListener) target;
        }
    }

    @Override
    protected TransferRequest newRequest() {
        return new TransferRequest();
    }

    @Override
    protected TransferResponse newResponse() {
        return new TransferResponse();
    }

    @Override
    protected Vector getPartList() {
        if (this.partList == null) {
            this.partList = new Vector();
        }
        return this.partList;
    }

    @Override
    protected Vector getTagList() {
        if (this.tagList == null) {
            this.tagList = new Vector();
        }
        return this.tagList;
    }

    @Override
    protected Vector getEventList() {
        if (this.eventList == null) {
            this.eventList = new Vector();
        }
        return this.eventList;
    }

    @Override
    protected String validateConfigProperty(ConfigProperty configProperty) throws TransferException {
        if (configProperty.isNamed("EnableTransferAcceleration") ||
                configProperty.isNamed("UseTransferAcceleration") ||
                configProperty.isNamed("ProductToken") ||
                configProperty.isNamed("UserToken") ||
                configProperty.isNamed("UseServerSideEncryption")) {
            throw new TransferException(202, "Unknown config property name \""
                    + configProperty.getName() + "\".");
        }
        return super.validateConfigProperty(configProperty);
    }

    @Override
    public void onProgress(int bytesReceived, int bytesTotal, boolean[] cancelled) {
        if (this.progressListener != null) {
            this.progressListener.onProgress(bytesReceived, bytesTotal, cancelled);
        }
    }

    @Override
    public void onEvent(int eventType, String eventKey, String nodeID,
            long speed, String range, String baseURL, String message) {
        if (this.progressListener != null) {
            this.progressListener.onEvent(eventType, eventKey, nodeID, speed, range, baseURL, 
                    message);
        }
    }
}

package LanvoLor;

import java.util.Hashtable;
import java.util.Vector;

/**
 * Base of the transfer components: keeps the config properties given to config and hears the
 * transfer's progress and events.
 */
public abstract class TransferBase<S extends TransferSettings, Q extends TransferRequest, R extends TransferResponse>
        implements TransferListener {

    protected final Object target;
    protected final Object sync;
    protected final int kind;

    private Hashtable<String, String> configProperties = new Hashtable<String, String>();

    protected TransferBase(Object target, Object sync, int kind) {
        this.target = target;
        this.sync = sync;
        this.kind = kind;
    }

    protected abstract Q newRequest();

    protected abstract R newResponse();

    protected abstract Vector getPartList();

    protected abstract Vector getTagList();

    protected abstract Vector getEventList();

    /**
     * "Name=Value" checks the property through validateConfigProperty and keeps the value it
     * returns; "Name" alone returns the value kept under that name ("" if none). Names are
     * case-insensitive.
     */
    public String config(String setting) throws TransferException {
        ConfigProperty configProperty = new ConfigProperty(setting);
        String key = configProperty.getName().toLowerCase();
        if (setting.indexOf('=') < 0) {
            String value = this.configProperties.get(key);
            return value == null ? "" : value;
        }
        String value = validateConfigProperty(configProperty);
        this.configProperties.put(key, value);
        return value;
    }

    /**
     * Checks a property before it is kept and returns the value to keep; an empty name is refused.
     */
    protected String validateConfigProperty(ConfigProperty configProperty) throws TransferException {
        if (configProperty.getName().length() == 0) {
            throw new TransferException(202, "Missing config property name.");
        }
        return configProperty.getValue();
    }
}

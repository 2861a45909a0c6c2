package LanvoLor;

import java.util.Hashtable;

/**
 * A database connection's settings: its connection properties by case-insensitive name.
 */
public class Database {

    protected final Hashtable<String, String> properties = new Hashtable<String, String>();

    public Database() {
    }

    /** a database with the other one's properties */
    public Database(Database other) {
        this.properties.putAll(other.properties);
    }

    public String getProperty(String name) {
        return properties.get(name.toLowerCase());
    }

    public void setProperty(String name, String value) {
        if (value == null) {
            properties.remove(name.toLowerCase());
        } else {
            properties.put(name.toLowerCase(), value);
        }
    }

    /** the connection properties, keyed by lower-case name */
    public Hashtable<String, String> getProperties() {
        return properties;
    }
}

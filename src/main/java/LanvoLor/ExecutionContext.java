package LanvoLor;

import java.util.Hashtable;
import java.util.Vector;

/**
 * What an op gets when it runs: the run's attributes, its objects, parameters and
 * connection properties, and the output values of the row being built.
 */
public class ExecutionContext {

    private ParameterMap attributes = new ParameterMap();
    private ParameterMap parameters = new ParameterMap();
    private Hashtable<String, String> properties = new Hashtable<String, String>();
    private final Hashtable<String, Object> objects = new Hashtable<String, Object>();
    private ParameterMap output = new ParameterMap();
    private final Vector<ParameterMap> rows = new Vector<ParameterMap>();

    /** the run's attribute of that name, case-insensitive; null if absent */
    public String get(String name) {
        return attributes.get(name);
    }

    /** all the run's attributes */
    public ParameterMap get() {
        return attributes;
    }

    public int count(String name) {
        return attributes.getCount(name);
    }

    public void set(String name, String value) {
        attributes.set(name, value);
    }

    public ParameterMap getParameters() {
        return parameters;
    }

    public String getParameter(String name) {
        return parameters.get(name);
    }

    /** the connection properties */
    public Hashtable<String, String> getProperties() {
        return properties;
    }

    public void setProperties(Hashtable<String, String> properties) {
        this.properties = properties;
    }

    public Object getObject(String name) {
        return objects.get(name);
    }

    public void setObject(String name, Object value) {
        if (value == null) {
            objects.remove(name);
        } else {
            objects.put(name, value);
        }
    }

    /** sets a value of the row being built */
    public void put(String name, String value) {
        output.set(name, value);
    }

    /** the row being built */
    public ParameterMap getOutput() {
        return output;
    }

    /** removes the values of the row being built whose names match the pattern ('*' for any text) */
    public void filter(String pattern) {
        String regex = "\\Q" + pattern.toLowerCase().replace("*", "\\E.*\\Q") + "\\E";
        for (String name : output.getNames()) {
            if (name.toLowerCase().matches(regex)) {
                output.remove(name);
            }
        }
    }

    /** hands on the row being built and starts a new one */
    public void complete() throws DataException {
        ParameterMap row = output;
        output = new ParameterMap();
        addRow(row);
    }

    /** receives each completed row; kept in the row list unless overridden */
    protected void addRow(ParameterMap row) throws DataException {
        rows.add(row);
    }

    public Vector<ParameterMap> getRows() {
        return rows;
    }
}

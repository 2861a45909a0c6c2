package LanvoLor;

import java.util.Vector;

/**
 * The named parameters of a statement (@name in its text), in the order they were set.
 */
public class QueryParameters {
    private final Vector<String> names;
    private final Vector<String> values;

    public QueryParameters() {
        this(0);
    }

    public QueryParameters(int capacity) {
        names = new Vector<String>(capacity);
        values = new Vector<String>(capacity);
    }

    /** sets the parameter's value; the name may be written with or without its '@' */
    public void set(String name, String value) {
        if (name.startsWith("@")) {
            name = name.substring(1);
        }
        for (int i = 0; i < names.size(); i++) {
            if (names.get(i).equalsIgnoreCase(name)) {
                values.set(i, value);
                return;
            }
        }
        names.add(name);
        values.add(value);
    }

    public int size() {
        return names.size();
    }

    public String getName(int index) {
        return names.get(index);
    }

    public String getValue(int index) {
        return values.get(index);
    }
}

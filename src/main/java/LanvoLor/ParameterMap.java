/*
 * Keeps each name's values in two maps keyed by the lower-cased name: values holds the value list,
 * and names keeps the spelling used when the name was first set, which getNames returns in
 * insertion order. The single-name get, set and getCount split a "name#n" suffix through indexOf
 * and baseName, while the (name, index) overloads take a base name and a zero-based index
 * directly.
 */
package LanvoLor;

import java.util.LinkedHashMap;
import java.util.Vector;

/**
 * Named values, case-insensitive, each name holding a list of values by index.
 * A name written "name#n" stands for the n-th value (from 1) of "name".
 */
public class ParameterMap {

    private final LinkedHashMap<String, String> names = new LinkedHashMap<String, String>();
    private final LinkedHashMap<String, Vector<String>> values = new LinkedHashMap<String, Vector<String>>();

    /** the index n-1 of "name#n"; -1 when the name has no index */
    private static int indexOf(String name) {
        // Example: "item#3" gives index 2, but "#2" (the '#' at position 0) or a suffix that isn't
        // a positive number gives -1, and the whole text stays the name.
        int i = name.lastIndexOf('#');
        if (i > 0) {
            int n = StringUtils.toInt(name.substring(i + 1), -1);
            if (n > 0) {
                return n - 1;
            }
        }
        return -1;
    }

    private static String baseName(String name) {
        return indexOf(name) < 0 ? name : name.substring(0, name.lastIndexOf('#'));
    }

    public String get(String name) {
        return getValue(name);
    }

    public String getValue(String name) {
        if (name == null) {
            return null;
        }
        int index = indexOf(name);
        // A name without a suffix reads its first value.
        return getValue(baseName(name), index < 0 ? 0 : index);
    }

    public String getValue(String name, int index) {
        Vector<String> v = values.get(name.toLowerCase());
        return v == null || index < 0 || index >= v.size() ? null : v.get(index);
    }

    public int getCount(String name) {
        // The suffix is dropped, so "a#2" counts every value of "a".
        Vector<String> v = values.get(baseName(name).toLowerCase());
        return v == null ? 0 : v.size();
    }

    public int count(String name) {
        return getCount(name);
    }

    public String[] getNames() {
        return names.values().toArray(new String[0]);
    }

    public void set(String name, String value) {
        int index = indexOf(name);
        set(baseName(name), value, index < 0 ? 0 : index);
    }

    public void set(String name, String value, int index) {
        String key = name.toLowerCase();
        Vector<String> v = values.get(key);
        if (v == null) {
            v = new Vector<String>();
            values.put(key, v);
            // Only the first spelling is kept; later sets in another case leave it unchanged.
            names.put(key, name);
        }
        if (v.size() <= index) {
            // Growing pads with nulls: setting "a#3" on a new name gives [null, null, value] and a
            // count of 3.
            v.setSize(index + 1);
        }
        v.set(index, value);
    }

    public void remove(String name) {
        values.remove(name.toLowerCase());
        names.remove(name.toLowerCase());
    }

    /** the first value of every name that matches the pattern, where '*' stands for any text */
    public String[] getValues(String pattern) {
        Vector<String> res = new Vector<String>();
        // Example: "Acc*" becomes \Qacc\E.*\Q\E, which matches every lower-cased key starting with
        // "acc"; other regex characters stay literal.
        String regex = "\\Q" + pattern.toLowerCase().replace("*", "\\E.*\\Q") + "\\E";
        for (String key : values.keySet()) {
            if (key.matches(regex) && values.get(key).size() > 0) {
                res.add(values.get(key).get(0));
            }
        }
        return res.toArray(new String[0]);
    }
}

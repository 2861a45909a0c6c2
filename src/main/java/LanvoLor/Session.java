package LanvoLor;

import java.util.AbstractMap;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Vector;

/**
 * Keyed values of a script run, with named child sessions (nodes), a selected child that
 * setValue writes into, and an inherited session whose values show through where this one has none.
 */
public class Session
{
    private final LinkedHashMap<String, String> values = new LinkedHashMap<String, String>();
    private final LinkedHashMap<String, Session> children = new LinkedHashMap<String, Session>();
    private Session inherits = null;
    private Session selected = null;

    public Session()
    {
    }

    /** sets a value of this session; null removes it */
    public void putValue(String key, String value)
    {
        if (value == null)
            values.remove(key);
        else
            values.put(key, value);
    }

    /** copies the other session's values and children into this one */
    public void merge(Session other)
    {
        values.putAll(other.values);
        for (Map.Entry<String, Session> e : other.children.entrySet())
        {
            Session child = children.get(e.getKey());
            if (child == null)
            {
                child = new Session();
                children.put(e.getKey(), child);
            }
            child.merge(e.getValue());
        }
    }

    /** a parameter is kept as the value "_name" */
    public void setParameter(String paramName, String paramValue) throws DataException
    {
        if (StringUtils.isEmpty(paramName))
            throw ErrorFactory.create("A session parameter needs a name.");
        putValue("_" + paramName, paramValue);
    }

    /** selects the child that setValue writes into */
    public void selectElement(String cfgElemName) throws DataException
    {
        selected = getChild(cfgElemName, false);
    }

    public void clear()
    {
        values.clear();
        children.clear();
        selected = null;
    }

    /** the named child; created when missing if asked, else a missing one is refused */
    public Session getChild(String cfgItemName, boolean createIfNotExist) throws DataException
    {
        Session child = children.get(cfgItemName);
        if (child == null)
        {
            if (!createIfNotExist)
                throw ErrorFactory.create("No session element {0}.", cfgItemName);
            child = new Session();
            children.put(cfgItemName, child);
        }
        return child;
    }

    /** starts (inherit true) or ends inheriting the other session's values */
    public void inherit(Session inherits, boolean inherit) throws DataException
    {
        if (!inherit)
        {
            if (this.inherits == inherits)
                this.inherits = null;
            return;
        }
        for (Session s = inherits; s != null; s = s.inherits)
        {
            if (s == this)
                throw ErrorFactory.create("A session cannot inherit from itself.");
        }
        this.inherits = inherits;
    }

    public String getString(String key, boolean throwOnMissingOrInvalidValue) throws DataException
    {
        String value = getValue(key, false);
        if (value == null && throwOnMissingOrInvalidValue)
            throw ErrorFactory.create("No session value {0}.", key);
        return value;
    }

    /** the value held at that level of inheritance: 0 this session, 1 the one it inherits, ... */
    public String getStringAtLevel(String key, boolean throwOnMissingOrInvalidValue, int accessLevel) throws DataException
    {
        Session s = this;
        for (int i = 0; i < accessLevel && s != null; i++)
            s = s.inherits;
        String value = s == null ? null : s.values.get(key);
        if (value == null && throwOnMissingOrInvalidValue)
            throw ErrorFactory.create("No session value {0} at level {1}.", key, accessLevel);
        return value;
    }

    /** the value as a number; 0 when missing (unless refused), a value that is no number is refused */
    public int getInt(String key, boolean throwIfMissing) throws DataException
    {
        String value = getString(key, throwIfMissing);
        if (value == null)
            return 0;
        try
        {
            return Integer.parseInt(value.trim());
        }
        catch (NumberFormatException e)
        {
            throw ErrorFactory.create("Session value {0} is not a number: {1}.", key, value);
        }
    }

    /** the keys (own and inherited) starting with the prefix; only the rest of each key if asked */
    public Vector getKeysWithPrefix(String prefix, boolean suffixAfterPrefix)
    {
        Vector res = new Vector();
        for (Object k : asMap().keySet())
        {
            String key = (String)k;
            if (key.startsWith(prefix))
                res.add(suffixAfterPrefix ? key.substring(prefix.length()) : key);
        }
        return res;
    }

    /** the value; raw gives this session's own value only, else an inherited one shows through */
    public String getValue(String key, boolean getRaw)
    {
        String value = values.get(key);
        if (value == null && !getRaw && inherits != null)
            value = inherits.getValue(key, false);
        return value;
    }

    /** this session's own key/value pairs */
    public ArrayList getEntries()
    {
        ArrayList res = new ArrayList();
        for (Map.Entry<String, String> e : values.entrySet())
            res.add(new AbstractMap.SimpleEntry<String, String>(e.getKey(), e.getValue()));
        return res;
    }

    /** a value by path: "child/child/key" */
    public String lookup(String key)
    {
        int i = key.indexOf('/');
        if (i < 0)
            return getValue(key, false);
        Session child = children.get(key.substring(0, i));
        return child == null ? null : child.lookup(key.substring(i + 1));
    }

    /** every value, inherited ones under this session's own */
    public HashMap asMap()
    {
        HashMap res = inherits == null ? new HashMap() : inherits.asMap();
        res.putAll(values);
        return res;
    }

    /** own keys starting with the prefix; with prefixIsDoubleSlash also those of every child, as "child/key" */
    public Vector findKeys(String prefix, boolean prefixIsDoubleSlash)
    {
        Vector res = new Vector();
        for (String key : values.keySet())
        {
            if (key.startsWith(prefix))
                res.add(key);
        }
        if (prefixIsDoubleSlash)
        {
            for (Map.Entry<String, Session> e : children.entrySet())
            {
                for (Object k : e.getValue().findKeys(prefix, true))
                    res.add(e.getKey() + "/" + k);
            }
        }
        return res;
    }

    /** makes the key name the child node, creating the node */
    public void putNode(String key, String node) throws DataException
    {
        if (StringUtils.isEmpty(key))
            throw ErrorFactory.create("A session node needs a key.");
        getChild(node, true);
        values.put(key, node);
    }

    /** true when the key holds that value (or node name) */
    public boolean hasValue(String key, String node)
    {
        return node != null && node.equals(getValue(key, false));
    }

    /** sets a value of the selected child, or of this session when none is selected */
    public void setValue(String key, String value) throws DataException
    {
        if (StringUtils.isEmpty(key))
            throw ErrorFactory.create("A session value needs a key.");
        (selected != null ? selected : this).putValue(key, value);
    }

    /** renames a child node and the keys naming it */
    public void renameNode(String node, String nodeName)
    {
        Session child = children.remove(node);
        if (child == null)
            return;
        children.put(nodeName, child);
        for (Map.Entry<String, String> e : values.entrySet())
        {
            if (node.equals(e.getValue()))
                e.setValue(nodeName);
        }
    }

    /** a list is kept as key#1, key#2, ... */
    public void putList(String key, Vector v)
    {
        for (int i = 0; i < v.size(); i++)
            putValue(key + "#" + (i + 1), StringUtils.asString(v.get(i)));
    }
}

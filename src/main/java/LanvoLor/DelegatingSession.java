/*
 * Implements a Session that holds no entries of its own. Each override fetches
 * visitor.getSession() at the moment of the call and forwards the arguments and the result
 * unchanged. Which session receives a call therefore follows whatever session the visitor reports
 * at that time, not the one it had when this object was built.
 */
package LanvoLor;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Vector;

/**
 * Session that forwards every call to the visitor's current session.
 */
public class DelegatingSession extends Session
{
    /**
     * Set once in the constructor. If it is null, every forwarded call throws
     * NullPointerException.
     */
    private ProcessState visitor = null;
    
    String paramPrefix = "_";
    
    public DelegatingSession(ProcessState visitor)
    {
        // The base Session built here is not read or written by any of the overrides below.
        super();
        this.visitor = visitor;
    }

    @Override
    public void putValue(String key, String value)
    {
        this.visitor.getSession().putValue(key, value);
    }

    @Override
    public void merge(Session other)
    {
        this.visitor.getSession().merge(other);
    }

    @Override
    public void setParameter(String paramName, String paramValue) throws DataException
    {
        this.visitor.getSession().setParameter(paramName, paramValue);
    }

    @Override
    public void selectElement(String cfgElemName) throws DataException
    {
        this.visitor.getSession().selectElement(cfgElemName);
    }

    @Override
    public void clear()
    {
        this.visitor.getSession().clear();
    }

    @Override
    public Session getChild(String cfgItemName, boolean createIfNotExist) throws DataException
    {
        // The child comes from the current target session and is returned as is, so calls made on
        // it go straight to that child rather than through this delegate.
        return this.visitor.getSession().getChild(cfgItemName, createIfNotExist);
    }

    @Override
    public void inherit(Session inherits, boolean inherit) throws DataException
    {
        this.visitor.getSession().inherit(inherits, inherit);
    }

    @Override
    public String getString(String key, boolean throwOnMissingOrInvalidValue) throws DataException
    {
        return this.visitor.getSession().getString(key, throwOnMissingOrInvalidValue);
    }

    @Override
    public String getStringAtLevel(String key, boolean throwOnMissingOrInvalidValue, int accessLevel) throws DataException
    {
        return this.visitor.getSession().getStringAtLevel(key, throwOnMissingOrInvalidValue, accessLevel);
    }

    @Override
    public int getInt(String key, boolean throwIfMissing) throws DataException
    {
        return this.visitor.getSession().getInt(key, throwIfMissing);
    }

    @Override
    public Vector getKeysWithPrefix(String prefix, boolean suffixAfterPrefix)
    {
        return this.visitor.getSession().getKeysWithPrefix(prefix, suffixAfterPrefix);
    }

    @Override
    public String getValue(String key, boolean getRaw)
    {
        return this.visitor.getSession().getValue(key, getRaw);
    }

    @Override
    public ArrayList getEntries()
    {
        // Whatever the current session returns is passed back unchanged, so whether it is shared
        // with that session depends on the session's own implementation.
        return this.visitor.getSession().getEntries();
    }

    @Override
    public String lookup(String key)
    {
        return this.visitor.getSession().lookup(key);
    }

    @Override
    public HashMap asMap()
    {
        return this.visitor.getSession().asMap();
    }

    @Override
    public Vector findKeys(String prefix, boolean prefixIsDoubleSlash)
    {
        return this.visitor.getSession().findKeys(prefix, prefixIsDoubleSlash);
    }

    @Override
    public void putNode(String key, String node) throws DataException
    {
        this.visitor.getSession().putNode(key, node);
    }

    @Override
    public boolean hasValue(String key, String node)
    {
        return this.visitor.getSession().hasValue(key, node);
    }

    @Override
    public void setValue(String key, String value) throws DataException
    {
       // Exceptions thrown by the target session pass through unchanged.
       this.visitor.getSession().setValue(key, value);
    }

    @Override
    public void renameNode(String node, String nodeName)
    {
        this.visitor.getSession().renameNode(node, nodeName);
    }

    @Override
    public void putList(String key, Vector v)
    {
        this.visitor.getSession().putList(key, v);
    }
}

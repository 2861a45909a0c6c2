package LanvoLor;

import java.util.Vector;

/**
 * A list of nodes; a clone copies the nodes too.
 */
public class NodeList<T> extends Vector<T> implements CloneableNode
{
    private static final long serialVersionUID = 1L;

    @Override
    @SuppressWarnings("unchecked")
    public Object clone()
    {
        NodeList<T> copy = new NodeList<T>();
        for (T item : this)
            copy.add(item instanceof CloneableNode ? (T)((CloneableNode)item).clone() : item);
        return copy;
    }
}

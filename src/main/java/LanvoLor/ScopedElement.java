package LanvoLor;

import java.util.Enumeration;

public class ScopedElement implements ElementHandler
{
    /**
     * Names under which this element is recognised.
     */
    static final ElementNameSet ELEMENT_NAMES = new ElementNameSet(
            "first", "rsb:first", "api:first", "arc:first");

    /**
     * Element name.
     */
    private String elementName = null;

    /** Reference to an element context of this object. */
    private ConfigElement element;

    /**
     * Initializing constructor.
     * @param elem Element context to use.
     */
    public ScopedElement(ConfigElement elem) throws ConfigException
    {
        this.element = elem;
        this.elementName = ELEMENT_NAMES.match(elem);

        ElementChecks.validateParent(this.element.getParent());

        if (element.getParent().handler instanceof CallElement || element.getParent().handler instanceof EnumElement)
        {
            if (element.attributes != null && element.attributes.size() != 0)
                throw new ConfigException(getElementName(), 
                        getElementName() + " should not have any attributes.", this.element);
        }
        else
            throw new ConfigException(getElementName(), 
                    getElementName() + " can only be within " +
                    ElementNameSet.siblingName(getElementName(), "call") + " or " + 
                    ElementNameSet.siblingName(getElementName(), "enum") + ".", 
                    element);
    }

    /**
     * Visitor's entry point -- all child elements must be visited.
     */
    @Override
    public void accept(ElementVisitor visitor) throws EngineException 
    {
        visitor.setPosition(element.position);
        visitor.enter(this);

        try
        {
            Enumeration elements = element.getChildren().elements();
            while (elements.hasMoreElements())
            {
                ElementHandler obj = (ElementHandler)((ConfigElement)elements.nextElement()).handler;
                if (obj != null)
                    obj.accept(visitor);
            }
        }
        catch (EngineException ex)
        {
            visitor.onError(this, ex);
            throw ex;
        }
        finally
        {
            visitor.leave(this);
        }
    }

    /**
     * Returns the element name.
     * @return Element name.
     */
    public String getElementName()
    {
        return elementName;
    }
}

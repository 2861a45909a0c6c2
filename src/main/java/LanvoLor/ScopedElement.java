/*
 * Handles a script element that may appear only directly inside a call or enum element. The
 * constructor takes its local name from ELEMENT_NAMES, validates the parent, and rejects any
 * attributes. process visits the child elements in order inside an enter/exit pair on the visitor.
 */
package LanvoLor;

import java.util.Enumeration;

public class ScopedElement implements ScriptHandler
{
    /**
     * Names under which this element is recognised.
     */
    static final ElementKeyword ELEMENT_NAMES = new ElementKeyword(
            "first", "rsb:first", "api:first", "arc:first");

    /**
     * Element name.
     */
    private String elementName = null;

    /** Reference to an element context of this object. */
    private ScriptElement element;

    /**
     * Initializing constructor.
     * @param elem Element context to use.
     */
    public ScopedElement(ScriptElement elem) throws ElementException
    {
        this.element = elem;
        // The local name obtained here is the one used in every error message below.
        this.elementName = ELEMENT_NAMES.localName(elem);

        ElementChecks.validateParent(this.element.getParent());

        // The parent's handler must be a CallElement or an EnumElement; any other parent raises an
        // error that names both allowed parent elements.
        if (element.getParent().handler instanceof CallElement || element.getParent().handler instanceof EnumElement)
        {
            if (element.attributes != null && element.attributes.size() != 0)
                throw new ElementException(getElementName(), 
                        getElementName() + " should not have any attributes.", this.element);
        }
        else
            throw new ElementException(getElementName(), 
                    getElementName() + " can only be within " +
                    ElementKeyword.siblingName(getElementName(), "call") + " or " + 
                    ElementKeyword.siblingName(getElementName(), "enum") + ".", 
                    element);
    }

    /**
     * Visitor's entry point -- all child elements must be visited.
     */
    @Override
    public void process(ProcessState visitor) throws DataException 
    {
        visitor.setLocation(element.location);
        // enter is paired with exit in the finally block, so exit runs whether the children
        // succeed or fail.
        visitor.enter(this);

        try
        {
            Enumeration elements = element.getChildren().elements();
            while (elements.hasMoreElements())
            {
                ScriptHandler handler = ((ScriptElement)elements.nextElement()).handler;
                // Children without a handler are skipped.
                if (handler != null)
                    handler.process(visitor);
            }
        }
        catch (DataException ex)
        {
            // The visitor is told about the failure before the exception is rethrown, and exit
            // still runs afterwards.
            visitor.fail(this, ex);
            throw ex;
        }
        finally
        {
            visitor.exit(this);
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

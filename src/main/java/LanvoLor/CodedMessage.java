/*
 * A MessageBase built from a numeric code and message text.
 */
package LanvoLor;

class CodedMessage extends MessageBase
{
    /**
     * Initializing constructor.
     */
    CodedMessage(int code, String message)
    {
        super(code, message);
    }
}

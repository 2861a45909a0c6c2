package LanvoLor;

/**
 * A message with a numeric code.
 */
abstract class MessageBase
{
    protected final int code;
    protected final String message;

    MessageBase(int code, String message)
    {
        this.code = code;
        this.message = message;
    }
}

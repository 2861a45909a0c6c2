/*
 * Converts the first argument's first character to its UTF-16 code as a decimal string.
 */
package LanvoLor;

public class CharCodeFunction extends FunctionBase implements ScriptFunction {
    @Override
    public String call(final String[] array) throws DataException {
        // Stays "0" for a missing, null or empty first argument; for "A" the result is "65".
        String result = "0";
        if (array.length > 0 && array[0] != null && array[0].length() > 0)
        {
            char firstChar = array[0].charAt(0);
            result = ((int) firstChar) + "";
        }
        return result;
    }
}

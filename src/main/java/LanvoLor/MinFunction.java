package LanvoLor;

import java.math.BigDecimal;

/**
 * Minimum function.
 */
public class MinFunction
    implements ScriptFunction
{
    /**
     * Returns the minimum of all values passed.
     * @return The minimum formatted as a string; zero when no values are passed.
     */
    @Override
    public String evaluate(String[] vals, String[] types) throws DataException
    {
        BigDecimal result = BigDecimal.ZERO;
       
        for (int i = 0; i < vals.length; i++)
        {
            BigDecimal val = Decimals.parse(vals[i], BigDecimal.ZERO);
            
            if (i == 0)
            {
                result = val;
            }
            else
            {
                result = result.min(val);
            }
        }
        
        return Decimals.format(result);
    }
}

/*
 * Scalar SQRT function that parses its first text argument as a number and returns the square root
 * as text; any extra arguments are ignored.
 */
package LanvoLor;

public class SqrtFunction extends NumericFunction implements ScalarFunction {
   @Override
   public String evaluate(String[] args) throws DataException {
      if (args.length < 1) {
         throw ErrorFactory.create("SQRT", "You must set one parameter.", new Object[0]);
      } else {
         double[] parsed = new double[1];
         if (!NumberParser.tryParse(args[0], parsed)) {
            NumberParser.reportInvalid("SQRT", args[0]);
         }

         // Uses Java's double-to-string form, so "9" gives "3.0" and a negative input gives "NaN".
         return "" + Math.sqrt(parsed[0]);
      }
   }
}

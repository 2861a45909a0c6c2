/*
 * Replaces every match of a regular expression with replacement text, starting from an optional
 * index. An empty input is returned unchanged.
 */
package LanvoLor;

public class RegexReplaceFunction extends StringFunction implements ScalarFunction {
   @Override
   public String evaluate(String value, String[] args) throws DataException {
      if (args.length < 2) {
         throw new DataException(
            StringUtils.functionName(this), "You must provide both the search string and the replacement text to regexreplace."
         );
      } else if (StringUtils.isEmpty(value)) {
         return value;
      } else {
         int start = 0;
         if (args.length > 2) {
            start = StringUtils.parseIntOrDefault(args[2], 0);
         }
         // Start is clamped to 0..length, so "abcabc" with pattern b, replacement X and start 3
         // keeps "abc" and gives "abcaXc". An empty pattern returns the replacement alone.
         start = Math.max(0, Math.min(start, value.length()));

         if (StringUtils.isEmpty(args[0])) {
            return args[1];
         } else {
            String prefix = value.substring(0, start);
            String replaced = value.substring(start).replaceAll(args[0], args[1]);
            return prefix + replaced;
         }
      }
   }
}

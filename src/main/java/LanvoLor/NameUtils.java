package LanvoLor;

/**
 * Compares the names of query parts.
 */
public class NameUtils {
   /**
    * Whether two names are the same, ignoring case. A name is a text, the name of an
    * identifier or select item, or the SQL text of another expression.
    */
   public static boolean sameName(Object a, Object b) {
      String x = nameOf(a);
      String y = nameOf(b);
      return x != null && y != null && x.equalsIgnoreCase(y);
   }

   private static String nameOf(Object o) {
      if (o instanceof IdentifierExpression) {
         return ((IdentifierExpression)o).getName();
      } else if (o instanceof SelectItem) {
         return ((SelectItem)o).getName();
      } else {
         return o == null ? null : o.toString();
      }
   }
}

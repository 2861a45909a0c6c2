package LanvoLor;

/**
 * A list of expressions of a query being rewritten (select items, columns, grouping, FROM items).
 */
public class ExpressionList<T> extends NodeList<T> {
   private static final long serialVersionUID = 1L;
}

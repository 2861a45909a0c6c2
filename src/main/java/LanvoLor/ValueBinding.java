package LanvoLor;

import java.util.Map;

/**
 * Binds a WHERE comparison to the values it lets its column take: a LiteralValue for =,
 * a ListExpression for IN, a RangeExpression for &lt;, &lt;=, &gt;, &gt;=.
 */
public class ValueBinding extends Expression {
   private final Expression column;
   private final Expression value;

   public ValueBinding(Expression column, Expression value) {
      this.column = column;
      this.value = value;
   }

   /**
    * The comparison that binds.
    */
   public Expression getColumn() {
      return this.column;
   }

   public Expression getValue() {
      return this.value;
   }

   @Override
   public Object evaluate(Map<String, String> row) {
      return this.column.evaluate(row);
   }

   @Override
   public Object clone() {
      return new ValueBinding((Expression)this.column.clone(), (Expression)this.value.clone());
   }

   @Override
   public String toString() {
      return this.value.toString();
   }
}

package LanvoLor;

import java.util.Map;

/**
 * The values between a start and an end; either may be open (null).
 */
public class RangeExpression extends Expression {
   private final Expression start;
   private final Expression end;

   public RangeExpression(Expression start, Expression end) {
      this.start = start;
      this.end = end;
   }

   public Expression getStart() {
      return this.start;
   }

   public Expression getEnd() {
      return this.end;
   }

   /**
    * A range is no value of its own: it is read by the comparison bound to it.
    */
   @Override
   public Object evaluate(Map<String, String> row) {
      return null;
   }

   @Override
   public Object clone() {
      return new RangeExpression(this.start == null ? null : (Expression)this.start.clone(), this.end == null ? null : (Expression)this.end.clone());
   }

   @Override
   public String toString() {
      return (this.start == null ? "" : this.start.toString()) + ".." + (this.end == null ? "" : this.end.toString());
   }
}

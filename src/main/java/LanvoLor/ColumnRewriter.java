package LanvoLor;

import java.util.Hashtable;

/**
 * Rewrites a WHERE for a query over an inner query.
 */
public class ColumnRewriter {
   /**
    * An inner source in Mode.Immediate takes the WHERE itself: nothing is left for the outer
    * query (null). Otherwise the inner source reads every slice: each column of the WHERE gets an
    * inner item (found or added under a generated alias) and is added to the inner grouping, and
    * the WHERE over those items is returned for the outer query.
    */
   public static SqlNode rewrite(RewriteContext context, SelectQuery query, SqlNode where, QueryBuilder builder, ExpressionList outerItems, ExpressionList innerItems, Hashtable<String, String> aggregates, ExpressionList existing) {
      SelectSource inner = builder.getSource();
      if (!(inner instanceof SlicedSource) || ((SlicedSource)inner).getMode() == SlicedSource.Mode.Immediate) {
         inner.setWhere(where);
         return null;
      } else {
         return rewriteNode(context, (Expression)where, builder, innerItems);
      }
   }

   private static Expression rewriteNode(RewriteContext context, Expression e, QueryBuilder builder, ExpressionList innerItems) {
      if (e == null) {
         return null;
      } else if (e instanceof IdentifierExpression) {
         String alias = QueryRewriter.findOrAdd(context, new SelectItem(e, null), innerItems);
         ExpressionList<Expression> groupBy = builder.getSource().getGroupBy();
         boolean grouped = false;
         for(Expression g : groupBy) {
            grouped |= g.toString().equalsIgnoreCase(e.toString());
         }

         if (!grouped) {
            groupBy.add((Expression)e.clone());
         }

         return new IdentifierExpression(builder.getName(), alias);
      } else if (e instanceof NestedComparison) {
         return new NestedComparison((BinaryExpression)rewriteNode(context, ((NestedComparison)e).getOperand(), builder, innerItems));
      } else if (e instanceof Comparison) {
         Comparison comparison = (Comparison)e;
         return new Comparison(rewriteNode(context, comparison.getLeft(), builder, innerItems), comparison.getOperator(), rewriteNode(context, comparison.getRight(), builder, innerItems));
      } else if (e instanceof BinaryExpression) {
         BinaryExpression binary = (BinaryExpression)e;
         return new BinaryExpression(rewriteNode(context, binary.getLeft(), builder, innerItems), binary.getOperator(), rewriteNode(context, binary.getRight(), builder, innerItems));
      } else if (e instanceof ListExpression) {
         Expression[] items = ((ListExpression)e).getItems();
         Expression[] rewritten = new Expression[items.length];
         for(int i = 0; i < items.length; i++) {
            rewritten[i] = rewriteNode(context, items[i], builder, innerItems);
         }

         return new ListExpression(rewritten);
      } else if (e instanceof FunctionCall) {
         Expression[] arguments = ((FunctionCall)e).getArguments();
         Expression[] rewritten = new Expression[arguments.length];
         for(int i = 0; i < arguments.length; i++) {
            rewritten[i] = rewriteNode(context, arguments[i], builder, innerItems);
         }

         return new FunctionCall(((FunctionCall)e).getName(), rewritten);
      } else {
         return e;
      }
   }
}

package LanvoLor;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Hashtable;

/**
 * Rewrites a parsed SELECT into queries over generated inner items.
 */
public abstract class QueryRewriter {
   /**
    * The lookup is case-sensitive, so only upper-case function names count as aggregates.
    */
   private static final HashSet<String> AGGREGATES = new HashSet<>(Arrays.asList("COUNT", "SUM", "MIN", "MAX", "AVG"));

   private final SelectQuery query;

   public QueryRewriter(SelectQuery query) {
      this.query = query;
   }

   /**
    * Whether the rewriter leaves every query as it is.
    */
   public abstract boolean skipsRewrite();

   /**
    * Rewrites the query; null when it is left as it is.
    */
   public RewrittenQuery rewrite(RewriteContext context) throws Exception {
      // skipsRewrite is checked first, so a skipping rewriter never reaches the protected rewrite.
      return this.skipsRewrite() ? null : this.rewrite(this.query, context);
   }

   /**
    * Rewrites the query; null when it is left as it is. The base rewriter leaves every query as it is.
    */
   protected RewrittenQuery rewrite(SelectQuery query, RewriteContext context) throws Exception {
      return null;
   }

   /**
    * Whether the expression is an aggregate call or holds one.
    */
   static boolean hasAggregate(Expression e) {
      if (e instanceof FunctionCall) {
         FunctionCall call = (FunctionCall)e;
         if (AGGREGATES.contains(call.getName())) {
            return true;
         }

         for(Expression argument : call.getArguments()) {
            if (hasAggregate(argument)) {
               return true;
            }
         }
      } else if (e instanceof BinaryExpression) {
         // Identifiers, literals and any other kind of expression count as holding no aggregate.
         return hasAggregate(((BinaryExpression)e).getLeft()) || hasAggregate(((BinaryExpression)e).getRight());
      } else if (e instanceof Comparison) {
         return hasAggregate(((Comparison)e).getLeft()) || hasAggregate(((Comparison)e).getRight());
      }

      return false;
   }

   /**
    * For each item of the select list: finds the inner item with the same expression or adds one
    * under a generated alias (an alias that is already generated is kept), and adds the outer item
    * over it under that alias unless the existing outer items have it. With an aggregate map an
    * aggregate call is read in the outer item through the mapped aggregate (COUNT is summed).
    * @return false when an item can't be rewritten: an aggregate the map lacks, or an
    *         aggregate inside another expression.
    */
   protected static boolean findAndAdd(RewriteContext context, SelectQuery query, ExpressionList selectList, QueryBuilder builder, ExpressionList outerItems, ExpressionList innerItems, Hashtable<String, String> aggregates, ExpressionList existing) {
      for(Object o : selectList) {
         // A bare expression in the list is treated as an item with no alias.
         SelectItem item = o instanceof SelectItem ? (SelectItem)o : new SelectItem((Expression)o, null);
         Expression e = item.getExpression();
         String outer = null;
         if (aggregates != null && hasAggregate(e)) {
            // Only a top-level call is looked up in the map, so an aggregate inside another
            // expression, e.g. SUM(a) + 1, finds no name and fails the rewrite.
            if (e instanceof FunctionCall) {
               outer = aggregates.get(((FunctionCall)e).getName());
            }

            if (outer == null) {
               return false;
            }
         }

         // The inner item is found or added before the existing outer items are checked, so it is
         // added even when an outer item already has its alias.
         String alias = findOrAdd(context, item, innerItems);
         boolean found = false;
         for(Object x : existing) {
            if (x instanceof SelectItem && alias.equals(((SelectItem)x).getAlias())) {
               found = true;
            }
         }

         if (!found) {
            Expression reference = new IdentifierExpression(builder.getName(), alias);
            // With COUNT mapped to SUM, the outer item sums the inner count read through the
            // builder's name under the same alias.
            outerItems.add(new SelectItem(outer == null ? reference : new FunctionCall(outer, new Expression[]{reference}), alias));
         }
      }

      return true;
   }

   /**
    * The alias of the inner item with the item's expression; adds the item when there is none.
    */
   static String findOrAdd(RewriteContext context, SelectItem item, ExpressionList innerItems) {
      // Expressions are matched by their text, ignoring case; an inner item without an alias never
      // matches.
      String text = item.getExpression().toString();
      for(Object o : innerItems) {
         SelectItem inner = (SelectItem)o;
         if (inner.getExpression().toString().equalsIgnoreCase(text) && inner.getAlias() != null) {
            return inner.getAlias();
         }
      }

      // An alias that is already generated is kept, so rewriting a rewritten item gives the same
      // alias again.
      String alias = item.getAlias() != null && item.getAlias().startsWith(RewriteContext.ALIAS_PREFIX) ? item.getAlias() : context.nextAlias();
      // The expression is cloned so that the inner item does not share nodes with the original
      // query.
      innerItems.add(new SelectItem((Expression)item.getExpression().clone(), alias));
      return alias;
   }
}

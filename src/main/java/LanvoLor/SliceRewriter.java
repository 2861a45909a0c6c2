package LanvoLor;

import java.util.Hashtable;

/**
 * Rewrites the grouping of an inner query onto its items.
 */
public class SliceRewriter {
   /**
    * Gives each grouping expression an inner item (found or added under a generated alias).
    * @param qualified Whether the references carry the name of the inner query.
    * @return the references to those items, for the outer query to order by (a ListExpression
    *         when there are several); null when there is no grouping.
    */
   public static SqlNode rewrite(boolean qualified, SelectQuery query, RewriteContext context, ExpressionList groupBy, QueryBuilder builder, ExpressionList outerItems, ExpressionList innerItems, Hashtable<String, String> aggregates, ExpressionList existing) {
      if (groupBy == null || groupBy.size() == 0) {
         return null;
      } else {
         Expression[] references = new Expression[groupBy.size()];
         for(int i = 0; i < references.length; i++) {
            String alias = QueryRewriter.findOrAdd(context, new SelectItem((Expression)groupBy.get(i), null), innerItems);
            references[i] = qualified ? new IdentifierExpression(builder.getName(), alias) : new IdentifierExpression(alias);
         }

         return references.length == 1 ? references[0] : new ListExpression(references);
      }
   }
}

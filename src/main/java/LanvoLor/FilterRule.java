/*
 * Declares a filter rule's operations: setup from a context, applying to and matching filter
 * nodes, collecting nodes, and reporting completion, satisfaction and negation.
 */
package LanvoLor;

import java.util.List;

public interface FilterRule {
   void init(FilterContext context);

   boolean isFinished();

   FilterNode apply(FilterNode node) throws Exception;

   boolean isSatisfied();

   boolean matches(FilterNode node, FilterNode other, List<FilterNode> nodes) throws Exception;

   boolean setNegated(boolean negated);

   void collect(FilterNode node, List<FilterNode> nodes) throws Exception;
}

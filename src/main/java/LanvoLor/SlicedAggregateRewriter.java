package LanvoLor;

import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;

public class SlicedAggregateRewriter extends QueryRewriter {
   /**
    * Maps each inner aggregate to the function that combines the per-slice results. COUNT becomes
    * SUM, so slice counts 3 and 4 combine to 7.
    */
   private static final Hashtable<String, String> AGGREGATE_MAP = new Hashtable<>();

   public SlicedAggregateRewriter(SelectQuery query) {
      super(query);
   }

   @Override
   public boolean skipsRewrite() {
      return false;
   }

   /**
    * True only for a non-empty grouping list made entirely of EMPTY markers. A null or empty list
    * gives false.
    */
   private static boolean isGroupingOnly(SelectQuery query) {
      List groupings = query.getClauses(Clause.Grouping);
      if (groupings != null && groupings.size() != 0) {
         for(Object grouping : groupings) {
            if (grouping != GroupingMarker.EMPTY) {
               return false;
            }
         }
         return true;
      } else {
         return false;
      }
   }

   public static boolean hasSlicedAggregate(SessionContext session) {
      // Any non-null value of the property counts, whatever it is.
      return session.getSettings().getProperties().getValue("SlicedAggregate") != null;
   }

   /**
    * Requires grouping-only and no joins. Each WHERE condition must either be aliased to a literal
    * or be a Comparison whose column is bound to a list in the FROM condition tree.
    */
   public static boolean isSliceable(SelectQuery query) {
      if (!isGroupingOnly(query)) {
         return false;
      } else {
         List joins = query.getClauses(Clause.Join);
         if (joins != null && joins.size() > 0) {
            return false;
         } else {
            Hashtable aliasMap = query.getAliasMap();
            boolean hasAliases = aliasMap != null && aliasMap.size() > 0;
            FromItem from = query.getFromClause();
            Iterator conditions = query.getClauses(Clause.Where).iterator();

            while(true) {
               Object condition;
               do {
                  if (!conditions.hasNext()) {
                     return true;
                  }

                  condition = conditions.next();
                  Object boundValue = null;
                  if (hasAliases) {
                     Iterator keys = aliasMap.keySet().iterator();

                     while(keys.hasNext()) {
                        Object key = keys.next();
                        // Matches by object identity, not by name.
                        if (key instanceof ValueBinding && ((ValueBinding)key).getColumn() == condition) {
                           boundValue = aliasMap.get(key);
                           break;
                        }
                     }
                  }

                  if (!(boundValue instanceof LiteralValue)) {
                     if (!(condition instanceof Comparison)) {
                        return false;
                     }

                     ValueBinding binding = findMatchingColumn(from.getConditionRoot(), (Expression)condition);
                     if (binding == null || !(binding.getValue() instanceof ListExpression)) {
                        return false;
                     }
                  }
               } while(condition instanceof Comparison);
            }
         }
      }
   }

   /**
    * Depth-first with the left branch first. The first binding whose column is the same object
    * wins.
    */
   private static ValueBinding findMatchingColumn(Expression root, Expression column) {
      if (root instanceof BinaryExpression) {
         BinaryExpression binary = (BinaryExpression)root;
         ValueBinding found = findMatchingColumn(binary.getLeft(), column);
         return found != null ? found : findMatchingColumn(binary.getRight(), column);
      } else {
         if (root instanceof ValueBinding) {
            ValueBinding binding = (ValueBinding)root;
            if (binding.getColumn() == column) {
               return binding;
            }
         }

         return null;
      }
   }

   /**
    * Only a top-level binary expression or binding is walked. Any other node is ignored.
    */
   private static void collectColumns(SqlNode node) {
      if (node != null) {
         if (node instanceof BinaryExpression) {
            BinaryExpression binary = (BinaryExpression)node;
            markVirtualColumns(binary.getLeft());
            markVirtualColumns(binary.getRight());
         } else if (node instanceof ValueBinding) {
            ValueBinding binding = (ValueBinding)node;
            markVirtualColumns(binding.getValue());
            markVirtualColumns(binding.getColumn());
         }

      }
   }

   /**
    * Tags every identifier it reaches as a virtual pseudo-column. Missing meta or column info is
    * created first, so a mark is never dropped.
    */
   private static void markVirtualColumns(Expression expression) {
      if (expression != null) {
         if (expression instanceof IdentifierExpression) {
            IdentifierExpression identifier = (IdentifierExpression)expression;
            ColumnMeta meta = identifier.getMeta();
            if (meta == null) {
               meta = new ColumnMeta(null);
            }

            ColumnInfo info = meta.getInfo();
            if (info == null) {
               info = new ColumnInfo(identifier.getName(), identifier.getAlias());
            }

            Hashtable properties = new Hashtable<>();
            properties.put("IsVirtualPseudoColumn", "true");
            // The info is replaced by a copy that carries the property, then stored back on the
            // identifier.
            meta.setInfo(ColumnInfo.withProperties(info, properties));
            identifier.setMeta(meta);
         } else if (expression instanceof BinaryExpression) {
            BinaryExpression binary = (BinaryExpression)expression;
            markVirtualColumns(binary.getLeft());
            markVirtualColumns(binary.getRight());
         } else if (expression instanceof ValueBinding) {
            ValueBinding binding = (ValueBinding)expression;
            markVirtualColumns(binding.getValue());
            markVirtualColumns(binding.getColumn());
         } else if (expression instanceof RangeExpression) {
            RangeExpression range = (RangeExpression)expression;
            markVirtualColumns(range.getStart());
            markVirtualColumns(range.getEnd());
         } else if (expression instanceof ListExpression) {
            Expression[] items = ((ListExpression)expression).getItems();

            for(Expression item : items) {
               markVirtualColumns(item);
            }
         }

      }
   }

   /**
    * Wraps the source so an outer query reads from an inner one. Returns null if any select item
    * cannot be mapped.
    */
   private static SlicedSource buildSlicedQuery(SelectQuery query, RewriteContext context, SelectSource source, boolean useAggregates, boolean deferred, boolean distinct) throws Exception {
      SqlNode where = source.getWhere();
      SlicedSource outer = new SlicedSource(source, false, SlicedSource.Mode.Immediate);
      // The inner mode is None only when deferred and not distinct. Otherwise it is Immediate.
      SlicedSource inner = new SlicedSource(source, distinct, distinct ? SlicedSource.Mode.Immediate : (deferred ? SlicedSource.Mode.None : SlicedSource.Mode.Immediate));
      // The inner query loses its filters, and the outer query loses its order and WHERE until
      // they are rebuilt below against the new builder.
      inner.setCondition(null);
      inner.setHaving(null);
      inner.setWhere(null);
      outer.setOrderBy(null);
      outer.setWhere(null);
      String tableAlias = source.getTableAlias();
      String name = source.getQuery().getName();
      QueryBuilder builder = QueryBuilder.create(tableAlias).withSource(inner).withAlias(name).build();
      outer.setBuilder(builder);
      ExpressionList selectList = inner.getSelectList();
      ExpressionList outerItems = new ExpressionList();
      outer.setSelectItems(outerItems);
      ExpressionList innerItems = new ExpressionList();
      inner.setSelectItems(innerItems);
      if (!findAndAdd(context, query, selectList, builder, outerItems, innerItems, useAggregates ? AGGREGATE_MAP : null, outer.getSelectItems())) {
         return null;
      } else {
         SqlNode orderBy = SliceRewriter.rewrite(false, query, context, inner.getGroupBy(), builder, outerItems, innerItems, useAggregates ? AGGREGATE_MAP : null, outer.getSelectItems());
         outer.setOrderBy(orderBy);
         if (useAggregates) {
            ExpressionList columns = inner.getColumns();
            ExpressionList outerColumns = new ExpressionList();

            for(Expression column : (ExpressionList<Expression>)columns) {
               // A select item already aliased by an inner item is reused. Otherwise it is cloned
               // inward, unless the inner list has a wildcard, and referenced outside by alias.
               if (!(column instanceof SelectItem)) {
                  outerColumns.add(column);
               } else {
                  boolean aliased = false;
                  boolean hasWildcard = false;
                  SelectItem item = (SelectItem)column;

                  for(SelectItem innerItem : (ExpressionList<SelectItem>)innerItems) {
                     if (!aliased && NameUtils.sameName(innerItem.getAlias(), item.getExpression())) {
                        aliased = true;
                     }

                     if (!hasWildcard && NameUtils.sameName(innerItem.getExpression(), "*")) {
                        hasWildcard = true;
                     }
                  }

                  if (!aliased) {
                     if (!hasWildcard) {
                        innerItems.add(item.clone());
                     }

                     outerColumns.add(new IdentifierExpression(item.getAlias()));
                  } else {
                     outerColumns.add(item);
                  }
               }
            }

            outer.setColumns(outerColumns, inner.isGrouped());
         } else {
            outer.setColumns(new ExpressionList(), false);
         }

         if (where == null) {
            return outer;
         } else {
            where = ColumnRewriter.rewrite(context, query, where, builder, outerItems, innerItems, useAggregates ? AGGREGATE_MAP : null, outer.getSelectItems());
            outer.setWhere(where);

            return outer;
         }
      }
   }

   @Override
   protected RewrittenQuery rewrite(SelectQuery query, RewriteContext context) throws Exception {
      FromItem from = query.getFromClause();
      // Only plain select sources are rewritten. An already sliced source is left alone so it is
      // not wrapped twice.
      if (!(from instanceof SelectSource)) {
         return null;
      } else if (from instanceof SlicedSource) {
         return null;
      } else if (!isGroupingOnly(query)) {
         return super.rewrite(query, context);
      } else {
         boolean distinct = query.isDistinct();
         ExpressionList builders = ((SelectSource)from).getBuilders();
         QueryBuilder builder = builders.size() > 0 ? (QueryBuilder)builders.get(0) : null;
         // Needs exactly one builder, and it must not be a wildcard.
         if (builders.size() <= 1 && builder != null && !builder.isWildcard()) {
            SlicedSource sliced = buildSlicedQuery(query, context, (SelectSource)from, true, true, distinct);
            if (sliced == null) {
               return null;
            } else {
               // A second wrap without aggregates is added when the original has WHERE or GROUP
               // BY.
               if (((SelectSource)from).getWhere() != null || ((SelectSource)from).getGroupBy().size() > 0) {
                  sliced = buildSlicedQuery(query, context, sliced, false, false, false);
                  if (sliced == null) {
                     return null;
                  }
               }

               // keep only the generated slice columns
               ExpressionList slicedItems = new ExpressionList();

               for(SelectItem item : sliced.getSelectItems()) {
                  // Only items whose alias carries the rewrite prefix survive.
                  if (item.getAlias() != null && item.getAlias().startsWith(RewriteContext.ALIAS_PREFIX)) {
                     slicedItems.add(item);
                  }
               }

               sliced.getSelectItems().clear();
               sliced.getSelectItems().addAll(slicedItems);
               if (distinct) {
                  SqlNode conditionRoot = null;
                  if (sliced.getQuery() != null && sliced.getQuery().getFromClause() != null) {
                     conditionRoot = sliced.getQuery().getFromClause().getConditionRoot();
                  }

                  // For DISTINCT, the context is flagged and the condition columns are marked
                  // virtual only when a condition tree exists.
                  if (conditionRoot != null) {
                     context.getProperties().put("SlicedAggregate", true);
                     collectColumns(conditionRoot);
                  }
               }

               return sliced;
            }
         } else {
            return null;
         }
      }
   }

   static {
      // AVG has no entry.
      AGGREGATE_MAP.put("COUNT", "SUM");
      AGGREGATE_MAP.put("SUM", "SUM");
      AGGREGATE_MAP.put("MIN", "MIN");
      AGGREGATE_MAP.put("MAX", "MAX");
   }
}

/*
 * Splits a parsed SELECT into parts that a rewriter can read and replace, then joins them back
 * into SQL text with getSql. The public constructor makes one builder for the main table and one
 * for each join, marks the builders a "*" item covers, and keeps the items that hold no aggregate
 * as columns. It also turns WHERE comparisons against literals into bound values, which form the
 * condition root. The protected constructor starts a new source whose select list is what another
 * source emits. Setters swap single parts, and getSql writes only the clauses that are present.
 */
package LanvoLor;

/**
 * A SELECT taken apart for rewriting: its FROM items (builders), the select list it reads, the
 * items it emits, its result columns, WHERE, GROUP BY, HAVING, ORDER BY and the condition root.
 */
public class SelectSource implements FromItem, RewrittenQuery {
   private final SelectQuery query;
   private final String tableAlias;
   private final boolean distinct;
   private ExpressionList<QueryBuilder> builders = new ExpressionList<>();
   private ExpressionList<SelectItem> selectList = new ExpressionList<>();
   private ExpressionList<SelectItem> selectItems = new ExpressionList<>();
   private ExpressionList<Expression> columns = new ExpressionList<>();
   private boolean grouped;
   private SqlNode where;
   private ExpressionList<Expression> groupBy = new ExpressionList<>();
   private Expression having;
   private SqlNode orderBy;
   private Expression condition;

   /**
    * The parts of a parsed SELECT.
    */
   public SelectSource(SelectQuery query) {
      this.query = query;
      this.tableAlias = query.getTableAlias();
      this.distinct = query.isDistinct();
      // The main table's builder comes first and joins follow in query order, which is the order
      // getSql writes after FROM.
      this.builders.add(QueryBuilder.create(this.tableAlias).withTable(query.getTable()).build());
      for(Join join : query.getJoins()) {
         this.builders.add(QueryBuilder.create(join.getAlias()).withJoin(join).build());
      }

      for(SelectItem item : query.getItems()) {
         this.selectList.add(item);
         Expression e = item.getExpression();
         // An unqualified "*" marks every builder as a wildcard. A qualified one such as "b.*"
         // marks only builders whose name equals "b", ignoring case, so with builders a and b only
         // b is marked.
         if (e instanceof IdentifierExpression && "*".equals(((IdentifierExpression)e).getName())) {
            String qualifier = ((IdentifierExpression)e).getTable();
            for(QueryBuilder builder : this.builders) {
               if (qualifier == null || qualifier.equalsIgnoreCase(builder.getName())) {
                  builder.withWildcard(true);
               }
            }
         }

         // Aggregate items are left out of columns. For example, SELECT x, COUNT(*) y gives the
         // single column x.
         if (!QueryRewriter.hasAggregate(e)) {
            this.columns.add(new SelectItem(e, item.getName()));
         }
      }

      // The emitted items start as the same items the source reads, until setSelectItems replaces
      // them.
      this.selectItems.addAll(this.selectList);
      // grouped depends only on Grouping clauses, separately from the groupBy list; setColumns can
      // change it later.
      this.grouped = query.getClauses(Clause.Grouping).size() > 0;
      this.where = query.getWhere();
      this.groupBy.addAll(query.getGroupBy());
      // where keeps the original WHERE for getSql, and condition holds the bound form returned by
      // getConditionRoot.
      this.condition = bind(query.getWhere());
   }

   /**
    * A copy of a source, reading what the source emits.
    */
   protected SelectSource(SelectSource source, boolean distinct) {
      this.query = source.query;
      this.tableAlias = source.tableAlias;
      this.distinct = distinct;
      this.builders.addAll(source.builders);
      // The new source reads what the given source emits, so both its lists start from
      // source.selectItems.
      this.selectList.addAll(source.selectItems);
      this.selectItems.addAll(source.selectItems);
      this.columns.addAll(source.columns);
      this.grouped = source.grouped;
      this.where = source.where;
      this.groupBy.addAll(source.groupBy);
      this.having = source.having;
      this.orderBy = source.orderBy;
      this.condition = source.condition;
   }

   /**
    * Walks BinaryExpression nodes recursively and wraps a comparison's right side when it is a
    * literal. For example, x >= 5 becomes x GE ValueBinding with RangeExpression(5, null), and x <
    * 5 gives RangeExpression(null, 5).
    */
   private static Expression bind(Expression e) {
      if (e instanceof BinaryExpression) {
         BinaryExpression binary = (BinaryExpression)e;
         return new BinaryExpression(bind(binary.getLeft()), binary.getOperator(), bind(binary.getRight()));
      } else if (e instanceof Comparison && !(e instanceof NestedComparison)) {
         Comparison comparison = (Comparison)e;
         Expression right = comparison.getRight();
         Expression value = null;
         switch(comparison.getOperator()) {
            case EQ:
               value = right instanceof LiteralValue ? right : null;
               break;
            case IN:
               value = right;
               // An IN is bound only when every item of its list is a literal; a single
               // non-literal item leaves the comparison unchanged.
               for(Expression item : ((ListExpression)right).getItems()) {
                  if (!(item instanceof LiteralValue)) {
                     value = null;
                  }
               }
               break;
            case LT:
            case LE:
               value = right instanceof LiteralValue ? new RangeExpression(null, right) : null;
               break;
            case GT:
            case GE:
               value = right instanceof LiteralValue ? new RangeExpression(right, null) : null;
               break;
            default:
               break;
         }

         // A null value covers other operators, non-literal sides and failed IN lists, and the
         // comparison is then returned as it is.
         return value == null ? e : new BinaryExpression(comparison.getLeft(), comparison.getOperator(), new ValueBinding(comparison, value));
      } else {
         return e;
      }
   }

   public SelectQuery getQuery() {
      return this.query;
   }

   public String getTableAlias() {
      return this.tableAlias;
   }

   public ExpressionList<QueryBuilder> getBuilders() {
      return this.builders;
   }

   /**
    * Makes the given item the only FROM item.
    */
   public void setBuilder(QueryBuilder builder) {
      // Every join builder is dropped, so FROM then writes only the given builder.
      this.builders = new ExpressionList<>();
      this.builders.add(builder);
   }

   /**
    * The select list the source reads.
    */
   public ExpressionList<SelectItem> getSelectList() {
      return this.selectList;
   }

   /**
    * The items the source emits.
    */
   public ExpressionList<SelectItem> getSelectItems() {
      return this.selectItems;
   }

   public void setSelectItems(ExpressionList<SelectItem> selectItems) {
      this.selectItems = selectItems;
   }

   /**
    * The result columns that are no aggregates, each named.
    */
   public ExpressionList<Expression> getColumns() {
      return this.columns;
   }

   /**
    * @param grouped Whether the source aggregates its rows.
    */
   public void setColumns(ExpressionList<Expression> columns, boolean grouped) {
      this.columns = columns;
      this.grouped = grouped;
   }

   public boolean isGrouped() {
      return this.grouped;
   }

   public SqlNode getWhere() {
      return this.where;
   }

   public void setWhere(SqlNode where) {
      this.where = where;
   }

   public ExpressionList<Expression> getGroupBy() {
      return this.groupBy;
   }

   public void setHaving(Expression having) {
      this.having = having;
   }

   public void setOrderBy(SqlNode orderBy) {
      this.orderBy = orderBy;
   }

   public void setCondition(Expression condition) {
      this.condition = condition;
   }

   @Override
   public Expression getConditionRoot() {
      return this.condition;
   }

   @Override
   public String getSql() {
      StringBuilder sb = new StringBuilder("SELECT ");
      if (this.distinct) {
         sb.append("DISTINCT ");
      }

      // Clauses are written in SQL order: items, FROM, WHERE, GROUP BY, HAVING, ORDER BY.
      append(sb, this.selectItems, ", ");
      sb.append(" FROM ");
      append(sb, this.builders, " ");

      if (this.where != null) {
         sb.append(" WHERE ").append(this.where);
      }

      if (this.groupBy.size() > 0) {
         sb.append(" GROUP BY ");
         append(sb, this.groupBy, ", ");
      }

      if (this.having != null) {
         sb.append(" HAVING ").append(this.having);
      }

      if (this.orderBy != null) {
         sb.append(" ORDER BY ");
         // A ListExpression, such as the one SliceRewriter returns for several groupings, is
         // written as its items separated by ", ".
         if (this.orderBy instanceof ListExpression) {
            Expression[] items = ((ListExpression)this.orderBy).getItems();
            for(int i = 0; i < items.length; i++) {
               sb.append(i == 0 ? "" : ", ").append(items[i]);
            }
         } else {
            sb.append(this.orderBy);
         }
      }

      return sb.toString();
   }

   private static void append(StringBuilder sb, ExpressionList<?> list, String separator) {
      for(int i = 0; i < list.size(); i++) {
         // The separator goes before every element except the first, so an empty list writes
         // nothing.
         sb.append(i == 0 ? "" : separator).append(list.get(i));
      }
   }

   @Override
   public String toString() {
      return this.getSql();
   }
}

package LanvoLor;

/**
 * An item of a FROM list: a table (or a JOIN of one), or a query in parentheses, with its alias.
 */
public class QueryBuilder {
   private final String tableAlias;
   private TableId table;
   private Join join;
   private SelectSource source;
   private String alias;
   private boolean wildcard;
   private String name;

   private QueryBuilder(String tableAlias) {
      this.tableAlias = tableAlias;
   }

   /**
    * @param tableAlias The alias the query gives the item; null when it gives none.
    */
   public static QueryBuilder create(String tableAlias) {
      return new QueryBuilder(tableAlias);
   }

   public QueryBuilder withTable(TableId table) {
      this.table = table;
      return this;
   }

   public QueryBuilder withJoin(Join join) {
      this.join = join;
      this.table = join.getTable();
      return this;
   }

   public QueryBuilder withSource(SelectSource source) {
      this.source = source;
      return this;
   }

   /**
    * The name of the item when the query gives it no alias.
    */
   public QueryBuilder withAlias(String alias) {
      this.alias = alias;
      return this;
   }

   /**
    * Marks the item as read with *: all its columns are selected.
    */
   public QueryBuilder withWildcard(boolean wildcard) {
      this.wildcard = wildcard;
      return this;
   }

   /**
    * Settles the name the rest of the query uses for the item: its alias, else the given name,
    * else the table name.
    */
   public QueryBuilder build() {
      this.name = this.tableAlias != null ? this.tableAlias : (this.alias != null ? this.alias : (this.table != null ? this.table.getTable() : null));
      return this;
   }

   public String getName() {
      return this.name;
   }

   public SelectSource getSource() {
      return this.source;
   }

   public boolean isWildcard() {
      return this.wildcard;
   }

   @Override
   public String toString() {
      if (this.join != null) {
         return this.join.toString();
      } else if (this.source != null) {
         return "(" + this.source.getSql() + ") AS [" + this.name + "]";
      } else {
         return this.table + (this.tableAlias == null ? "" : " AS [" + this.tableAlias + "]");
      }
   }
}

package LanvoLor;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Hashtable;
import java.util.List;
import java.util.Vector;

/**
 * SELECT [DISTINCT] items|* FROM table [alias] [JOIN t2 [alias] ON ...] [WHERE ...] [GROUP BY ...] [LIMIT n].
 */
public class SelectQuery extends StatementNode
{
    /**
     * These words are never taken as aliases or operands, so in "FROM t WHERE x = 1" WHERE is not
     * read as the alias of t.
     */
    private static final HashSet<String> RESERVED = new HashSet<String>(Arrays.asList(
        "SELECT", "DISTINCT", "FROM", "WHERE", "GROUP", "BY", "LIMIT", "JOIN", "INNER", "LEFT", "RIGHT",
        "FULL", "CROSS", "OUTER", "ON", "AND", "OR", "NOT", "IN", "IS", "NULL", "AS", "ORDER", "HAVING"));

    private boolean distinct;
    private NodeList<SelectItem> items = new NodeList<SelectItem>();
    private TableId table;
    private String tableAlias;
    private NodeList<Join> joins = new NodeList<Join>();
    private Expression where;
    private NodeList<Expression> groupBy = new NodeList<Expression>();
    /**
     * A limit of -1 means there is no LIMIT; toString writes any value of 0 or more, so a limit of
     * 0 is printed as LIMIT 0.
     */
    private int limit = -1;

    public SelectQuery(ParentNode parent)
    {
        super(parent);
    }

    public SelectQuery(TokenReader in, ParentNode parent) throws DataException
    {
        super(parent);
        in.expect("SELECT");
        // DISTINCT is recognized only directly after SELECT.
        distinct = in.accept("DISTINCT");
        do
        {
            Expression e = readOperand(in);
            String alias = null;
            // Without AS, an alias is taken only when the next token is a quoted name or a
            // non-reserved word. "SELECT a b FROM t" names the item b, while in "SELECT a FROM t"
            // FROM is left alone.
            if (in.accept("AS"))
                alias = readName(in);
            else if (isAlias(in.peek()))
                alias = in.nextToken().text;
            items.add(new SelectItem(e, alias));
        }
        while (in.accept(","));

        in.expect("FROM");
        table = readTableId(in);
        tableAlias = readAlias(in);

        while (true)
        {
            String kind = null;
            // A bare JOIN is an inner join.
            if (in.accept("JOIN"))
                kind = "INNER";
            else
            {
                Token t = in.peek();
                if (t.is("INNER") || t.is("LEFT") || t.is("RIGHT") || t.is("FULL") || t.is("CROSS"))
                {
                    // The kind is stored upper-cased, and OUTER is optional after any kind.
                    kind = in.nextToken().text.toUpperCase();
                    in.accept("OUTER");
                    in.expect("JOIN");
                }
            }
            if (kind == null)
                break;
            TableId joinTable = readTableId(in);
            String alias = readAlias(in);
            Expression on = null;
            // A CROSS join reads no ON, and its condition stays null.
            if (!"CROSS".equals(kind))
            {
                in.expect("ON");
                on = readCondition(in);
            }
            joins.add(new Join(kind, joinTable, alias, on));
        }

        if (in.accept("WHERE"))
            where = readCondition(in);

        if (in.accept("GROUP"))
        {
            in.expect("BY");
            do
                groupBy.add(readOperand(in));
            while (in.accept(","));
        }

        if (in.accept("LIMIT"))
        {
            Token n = in.nextToken();
            // The row count must be a number token with no '.', so "LIMIT 10" gives 10 and "LIMIT
            // 2.5" fails here.
            if (n.kind != Token.Kind.NUMBER || n.text.indexOf('.') >= 0)
                throw ErrorFactory.create("Expected a row count after LIMIT, but found [{0}].", n.isEnd() ? "end of statement" : n.text);
            limit = Integer.parseInt(n.text);
        }
    }

    public boolean isDistinct()
    {
        return distinct;
    }

    /**
     * The select list; SELECT * gives one item whose expression is the IdentifierExpression "*".
     */
    public NodeList<SelectItem> getItems()
    {
        return items;
    }

    /**
     * Whether the select list is only "*".
     */
    public boolean isSelectAll()
    {
        // This is true only when the sole item is a "*" identifier.
        return items.size() == 1 && items.get(0).getExpression() instanceof IdentifierExpression
            && "*".equals(((IdentifierExpression)items.get(0).getExpression()).getName());
    }

    /**
     * The result column names of the select list (alias, else column name); empty for SELECT *.
     */
    public String[] getColumnNames()
    {
        // Callers must take the columns of SELECT * from the table itself.
        if (isSelectAll())
            return new String[0];
        String[] names = new String[items.size()];
        for (int i = 0; i < names.length; i++)
            names[i] = items.get(i).getName();
        return names;
    }

    public TableId getTable()
    {
        return table;
    }

    @Override
    public String getTableName()
    {
        return table.getTable();
    }

    /**
     * The alias of the FROM table; null when none.
     */
    public String getTableAlias()
    {
        return tableAlias;
    }

    public NodeList<Join> getJoins()
    {
        return joins;
    }

    /**
     * The WHERE condition; null when none.
     */
    public Expression getWhere()
    {
        return where;
    }

    public NodeList<Expression> getGroupBy()
    {
        return groupBy;
    }

    /**
     * The LIMIT row count; -1 when none.
     */
    public int getLimit()
    {
        return limit;
    }

    public void setLimit(int limit)
    {
        this.limit = limit;
    }

    @Override
    public Object clone()
    {
        // The clone has no parent. fromClause and aliasMap are not copied, so the clone builds its
        // own on first use.
        SelectQuery clone = new SelectQuery(null);
        clone.copyFrom(this);
        return clone;
    }

    @Override
    @SuppressWarnings("unchecked")
    protected void copyFrom(StatementNode from)
    {
        super.copyFrom(from);
        SelectQuery other = (SelectQuery)from;
        // The item, join and group-by lists and the WHERE expression are cloned. The TableId and
        // the alias strings are shared.
        distinct = other.distinct;
        items = (NodeList<SelectItem>)other.items.clone();
        table = other.table;
        tableAlias = other.tableAlias;
        joins = (NodeList<Join>)other.joins.clone();
        where = other.where == null ? null : (Expression)other.where.clone();
        groupBy = (NodeList<Expression>)other.groupBy.clone();
        limit = other.limit;
    }

    @Override
    public String toString()
    {
        StringBuilder sb = new StringBuilder("SELECT ");
        if (distinct)
            sb.append("DISTINCT ");
        for (int i = 0; i < items.size(); i++)
            sb.append(i > 0 ? ", " : "").append(items.get(i));
        sb.append(" FROM ").append(table);
        if (tableAlias != null)
            sb.append(" AS [").append(tableAlias).append("]");
        for (Join j : joins)
            sb.append(" ").append(j);
        if (where != null)
            sb.append(" WHERE ").append(where);
        for (int i = 0; i < groupBy.size(); i++)
            sb.append(i > 0 ? ", " : " GROUP BY ").append(groupBy.get(i));
        if (limit >= 0)
            sb.append(" LIMIT ").append(limit);
        return sb.toString();
    }

    private static boolean isAlias(Token t)
    {
        // Quoted names are always accepted as aliases; plain words are accepted only when they are
        // not reserved, compared ignoring case.
        return t.kind == Token.Kind.QUOTED_NAME || (t.kind == Token.Kind.WORD && !RESERVED.contains(t.text.toUpperCase()));
    }

    private static String readAlias(TokenReader in) throws DataException
    {
        if (in.accept("AS"))
            return readName(in);
        return isAlias(in.peek()) ? in.nextToken().text : null;
    }

    static String readName(TokenReader in) throws DataException
    {
        Token t = in.nextToken();
        if (!t.isName())
            throw ErrorFactory.create("Expected a name, but found [{0}].", t.isEnd() ? "end of statement" : t.text);
        return t.text;
    }

    /**
     * Reads [catalog.][schema.]table.
     */
    static TableId readTableId(TokenReader in) throws DataException
    {
        Vector<String> parts = new Vector<String>();
        parts.add(readName(in));
        // At most three parts are read, so in "a.b.c.d" the ".d" is left for the caller.
        while (parts.size() < 3 && in.accept("."))
            parts.add(readName(in));
        switch (parts.size())
        {
            // One part is a table, two are schema.table, and three are catalog.schema.table. "s.t"
            // therefore gives schema s and table t.
            case 1: return TableId.of(parts.get(0));
            case 2: return TableId.of(null, parts.get(0), parts.get(1));
            default: return TableId.of(parts.get(0), parts.get(1), parts.get(2));
        }
    }

    /**
     * Reads a value: *, a [qualified] column name, t.*, a function call, a string, a number or NULL.
     */
    static Expression readOperand(TokenReader in) throws DataException
    {
        Token t = in.nextToken();
        // A word like "@id" is a named parameter called "id"; a lone "@" is not.
        if (t.kind == Token.Kind.WORD && t.text.length() > 1 && t.text.startsWith("@"))
            return in.addParameter(new Parameter(t.text.substring(1)));
        // A "?" is named by its position among all parameters read so far, named ones included. In
        // "@a = ? " the "?" becomes parameter "2".
        if (t.is("?"))
            return in.addParameter(new Parameter(String.valueOf(in.getParameters().size() + 1)));
        switch (t.kind)
        {
            case STRING:
                return new LiteralValue(t.text, true);
            case NUMBER:
                return new LiteralValue(t.text, false);
            case SYMBOL:
                if (t.is("*"))
                    return new IdentifierExpression("*");
                // A minus directly before a number folds into one negative literal, such as "-5";
                // any other minus fails below.
                if (t.is("-") && in.peek().kind == Token.Kind.NUMBER)
                    return new LiteralValue("-" + in.nextToken().text, false);
                break;
            case WORD:
                if (t.is("NULL"))
                    return new LiteralValue(null, false);
                // TRUE and FALSE become lower-cased literals that are not strings.
                if (t.is("TRUE") || t.is("FALSE"))
                    return new LiteralValue(t.text.toLowerCase(), false);
                // A reserved word cannot start an operand and falls through to the error.
                if (RESERVED.contains(t.text.toUpperCase()))
                    break;
                if (in.peek().is("("))
                {
                    in.nextToken();
                    Vector<Expression> args = new Vector<Expression>();
                    if (!in.accept(")"))
                    {
                        do
                            args.add(readOperand(in));
                        while (in.accept(","));
                        in.expect(")");
                    }
                    // Function names are upper-cased, and an empty argument list is allowed.
                    return new FunctionCall(t.text.toUpperCase(), args.toArray(new Expression[0]));
                }
                return readQualified(in, t.text);
            case QUOTED_NAME:
                return readQualified(in, t.text);
            default:
                break;
        }
        throw ErrorFactory.create("Unexpected token encountered: [{0}].", t.isEnd() ? "end of statement" : t.text);
    }

    private static Expression readQualified(TokenReader in, String first) throws DataException
    {
        if (!in.accept("."))
            return new IdentifierExpression(first);
        if (in.accept("*"))
            return new IdentifierExpression(first, "*");
        return new IdentifierExpression(first, readName(in));
    }

    /**
     * Reads a condition: OR of ANDs of [NOT] predicates.
     */
    static Expression readCondition(TokenReader in) throws DataException
    {
        // Precedence is OR below AND below NOT, grouping to the left. "a=1 OR b=2 AND c=3" reads
        // as a=1 OR (b=2 AND c=3).
        Expression e = readAnd(in);
        while (in.accept("OR"))
            e = new BinaryExpression(e, Operator.OR, readAnd(in));
        return e;
    }

    private static Expression readAnd(TokenReader in) throws DataException
    {
        Expression e = readNot(in);
        while (in.accept("AND"))
            e = new BinaryExpression(e, Operator.AND, readNot(in));
        return e;
    }

    private static Expression readNot(TokenReader in) throws DataException
    {
        // NOT is a Comparison with no right side, and it can be repeated.
        if (in.accept("NOT"))
            return new Comparison(readNot(in), Operator.NOT, null);
        return readPredicate(in);
    }

    private static Expression readPredicate(TokenReader in) throws DataException
    {
        if (in.accept("("))
        {
            Expression e = readCondition(in);
            in.expect(")");
            // A parenthesized OR is wrapped so that bind in SelectSource keeps it whole. A
            // parenthesized AND is returned bare and joins the outer conditions.
            if (e instanceof BinaryExpression && ((BinaryExpression)e).getOperator() == Operator.OR)
                return new NestedComparison((BinaryExpression)e);
            return e;
        }
        Expression left = readOperand(in);
        if (in.accept("IS"))
        {
            boolean not = in.accept("NOT");
            in.expect("NULL");
            return new Comparison(left, not ? Operator.IS_NOT_NULL : Operator.IS_NULL, null);
        }
        // NOT is valid only before IN, where it wraps the IN comparison; before any other operator
        // it fails below.
        boolean not = in.accept("NOT");
        if (in.accept("IN"))
        {
            in.expect("(");
            Vector<Expression> values = new Vector<Expression>();
            do
                values.add(readOperand(in));
            while (in.accept(","));
            in.expect(")");
            Comparison inComparison = new Comparison(left, Operator.IN, new ListExpression(values.toArray(new Expression[0])));
            return not ? new Comparison(inComparison, Operator.NOT, null) : inComparison;
        }
        Token t = in.nextToken();
        // Only symbols map to operators, so a word such as LIKE fails here.
        Operator op = t.kind == Token.Kind.SYMBOL ? Operator.fromSymbol(t.text) : null;
        if (not || op == null)
            throw ErrorFactory.create("Unexpected token encountered: [{0}].", t.isEnd() ? "end of statement" : t.text);
        return new Comparison(left, op, readOperand(in));
    }

    // What the rewriter (SlicedAggregateRewriter) reads.

    private SelectSource fromClause;
    private Hashtable<Object, Object> aliasMap;

    /**
     * The clauses of a type: the WHERE's conditions (what AND/OR join), the GROUP BY expressions
     * (GroupingMarker.EMPTY alone for an aggregate query with no GROUP BY; none for a query that
     * does not aggregate), the joins.
     */
    public List<Object> getClauses(Clause type)
    {
        // The WHERE is flattened through AND and OR alike into its leaf conditions.
        Vector<Object> clauses = new Vector<Object>();
        switch (type)
        {
            case Where:
                addConditions(getWhere(), clauses);
                break;
            // The marker is added at most once, since the list is no longer empty after it.
            // "SELECT COUNT(*), SUM(x) FROM t" gives just one marker.
            case Grouping:
                clauses.addAll(getGroupBy());
                for (SelectItem item : getItems())
                {
                    if (clauses.isEmpty() && QueryRewriter.hasAggregate(item.getExpression()))
                        clauses.add(GroupingMarker.EMPTY);
                }
                break;
            case Join:
                clauses.addAll(getJoins());
                break;
        }
        return clauses;
    }

    private static void addConditions(Expression e, Vector<Object> clauses)
    {
        if (e instanceof BinaryExpression)
        {
            addConditions(((BinaryExpression)e).getLeft(), clauses);
            addConditions(((BinaryExpression)e).getRight(), clauses);
        }
        else if (e != null)
            clauses.add(e);
    }

    /**
     * The aliases of the query: each select item alias with its expression, and each binding
     * of a WHERE comparison to a single literal with that literal.
     */
    public Hashtable getAliasMap()
    {
        // The map is built once and then cached, so later changes to the items or conditions are
        // not reflected. Building it also creates the from clause.
        if (aliasMap == null)
        {
            aliasMap = new Hashtable<Object, Object>();
            for (SelectItem item : getItems())
            {
                if (item.getAlias() != null)
                    aliasMap.put(item.getAlias(), item.getExpression());
            }
            addBindings(getFromClause().getConditionRoot(), aliasMap);
        }
        return aliasMap;
    }

    private static void addBindings(Expression e, Hashtable<Object, Object> map)
    {
        // Keys are the ValueBinding nodes, not names. Only "= literal" bindings enter, because IN
        // lists and ranges bind a ListExpression or a RangeExpression instead.
        if (e instanceof BinaryExpression)
        {
            addBindings(((BinaryExpression)e).getLeft(), map);
            addBindings(((BinaryExpression)e).getRight(), map);
        }
        else if (e instanceof ValueBinding && ((ValueBinding)e).getValue() instanceof LiteralValue)
            map.put(e, ((ValueBinding)e).getValue());
    }

    /**
     * The query taken apart for rewriting.
     */
    public FromItem getFromClause()
    {
        // This is built once on first use and kept for the life of the query.
        if (fromClause == null)
            fromClause = new SelectSource(this);
        return fromClause;
    }

    /**
     * The name of the query's result: the table alias, else the table name.
     */
    public String getName()
    {
        return getTableAlias() != null ? getTableAlias() : getTableName();
    }
}

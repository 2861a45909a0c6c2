package LanvoLor;

/**
 * The clauses of a SELECT: where a condition left to local evaluation comes from, and what
 * SelectQuery.getClauses lists.
 */
public enum Clause
{
    Where,
    Grouping,
    Join
}

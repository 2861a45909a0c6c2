package LanvoLor;

/**
 * The clauses of a SELECT that SelectQuery.getClauses lists.
 */
public enum ClauseType {
   Where,
   Grouping,
   Join
}

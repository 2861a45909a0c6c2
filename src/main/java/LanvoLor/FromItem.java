package LanvoLor;

/**
 * The FROM part of a SELECT.
 */
public interface FromItem {
   /**
    * The WHERE with each comparison that binds a column to values written as the column, the
    * operator and the ValueBinding of the comparison; null when there is no WHERE.
    */
   Expression getConditionRoot();
}

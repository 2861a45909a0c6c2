package LanvoLor;

/**
 * A grouping set of a SELECT. EMPTY is the one group of an aggregate query with no GROUP BY.
 */
public final class GroupingMarker {
   public static final GroupingMarker EMPTY = new GroupingMarker();

   private GroupingMarker() {
   }

   @Override
   public String toString() {
      return "()";
   }
}

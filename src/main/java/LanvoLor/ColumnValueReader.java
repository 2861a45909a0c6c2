/*
 * Reads a value for one fixed column from a data cursor, converting it to the requested type; the
 * stored index is used only when building the column info.
 */
package LanvoLor;

class ColumnValueReader implements ValueReader {
   private ColumnInfo column;
   private int index;

   public ColumnValueReader(ColumnInfo column, int index) {
      this.column = column;
      this.index = index;
   }

   @Override
   public boolean isTyped() {
      return true;
   }

   @Override
   public Object read(DataCursor cursor, int type) throws Exception {
      return cursor.getValue(this.column.getOrdinal(), type);
   }

   @Override
   public String readText(DataCursor cursor) throws Exception {
      return null;
   }

   @Override
   public ColumnInfo getColumnInfo() {
      // A new ColumnInfo is built from the index and column on every call, so callers never share
      // one instance.
      return new ColumnInfo(this.index, this.column);
   }
}

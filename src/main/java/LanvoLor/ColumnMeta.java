package LanvoLor;

/**
 * What is known of the column an identifier names.
 */
public class ColumnMeta {
   private ColumnInfo info;

   public ColumnMeta(ColumnInfo info) {
      this.info = info;
   }

   public ColumnInfo getInfo() {
      return this.info;
   }

   public void setInfo(ColumnInfo info) {
      this.info = info;
   }
}

package LanvoLor;

import java.util.Vector;

/**
 * One selected / not selected flag per archive entry, by index.
 */
class SelectionSet {
   private Vector<Boolean> flags = new Vector<>();

   public void append(boolean selected) {
      this.flags.add(selected);
   }

   public void set(int index, boolean selected) {
      this.flags.set(index, selected);
   }

   public boolean get(int index) {
      return this.flags.get(index);
   }
}

/*
 * Decodes items from the content start until the content end, then hands the remaining position to
 * decodeTail.
 */
package LanvoLor;

import java.util.Vector;

/**
 * A DER SEQUENCE OF: its items are decoded one after another through createItem().
 */
abstract class SequenceElement extends ContentElement {
   protected Vector<ContentElement> items = new Vector<>();

   protected abstract ContentElement createItem();

   @Override
   protected int decode(byte[] data, int offset) {
      this.items.clear();
      int position = offset;
      while (position < this.contentEnd()) {
         ContentElement item = this.createItem();
         position = item.parse(data, position);
         // An item that fails to decode stops the sequence at once. decodeTail is skipped and the
         // failing item's position is returned.
         if (!item.decoded) {
            return position;
         }
         this.items.add(item);
      }
      return this.decodeTail(data, position);
   }
}

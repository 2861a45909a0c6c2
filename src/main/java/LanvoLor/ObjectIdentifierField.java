/*
 * Converts a DER object identifier between its dotted text and its content bytes. The first two
 * arcs are joined into one subidentifier, 40 times the first plus the second. Each subidentifier
 * is written big-endian in 7-bit groups, and every byte except the last carries the high bit.
 * decode reverses this and sets oid only when the content ends on a complete subidentifier.
 */
package LanvoLor;

/**
 * A DER OBJECT IDENTIFIER (tag 6), held as its dotted form in oid.
 */
class ObjectIdentifierField extends ContentElement {
   String oid = "";

   public ObjectIdentifierField() {
      this.tag = 6;
   }

   @Override
   public void encode(EncodeBuffer output) throws ProtocolException {
      String[] arcs = this.oid.split("\\.");
      if (arcs.length < 2) {
         throw new ProtocolException(221, "Invalid object identifier " + this.oid);
      }
      EncodeBuffer buffer = new EncodeBuffer();
      for(int i = 1; i < arcs.length; ++i) {
         // For "1.2.840" the loop writes 40*1+2 = 42 first, then 840.
         long arc = Long.parseLong(arcs[i]) + (i == 1 ? 40L * Long.parseLong(arcs[0]) : 0L);
         int count = 1;
         // Counts the 7-bit groups needed: for 840, 840>>>7 is 6 (non-zero) and 840>>>14 is 0, so
         // count is 2.
         while (arc >>> 7 * count != 0L) {
            ++count;
         }
         for(int k = count - 1; k >= 0; --k) {
            // For 840 this writes 0x86 (6 with the continuation bit) and then 0x48 (72).
            buffer.write((int)(arc >>> 7 * k & 127) | (k > 0 ? 128 : 0));
         }
      }
      buffer.writeTag(this.tag);
      output.write(buffer.toByteArray());
   }

   @Override
   protected int decode(byte[] data, int offset) {
      StringBuilder text = new StringBuilder();
      long arc = 0L;
      int position = offset;
      while (position < this.contentEnd()) {
         arc = arc << 7 | data[position] & 127;
         if ((data[position++] & 128) == 0) {
            if (text.length() == 0) {
               // A value below 80 splits as value/40 and value%40, so 42 gives "1.2"; from 80 up
               // the first arc is 2 and the rest goes to the second arc.
               int first = arc < 80L ? (int)(arc / 40L) : 2;
               text.append(first).append('.').append(arc - 40L * first);
            } else {
               text.append('.').append(arc);
            }
            arc = 0L;
         }
      }
      // Content with no subidentifier, or ending on a byte with the continuation bit, returns
      // without changing oid.
      if (text.length() == 0 || (data[position - 1] & 128) != 0) {
         return position;
      }
      this.oid = text.toString();
      return this.decodeTail(data, position);
   }
}

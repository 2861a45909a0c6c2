package LanvoLor;

/**
 * A DER element: tag, length, contents. parse reads the tag and length and hands the contents to
 * decode; decoded tells whether it was read whole.
 */
abstract class ContentElement {
   protected int tag;
   boolean decoded;
   private int end;

   public abstract void encode(EncodeBuffer output) throws ProtocolException;

   /** Reads the contents starting at offset; returns the position reached (decodeTail at the end). */
   protected abstract int decode(byte[] data, int offset);

   /** Reads the element at offset when it carries this element's tag; returns the position after it. */
   public int parse(byte[] data, int offset) {
      this.decoded = false;
      if (offset + 1 >= data.length || (data[offset] & 255) != this.tag) {
         return offset;
      }
      int position = offset + 1;
      int length = data[position++] & 255;
      if (length > 127) {
         int count = length & 127;
         if (count == 0 || count > 4 || position + count > data.length) {
            return offset;
         }
         length = 0;
         for(int i = 0; i < count; ++i) {
            length = length << 8 | data[position++] & 255;
         }
      }
      if (length < 0 || length > data.length - position) {
         return offset;
      }
      this.end = position + length;
      return this.decode(data, position);
   }

   /** Ends the contents: what is left of them (fields not known here) is passed over. */
   protected int decodeTail(byte[] data, int position) {
      if (position > this.end) {
         return position;
      }
      this.decoded = true;
      return this.end;
   }

   /** The end of the contents being decoded. */
   protected int contentEnd() {
      return this.end;
   }
}

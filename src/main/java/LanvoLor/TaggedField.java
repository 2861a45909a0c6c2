package LanvoLor;

/**
 * An explicit context tag (such as [0], 160) around one element; the element is given on decode
 * and kept in content.
 */
class TaggedField extends ContentElement {
   ContentElement content;

   public TaggedField(int tag) {
      this.tag = tag;
   }

   public int decode(byte[] data, int offset, ContentElement decoder) {
      this.content = decoder;
      return this.parse(data, offset);
   }

   @Override
   protected int decode(byte[] data, int offset) {
      int position = this.content.parse(data, offset);
      if (!this.content.decoded) {
         return position;
      }
      return this.decodeTail(data, position);
   }

   @Override
   public void encode(EncodeBuffer output) throws ProtocolException {
      EncodeBuffer buffer = new EncodeBuffer();
      this.content.encode(buffer);
      buffer.writeTag(this.tag);
      output.write(buffer.toByteArray());
   }
}

/*
 * Encodes and decodes one X.509 certificate extension. encode writes the identifier, the critical
 * flag only when it is true, and the value into a scratch buffer, then writes the tag. decode
 * reads the same fields in order and stops early when a part fails to decode.
 */
package LanvoLor;

/**
 * An X.509 Extension: SEQUENCE { extnID OBJECT IDENTIFIER, critical BOOLEAN DEFAULT FALSE, extnValue OCTET STRING }.
 */
class ExtensionItem extends ContentElement {
   ObjectIdentifierField extnId = new ObjectIdentifierField();
   boolean critical;
   ContentInfoDecoder extnValue = new ContentInfoDecoder();

   public ExtensionItem() {
      this.tag = 48;
   }

   @Override
   public void encode(EncodeBuffer output) throws ProtocolException {
      EncodeBuffer buffer = new EncodeBuffer();
      this.extnId.encode(buffer);
      // The flag is written only when true, because a DEFAULT FALSE field is left out.
      if (this.critical) {
         buffer.write(new byte[]{1, 1, -1});
      }
      this.extnValue.encode(buffer);
      buffer.writeTag(this.tag);
      output.write(buffer.toByteArray());
   }

   @Override
   protected int decode(byte[] data, int offset) {
      int position = this.extnId.parse(data, offset);
      // When the identifier fails to decode, the position reached is returned and no further
      // fields are read.
      if (!this.extnId.decoded) {
         return position;
      }
      this.critical = false;
      // The optional flag is recognised by its first two bytes; the bound check keeps the third
      // read inside the array, and any nonzero third byte means true.
      if (position + 2 < data.length && data[position] == 1 && data[position + 1] == 1) {
         this.critical = data[position + 2] != 0;
         position += 3;
      }
      position = this.extnValue.parse(data, position);
      if (!this.extnValue.decoded) {
         return position;
      }
      return this.decodeTail(data, position);
   }
}

/*
 * Encodes and decodes a two-part element: an object identifier followed by a tagged value whose
 * decoder is chosen by that identifier. Encoding writes both parts into a scratch buffer and then
 * wraps them under this element's tag.
 */
package LanvoLor;

class OtherNameElement extends ContentElement {
   ObjectIdentifierField typeId = new ObjectIdentifierField();
   TaggedField value = new TaggedField(160);

   public OtherNameElement() {
      this.tag = 48;
   }

   @Override
   public void encode(EncodeBuffer output) throws ProtocolException {
      EncodeBuffer buffer = new EncodeBuffer();
      this.typeId.encode(buffer);
      this.value.encode(buffer);
      buffer.writeTag(this.tag);
      output.write(buffer.toByteArray());
   }

   @Override
   protected int decode(byte[] data, int offset) {
      // Returns the current position early whenever a part has not fully decoded. Only two
      // identifiers are accepted, and any other throws.
      int position = this.typeId.parse(data, offset);
      if (!this.typeId.decoded) {
         return position;
      } else {
         if (this.typeId.oid.equals("1.3.6.1.4.1.311.20.2.3")) {
            position = this.value.decode(data, position, new SignerInfoDecoder());
            if (!this.value.decoded) {
               return position;
            }
         } else if (this.typeId.oid.equals("1.3.6.1.4.1.311.25.1")) {
            position = this.value.decode(data, position, new ContentInfoDecoder());
            if (!this.value.decoded) {
               return position;
            }
         } else {
            throw new ProtocolException(224, "Unrecognized Content-Type object identifier " + this.typeId.oid);
         }

         return this.decodeTail(data, position);
      }
   }
}

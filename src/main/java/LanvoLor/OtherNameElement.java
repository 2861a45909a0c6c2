package LanvoLor;

class OtherNameElement extends ContentElement {
   ObjectIdentifierField signerInfo = new ObjectIdentifierField();
   TaggedField contentInfo = new TaggedField(160);

   public OtherNameElement() {
      this.tag = 48;
   }

   @Override
   public void encode(EncodeBuffer output) throws ProtocolException {
      EncodeBuffer buffer = new EncodeBuffer();
      this.signerInfo.encode(buffer);
      this.contentInfo.encode(buffer);
      buffer.writeTag(this.tag);
      output.write(buffer.toByteArray());
   }

   @Override
   protected int decode(byte[] data, int offset) {
      int position = this.signerInfo.parse(data, offset);
      if (!this.signerInfo.decoded) {
         return position;
      } else {
         if (this.signerInfo.oid.equals("1.3.6.1.4.1.311.20.2.3")) {
            position = this.contentInfo.decode(data, position, new SignerInfoDecoder());
            if (!this.contentInfo.decoded) {
               return position;
            }
         } else if (this.signerInfo.oid.equals("1.3.6.1.4.1.311.25.1")) {
            position = this.contentInfo.decode(data, position, new ContentInfoDecoder());
            if (!this.contentInfo.decoded) {
               return position;
            }
         } else {
            throw new ProtocolException(224, "Unrecognized Content-Type object identifier " + this.signerInfo.oid);
         }

         return this.decodeTail(data, position);
      }
   }
}

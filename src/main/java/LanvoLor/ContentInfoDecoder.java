package LanvoLor;

import java.util.Arrays;

/**
 * The value of an otherName GUID (1.3.6.1.4.1.311.25.1), and of an extension: an OCTET STRING (tag 4).
 */
class ContentInfoDecoder extends ContentElement {
   byte[] value = new byte[0];

   public ContentInfoDecoder() {
      this.tag = 4;
   }

   @Override
   public void encode(EncodeBuffer output) throws ProtocolException {
      EncodeBuffer buffer = new EncodeBuffer();
      buffer.write(this.value);
      buffer.writeTag(this.tag);
      output.write(buffer.toByteArray());
   }

   @Override
   protected int decode(byte[] data, int offset) {
      this.value = Arrays.copyOfRange(data, offset, this.contentEnd());
      return this.decodeTail(data, this.contentEnd());
   }
}

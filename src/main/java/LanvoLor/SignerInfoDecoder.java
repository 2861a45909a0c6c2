/*
 * Reads and writes one UTF-8 string element. decode takes every byte up to the content end as
 * text, and encode fills a buffer with the text's bytes and then calls writeTag with tag 12.
 */
package LanvoLor;

import java.nio.charset.StandardCharsets;

/**
 * The value of an otherName user principal name (1.3.6.1.4.1.311.20.2.3): a UTF8String (tag 12).
 */
class SignerInfoDecoder extends ContentElement {
   String value = "";

   public SignerInfoDecoder() {
      this.tag = 12;
   }

   @Override
   public void encode(EncodeBuffer output) throws ProtocolException {
      EncodeBuffer buffer = new EncodeBuffer();
      buffer.write(this.value.getBytes(StandardCharsets.UTF_8));
      buffer.writeTag(this.tag);
      output.write(buffer.toByteArray());
   }

   @Override
   protected int decode(byte[] data, int offset) {
      // The length is contentEnd minus offset, e.g. offset 10 and end 15 read five bytes.
      this.value = new String(data, offset, this.contentEnd() - offset, StandardCharsets.UTF_8);
      return this.decodeTail(data, this.contentEnd());
   }
}

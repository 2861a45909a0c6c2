package LanvoLor;

import java.io.ByteArrayOutputStream;

/**
 * DER bytes being written; writeTag wraps what the buffer holds in a tag and its length.
 */
class EncodeBuffer extends ByteArrayOutputStream {

   @Override
   public void write(byte[] data) {
      this.write(data, 0, data.length);
   }

   public void writeTag(int tag) {
      byte[] content = this.toByteArray();
      this.reset();
      this.write(tag);
      int length = content.length;
      if (length < 128) {
         this.write(length);
      } else {
         int count = 0;
         for(int rest = length; rest > 0; rest >>>= 8) {
            ++count;
         }
         this.write(128 | count);
         for(int i = count - 1; i >= 0; --i) {
            this.write(length >>> 8 * i);
         }
      }
      this.write(content);
   }
}

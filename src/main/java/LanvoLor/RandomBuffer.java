/*
 * Holds the bytes set by setData; getByte reads one in place, while toByteArray returns a clone.
 */
package LanvoLor;

/**
 * Bytes filled by RandomSource.
 */
class RandomBuffer {
   private byte[] data = new byte[0];

   void setData(byte[] data) {
      this.data = data;
   }

   public byte getByte(int index) {
      return this.data[index];
   }

   public byte[] toByteArray() {
      return this.data.clone();
   }
}

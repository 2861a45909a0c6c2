package LanvoLor;

import java.util.Arrays;

/**
 * Holds the random bytes a generator made; fillRandom makes new ones.
 */
abstract class BaseRandomGenerator {
   private byte[] buffer = new byte[0];
   private int length = 0;

   /**
    * Sets the room kept for the bytes; setBytes grows it when more are given.
    */
   public void setBufferSize(int size) {
      this.buffer = new byte[size];
      this.length = 0;
   }

   /**
    * Keeps the first length bytes of data.
    */
   protected void setBytes(byte[] data, int length) {
      if (length > this.buffer.length) {
         this.buffer = new byte[length];
      }
      System.arraycopy(data, 0, this.buffer, 0, length);
      this.length = length;
   }

   /**
    * The bytes made by the last fillRandom.
    */
   public byte[] getBytes() {
      return Arrays.copyOf(this.buffer, this.length);
   }

   public abstract void fillRandom();
}

package LanvoLor;

class RandomPaddingGenerator extends BaseRandomGenerator {
   public RandomPaddingGenerator() {
      this.setBufferSize(21);
   }

   public void fillRandom() {
      RandomBuffer buffer = new RandomBuffer();
      RandomSource.fill(buffer, 100);
      // length comes from the last random byte and is never zero
      int length = (buffer.getByte(99) & 255) % 100;
      if (length == 0) {
         length = 3;
      }

      this.setBytes(buffer.toByteArray(), length);
   }
}

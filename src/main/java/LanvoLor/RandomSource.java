package LanvoLor;

import java.security.SecureRandom;

/**
 * Fills buffers with bytes from a SecureRandom.
 */
class RandomSource {
   private static final SecureRandom random = new SecureRandom();

   public static void fill(RandomBuffer buffer, int count) {
      byte[] data = new byte[count];
      random.nextBytes(data);
      buffer.setData(data);
   }
}

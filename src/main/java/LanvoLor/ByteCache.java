/*
 * Keeps byte arrays by name in a synchronized Hashtable, storing and returning the same array;
 * unknown names give null.
 */
package LanvoLor;

import java.util.Hashtable;

/**
 * Byte arrays kept by name.
 */
class ByteCache {
   private Hashtable<String, byte[]> entries = new Hashtable<>();

   public void storeBytes(String name, byte[] data) {
      this.entries.put(name, data);
   }

   public byte[] loadBytes(String name) {
      return this.entries.get(name);
   }
}

package LanvoLor;

/**
 * One entry of a zip archive as its central directory lists it.
 */
class ArchiveItem {
   private String path;
   private long size;
   private long crc;
   private long modifiedTime;
   private int attributes;
   boolean directory;
   int flags;
   int method;
   long compressedSize;
   long headerOffset;
   int checkByte;

   ArchiveItem(String path, long size, long crc, long modifiedTime, int attributes) {
      this.path = path;
      this.size = size;
      this.crc = crc;
      this.modifiedTime = modifiedTime;
      this.attributes = attributes;
      this.directory = path.endsWith("/");
   }

   public String getPath() {
      return this.path;
   }

   public void setPath(String path) {
      this.path = path;
   }

   public long getSize() {
      return this.size;
   }

   public long getCrc() {
      return this.crc;
   }

   public long getModifiedTime() {
      return this.modifiedTime;
   }

   /** The zip's external attributes: MS-DOS flags in the low byte, a Unix mode in the high 16 bits. */
   public int getAttributes() {
      return this.attributes;
   }
}

/*
 * Reads a zip archive itself: open() finds the end-of-central-directory record and builds one
 * ArchiveItem per central-directory entry. extract() then walks those items in order, seeks each
 * local header, decrypts with traditional PKWARE encryption where flagged, and inflates. It
 * streams the data to the sink's OutputStream and to sink.writeChunk while accumulating a CRC-32
 * that goes to sink.closeItem. As a ProgressSink it also holds the extraction settings and
 * renames, collects per-entry errors, and in test-only mode checks CRCs through processChunk and
 * finishItem. open() must run before extract() or any call taking an item index, since those read
 * file and items.
 */
package LanvoLor;

import java.io.EOFException;
import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.io.RandomAccessFile;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.nio.file.FileSystems;
import java.nio.file.Files;
import java.nio.file.attribute.PosixFilePermission;
import java.time.LocalDateTime;
import java.time.ZoneId;
import java.util.EnumSet;
import java.util.Hashtable;
import java.util.Set;
import java.util.Vector;
import java.util.zip.CRC32;
import java.util.zip.DataFormatException;
import java.util.zip.Inflater;
import java.util.zip.ZipEntry;

/**
 * A zip file read by the project itself: open() lists its entries from the central directory,
 * extract(sink) inflates them (java.util.zip) and hands each to the sink, which decides where it goes.
 * Entries stored or deflated; traditional PKWARE encryption with the sink's password.
 */
class ArchiveHandle implements ProgressSink {
   /**
    * Standard CRC-32 lookup table (reflected polynomial 0xEDB88320), used only by updateKeys for
    * the decryption key schedule; entry checksums use java.util.zip.CRC32.
    */
   private static final int[] CRC_TABLE = new int[256];
   private File file;
   private Vector<ArchiveItem> items = new Vector<>();
   private Vector<String> errors = new Vector<>();
   /**
    * Entry path to the name it is extracted under; mapName falls back to the path itself when no
    * rename was given.
    */
   private Hashtable<String, String> renames = new Hashtable<>();
   private String baseDir = "";
   private String currentPath = "";
   private String password;
   private boolean usePaths = true;
   private boolean testOnly;
   private boolean setTimestamps = true;
   /**
    * volatile so an abort() from another thread is seen by isAborted(); extract() clears it when
    * it starts.
    */
   private volatile boolean aborted;
   /**
    * Whatever the latest prepareSkip call decided; extract() reads it right after
    * sink.openOutputStream for the current item.
    */
   private boolean skipped;
   private long totalSize;
   private long processedSize;
   private int operation;
   /**
    * Index of the entry whose test-only CRC is being accumulated in testCrc; -1 when none is in
    * progress.
    */
   private int testIndex = -1;
   private CRC32 testCrc = new CRC32();
   /**
    * The three decryption keys of the current entry; null when the entry is not encrypted, which
    * copy() tests before decrypting each byte.
    */
   private int[] keys;

   static {
      // Each byte value is shifted through eight rounds, XORing in the polynomial whenever the low
      // bit was set.
      for(int i = 0; i < 256; ++i) {
         int c = i;
         for(int k = 0; k < 8; ++k) {
            c = (c & 1) != 0 ? 0xEDB88320 ^ c >>> 1 : c >>> 1;
         }
         CRC_TABLE[i] = c;
      }
   }

   /** Reads the zip file's central directory into getItems(). */
   public void open(String fileName) throws IOException {
      this.file = new File(fileName);
      this.items.clear();
      try (RandomAccessFile in = new RandomAccessFile(this.file, "r")) {
         // The end record is ENDHDR (22) bytes plus a comment of at most 65535 bytes, so this tail
         // is all that must be searched; a smaller file is read whole.
         int tailLength = (int)Math.min(in.length(), ZipEntry.ENDHDR + 65535);
         byte[] tail = new byte[tailLength];
         in.seek(in.length() - tailLength);
         in.readFully(tail);
         ByteBuffer end = ByteBuffer.wrap(tail).order(ByteOrder.LITTLE_ENDIAN);
         // Starts at the last position where a whole end record fits and scans backward, so the
         // signature nearest the end of the file is found first.
         int at = tailLength - ZipEntry.ENDHDR;
         while (at >= 0 && end.getInt(at) != ZipEntry.ENDSIG) {
            --at;
         }
         if (at < 0) {
            throw new ProtocolException("Not a zip file: " + fileName);
         }

         // Fields of the end record: total entry count at offset 10, directory size at 12,
         // directory offset at 16, read as unsigned where masked.
         int count = end.getShort(at + 10) & 0xffff;
         byte[] directory = new byte[end.getInt(at + 12)];
         in.seek(end.getInt(at + 16) & 0xffffffffL);
         in.readFully(directory);
         ByteBuffer entry = ByteBuffer.wrap(directory).order(ByteOrder.LITTLE_ENDIAN);
         int p = 0;
         for(int i = 0; i < count; ++i) {
            if (entry.getInt(p) != ZipEntry.CENSIG) {
               throw new ProtocolException("Bad central directory in " + fileName);
            }
            int flags = entry.getShort(p + 8) & 0xffff;
            int nameLength = entry.getShort(p + 28) & 0xffff;
            // Flag bit 11 marks UTF-8 names; otherwise names are decoded as code page 437, the zip
            // default.
            Charset charset = (flags & 0x800) != 0 ? StandardCharsets.UTF_8 : Charset.forName("IBM437");
            String name = new String(directory, p + ZipEntry.CENHDR, nameLength, charset);
            int attributes = entry.getInt(p + 38);
            // The high byte of "version made by" is the host system, 3 meaning Unix; only Unix
            // entries keep the high 16 bits (the mode). For example, 0x81A40000 survives and later
            // gives mode 0644, while other hosts keep only the MS-DOS bits.
            if ((entry.getShort(p + 4) & 0xff00) != 0x300) {
               attributes &= 0xffff;
            }
            ArchiveItem item = new ArchiveItem(name, entry.getInt(p + 24) & 0xffffffffL, entry.getInt(p + 16) & 0xffffffffL,
               dosTime(entry.getShort(p + 12) & 0xffff, entry.getShort(p + 14) & 0xffff), attributes);
            item.flags = flags;
            item.method = entry.getShort(p + 10) & 0xffff;
            item.compressedSize = entry.getInt(p + 20) & 0xffffffffL;
            item.headerOffset = entry.getInt(p + 42) & 0xffffffffL;
            // With a data descriptor (flag bit 3) the password check byte is the high byte of the
            // DOS time (offset 13); otherwise it is the high byte of the CRC (offset 19).
            item.checkByte = (flags & 8) != 0 ? entry.get(p + 13) & 0xff : entry.get(p + 19) & 0xff;
            this.items.add(item);
            // The next record follows the fixed CENHDR (46) bytes, the name, the extra field
            // (length at 30) and the comment (length at 32).
            p += ZipEntry.CENHDR + nameLength + (entry.getShort(p + 30) & 0xffff) + (entry.getShort(p + 32) & 0xffff);
         }
      }
   }

   /**
    * DOS date bits: year-1980 in 9-15, month in 5-8, day in 0-4; time bits: hours in 11-15,
    * minutes in 5-10, two-second units in 0-4. The result is read as local time in the system
    * zone, and a zero date gives 0.
    */
   private static long dosTime(int time, int date) {
      if (date == 0) {
         return 0L;
      }
      return LocalDateTime.of(1980 + (date >> 9), date >> 5 & 15, date & 31, time >> 11, time >> 5 & 63, (time & 31) * 2)
         .atZone(ZoneId.systemDefault()).toInstant().toEpochMilli();
   }

   /** Hands every entry to the sink: openOutputStream, the data in chunks (writeChunk), closeItem with the CRC. */
   public void extract(StreamSink sink) {
      // Reset per call so an abort or errors from an earlier run do not carry over.
      this.aborted = false;
      this.errors.clear();
      try (RandomAccessFile in = new RandomAccessFile(this.file, "r")) {
         for(int i = 0; i < this.items.size(); ++i) {
            ArchiveItem item = this.items.get(i);
            this.currentPath = item.getPath();
            // The sink decides the destination; a null stream means there is nothing to write for
            // this entry.
            OutputStream out = sink.openOutputStream(i, item.directory);
            long crc = 0L;
            // Data is read only for non-skipped files, and only when there is a stream or in
            // test-only mode; directories and skipped entries still get closeItem, with CRC 0.
            if (!item.directory && !this.skipped && (out != null || this.testOnly)) {
               try {
                  crc = this.copy(in, item, i, out, sink);
               } catch (IOException | RuntimeException e) {
                  // The sink gets no closeItem for this entry, so its stream is closed here before
                  // the failure ends the whole extraction.
                  if (out != null) {
                     out.close();
                  }
                  throw e;
               }
            }
            // The CRC's 32 bits fit an int; values above 0x7fffffff come out negative.
            sink.closeItem(i, (int)crc);
         }
      } catch (IOException e) {
         // Only IOExceptions are wrapped; ProtocolException and other runtime exceptions pass
         // through unchanged.
         throw new ProtocolException(e);
      }
   }

   private long copy(RandomAccessFile in, ArchiveItem item, int index, OutputStream out, StreamSink sink) throws IOException {
      byte[] header = new byte[ZipEntry.LOCHDR];
      in.seek(item.headerOffset);
      in.readFully(header);
      ByteBuffer local = ByteBuffer.wrap(header).order(ByteOrder.LITTLE_ENDIAN);
      if (local.getInt(0) != ZipEntry.LOCSIG) {
         throw new ProtocolException("Bad local header for " + item.getPath());
      }
      // The local header's name and extra lengths (offsets 26, 28) may differ from the central
      // directory's, so the data offset is taken from the local header.
      in.seek(item.headerOffset + ZipEntry.LOCHDR + (local.getShort(26) & 0xffff) + (local.getShort(28) & 0xffff));
      long remaining = item.compressedSize;
      // Cleared so keys left from an earlier encrypted entry never decrypt this one.
      this.keys = null;
      if ((item.flags & 1) != 0) {
         this.startDecryption(in, item, sink.getPassword(index));
         // The 12-byte encryption header is counted in compressedSize but is not entry data.
         remaining -= 12;
      }

      CRC32 crc = new CRC32();
      // Raw deflate (nowrap) because zip data has no zlib header; any other method is copied as
      // stored, and prepareSkip is where unsupported methods are turned away.
      Inflater inflater = item.method == ZipEntry.DEFLATED ? new Inflater(true) : null;
      byte[] input = new byte[8192];
      byte[] output = new byte[8192];
      try {
         // Stored data ends when compressedSize bytes are read; deflated data ends when the
         // inflater reaches the end of the stream.
         while (inflater == null ? remaining > 0 : !inflater.finished()) {
            int n;
            if (inflater == null || inflater.needsInput()) {
               // The inflater needs input but the entry's compressed bytes are used up, so the
               // stream is truncated.
               if (remaining <= 0) {
                  throw new ProtocolException("Unexpected end of data in " + item.getPath());
               }
               // The read is capped at the bytes left, so it never runs into the next entry's
               // header.
               n = in.read(input, 0, (int)Math.min(input.length, remaining));
               if (n < 0) {
                  throw new EOFException("Unexpected end of archive.");
               }
               remaining -= n;
               // Decrypts in place before inflating; each byte advances the keys, so bytes must be
               // decrypted once each, in file order.
               for(int k = 0; this.keys != null && k < n; ++k) {
                  input[k] = (byte)this.decryptByte(input[k] & 0xff);
               }
               if (inflater == null) {
                  this.emit(index, input, n, crc, out, sink);
                  continue;
               }
               inflater.setInput(input, 0, n);
            }
            n = inflater.inflate(output);
            // inflate returns 0 both when it needs more input (the loop refills it) and when it
            // needs a dictionary; only the latter stops.
            if (n == 0 && inflater.needsDictionary()) {
               throw new DataFormatException("A preset dictionary is not supported.");
            }
            this.emit(index, output, n, crc, out, sink);
         }
      } catch (DataFormatException e) {
         throw new ProtocolException(101, "Invalid compressed data in " + item.getPath() + ": " + e.getMessage());
      } finally {
         if (inflater != null) {
            inflater.end();
         }
      }
      return crc.getValue();
   }

   private void emit(int index, byte[] data, int length, CRC32 crc, OutputStream out, StreamSink sink) throws IOException {
      // Zero-length inflate results are dropped, so the CRC, the stream and writeChunk never see
      // empty chunks.
      if (length > 0) {
         crc.update(data, 0, length);
         if (out != null) {
            out.write(data, 0, length);
         }
         sink.writeChunk(index, data, 0, length);
      }
   }

   private void startDecryption(RandomAccessFile in, ArchiveItem item, String password) throws IOException {
      // A null or empty password fails with code 104 before any keys are set.
      if (password == null || password.isEmpty()) {
         throw new ProtocolException(104, "A password is required for " + item.getPath());
      }
      // The scheme's fixed starting keys, then one key update per UTF-8 byte of the password.
      this.keys = new int[]{0x12345678, 0x23456789, 0x34567890};
      for(byte b : password.getBytes(StandardCharsets.UTF_8)) {
         this.updateKeys(b & 0xff);
      }
      byte[] header = new byte[12];
      in.readFully(header);
      int check = 0;
      // Decrypting the 12 header bytes advances the keys to the data's start; only the last
      // decrypted byte is compared with the check byte.
      for(byte b : header) {
         check = this.decryptByte(b & 0xff);
      }
      if (check != item.checkByte) {
         throw new ProtocolException(105, "Wrong password for " + item.getPath());
      }
   }

   private void updateKeys(int b) {
      // Key 0 takes a CRC-32 step on the byte, key 1 a multiply-add step (int overflow wraps
      // modulo 2^32), and key 2 a CRC-32 step on key 1's top byte.
      this.keys[0] = CRC_TABLE[(this.keys[0] ^ b) & 0xff] ^ this.keys[0] >>> 8;
      this.keys[1] = (this.keys[1] + (this.keys[0] & 0xff)) * 134775813 + 1;
      this.keys[2] = CRC_TABLE[(this.keys[2] ^ this.keys[1] >>> 24) & 0xff] ^ this.keys[2] >>> 8;
   }

   private int decryptByte(int c) {
      // The keystream byte comes from key 2; the keys are then updated with the plaintext byte,
      // not the ciphertext.
      int t = this.keys[2] | 2;
      int plain = (c ^ (t * (t ^ 1)) >>> 8) & 0xff;
      this.updateKeys(plain);
      return plain;
   }

   public Vector<ArchiveItem> getItems() {
      return this.items;
   }

   public long getTotalSize() {
      return this.totalSize;
   }

   public void setTotalSize(long size) {
      this.totalSize = size;
   }

   public long getProcessedSize() {
      return this.processedSize;
   }

   @Override
   public void setProcessedSize(long size) {
      this.processedSize = size;
   }

   /** Entries stored with a method other than stored (0) or deflated (8) are skipped with an error. */
   @Override
   public void prepareSkip(int index, boolean[] skip) {
      ArchiveItem item = this.items.get(index);
      // skip[0] is an in/out flag: entries already skipped and directories are left alone; others
      // are refused unless stored or deflated.
      if (!skip[0] && !item.directory && item.method != ZipEntry.STORED && item.method != ZipEntry.DEFLATED) {
         this.reportError("Unsupported compression method " + item.method + ".", 121, index, item.getPath());
         skip[0] = true;
      }
      this.skipped = skip[0];
   }

   public String getBaseDir() {
      return this.baseDir;
   }

   /** The folder entries are extracted into; "" is the current folder. */
   public void setBaseDir(String dir) {
      // Adds a separator so resolveName can prefix names directly, e.g. "out" becomes "out/" on
      // Unix; "" stays, so names resolve against the working folder.
      this.baseDir = dir.isEmpty() || dir.endsWith("/") || dir.endsWith(File.separator) ? dir : dir + File.separator;
   }

   public boolean isUsePaths() {
      return this.usePaths;
   }

   /** false: every file goes straight into the base folder under its own name. */
   public void setUsePaths(boolean usePaths) {
      this.usePaths = usePaths;
   }

   public boolean isTestOnly() {
      return this.testOnly;
   }

   /** true: the entries are read and their CRCs checked, nothing is written. */
   public void setTestOnly(boolean testOnly) {
      this.testOnly = testOnly;
   }

   public boolean isSetTimestamps() {
      return this.setTimestamps;
   }

   public void setSetTimestamps(boolean setTimestamps) {
      this.setTimestamps = setTimestamps;
   }

   public String getPassword() {
      return this.password;
   }

   public void setPassword(String password) {
      this.password = password;
   }

   /** Extracts the entry named from under the name to. */
   public void rename(String from, String to) {
      this.renames.put(from, to);
   }

   public boolean isRenaming() {
      return !this.renames.isEmpty();
   }

   public String mapName(String path) {
      return this.renames.getOrDefault(path, path);
   }

   public void abort() {
      this.aborted = true;
   }

   public boolean isAborted() {
      return this.aborted;
   }

   public void setOperation(int operation) {
      this.operation = operation;
   }

   public void setCurrentPath(String path) {
      this.currentPath = path;
   }

   /** Makes names[0] ready to be written: the folders it needs; false when it can't be (a folder is there). */
   public boolean resolveName(String[] names, int index, boolean directory) throws IOException {
      if (!this.usePaths) {
         // Keeps only the last path component, written back into names[0] so the caller uses the
         // flattened name.
         names[0] = this.baseDir + new File(names[0]).getName();
      }
      File target = new File(names[0]).getAbsoluteFile();
      File folder = directory ? target : target.getParentFile();
      // Folders are created only when missing; a failed mkdirs throws and ends the extraction,
      // unlike a folder-name clash, which is reported and returns false.
      if (folder != null && !folder.isDirectory() && !folder.mkdirs()) {
         throw new IOException("Failed to create necessary directories for " + names[0]);
      }
      if (!directory && target.isDirectory()) {
         this.reportError("A folder of that name exists.", 116, index, names[0]);
         return false;
      }
      return true;
   }

   /** In test-only mode the data comes here; its CRC is checked in finishItem. */
   public void processChunk(int index, byte[] data, int offset, int length) {
      // A new index starts a fresh CRC, so an entry's chunks must arrive one after another.
      if (index != this.testIndex) {
         this.testIndex = index;
         this.testCrc.reset();
      }
      if (data != null) {
         this.testCrc.update(data, offset, length);
      }
   }

   public void finishItem(int index) {
      ArchiveItem item = this.items.get(index);
      // Only compared when processChunk saw this index; an entry that got no processChunk call is
      // not checked.
      if (this.testOnly && index == this.testIndex && this.testCrc.getValue() != item.getCrc()) {
         this.reportError("The CRC check is incorrect.", 119, index, item.getPath());
      }
      this.testIndex = -1;
   }

   /** Sets what the zip recorded: a Unix mode where it was made on Unix, else the MS-DOS read-only flag. */
   public void setFileAttributes(File file, int attributes) throws IOException {
      // Unix permission bits from the high 16 bits, e.g. 0x81A40000 gives 0644; 0 means no Unix
      // mode was recorded.
      int mode = attributes >>> 16 & 0777;
      if (mode != 0 && FileSystems.getDefault().supportedFileAttributeViews().contains("posix")) {
         Set<PosixFilePermission> permissions = EnumSet.noneOf(PosixFilePermission.class);
         for(PosixFilePermission permission : PosixFilePermission.values()) {
            // PosixFilePermission's order, OWNER_READ to OTHERS_EXECUTE, matches bits 0400 down to
            // 0001, so ordinal k tests 0400 >> k; e.g. OWNER_EXECUTE (2) tests 0100.
            if ((mode & 0400 >> permission.ordinal()) != 0) {
               permissions.add(permission);
            }
         }
         Files.setPosixFilePermissions(file.toPath(), permissions);
      } else if ((attributes & 1) != 0 && !file.setReadOnly()) {
         throw new IOException("Unable to set file attributes of " + file);
      }
   }

   /** A problem with one entry that does not stop the extraction; see getErrors(). */
   public void reportError(String message, int code, int index, String path) {
      this.errors.add(path + ": " + message + " (" + code + ")");
   }

   public Vector<String> getErrors() {
      return this.errors;
   }

   public void reportFailure(int code, String message) {
      // Unlike reportError this throws, ending the operation, and names the entry being processed.
      throw new ProtocolException(code, message + " (" + this.currentPath + ")");
   }
}

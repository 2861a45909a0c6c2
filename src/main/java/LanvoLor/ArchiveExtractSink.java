/*
 * Writes the items of an archive to disk. A selection flag per item decides which entries are
 * written. openOutputStream creates directories or opens a file for each selected entry,
 * writeChunk advances progress and checks for abort, and closeItem verifies the CRC and applies
 * timestamps and attributes. These calls run per item in that order, and currentFile and
 * currentStream carry the open target from openOutputStream through to closeItem. Entry paths are
 * checked against the base directory before anything is created.
 */
package LanvoLor;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

class ArchiveExtractSink implements StreamSink {
   private ArchiveHandle archive;
   private File currentFile = null;
   private ByteCache nameCache = new ByteCache();
   /**
    * Stream of the file being written. It stays null for skipped, directory and test-only entries,
    * and writeChunk uses that to decide whether bytes count toward progress.
    */
   private OutputStream currentStream = null;
   /**
    * One flag per archive item, in the same order as archive.getItems(). The constructor fills it
    * with false, so nothing is extracted until selectAll or setSelected is called.
    */
   private SelectionSet selectedItems = new SelectionSet();

   public ArchiveExtractSink(ArchiveHandle archive) {
      this.archive = archive;

      for(int i = 0; i < archive.getItems().size(); ++i) {
         this.selectedItems.append(false);
      }

   }

   public void selectAll() {
      for(int i = 0; i < this.archive.getItems().size(); ++i) {
         this.selectedItems.set(i, true);
      }

   }

   public void setSelected(int index, boolean selected) {
      this.selectedItems.set(index, selected);
   }

   @Override
   public boolean isEnabled(int index) {
      return this.selectedItems.get(index);
   }

   /**
    * Resets processedSize and rebuilds totalSize as the sum of the sizes of selected items only,
    * so call it after changing the selection.
    */
   public void updateArchiveSize() {
      this.archive.setTotalSize(0L);
      this.archive.setProcessedSize(0L);

      for(int i = 0; i < this.archive.getItems().size(); ++i) {
         ArchiveItem item = this.archive.getItems().get(i);
         if (this.selectedItems.get(i)) {
            this.archive.setTotalSize(this.archive.getTotalSize() + item.getSize());
         }
      }

   }

   @Override
   public OutputStream openOutputStream(int index, boolean isDirectory) {
      ArchiveItem item = this.archive.getItems().elementAt(index);
      // prepareSkip receives the selection-based decision in a one-element array and may overwrite
      // it. skipped keeps the original value for the progress adjustments below.
      boolean skipped = !this.selectedItems.get(index);
      boolean[] skip = new boolean[]{skipped};
      this.archive.prepareSkip(index, skip);
      if (skip[0]) {
         if (!skipped) {
            this.archive.setProcessedSize(this.archive.getProcessedSize() + item.getSize());
         }

         return null;
      } else {
         if (skipped) {
            this.archive.setProcessedSize(this.archive.getProcessedSize() + item.getSize());
         }

         if (this.archive.isRenaming()) {
            item.setPath(this.archive.mapName(item.getPath()));
         }

         if (isDirectory) {
            // Directories are created only when paths are kept and the path is non-empty. An
            // existing directory is left alone, and a failed mkdirs is reported rather than
            // thrown.
            if (item.getPath().length() > 0 && this.archive.isUsePaths()) {
               if (this.leavesBaseDir(item.getPath())) {
                  throw new ProtocolException("Entry path leaves the extraction directory: " + item.getPath());
               }

               String directory = this.archive.getBaseDir() + item.getPath();
               if (!(new File(directory)).exists() && !(new File(directory)).mkdirs()) {
                  this.archive.reportFailure(113, "Failed to create necessary directories.");
               }
            }
         } else {
            // In test-only mode no file is opened, but writeChunk still counts the bytes and
            // passes them to processChunk.
            if (this.archive.isTestOnly()) {
               return null;
            }

            this.currentFile = this.prepareFile(index);
            if (this.currentFile != null) {
               try {
                  this.currentStream = new FileOutputStream(this.currentFile);
                  // Reports the item to processChunk with no data before any chunk arrives.
                  this.archive.processChunk(index, null, 0, 0);
                  return this.currentStream;
               } catch (FileNotFoundException e) {
                  throw new ProtocolException(e);
               }
            }
         }

         return null;
      }
   }

   private File prepareFile(int index) {
      String path = this.archive.getItems().elementAt(index).getPath();
      // Empty paths, or disabled paths, skip both the escape check and the base-directory prefix.
      if (!path.equals("") && this.archive.isUsePaths()) {
         if (this.leavesBaseDir(path)) {
            throw new ProtocolException("Entry path leaves the extraction directory: " + path);
         }

         path = this.archive.getBaseDir() + path;
      }

      this.archive.setCurrentPath(path);
      String[] names = new String[]{path};

      try {
         // resolveName may rewrite names[0] through the array. A false result means the entry is
         // not written and openOutputStream returns null.
         if (!this.archive.resolveName(names, index, false)) {
            return null;
         }
      } catch (IOException e) {
         throw new ProtocolException(e);
      }

      return new File(names[0]);
   }

   /**
    * Tracks depth over segments split on / or \. A name goes down one level, ".." goes up one, and
    * empty or "." segments change nothing. Going below zero means the path escapes, so "a/../../b"
    * runs 1, 0, -1 and returns true, while "a/./b/.." ends at 1 and returns false. Absolute paths
    * are rejected only when no base directory is set.
    */
   private boolean leavesBaseDir(String path) {
      String base = this.archive.getBaseDir();
      if ((base == null || base.isEmpty()) && new File(path).isAbsolute()) {
         return true;
      }

      int depth = 0;
      for(String segment : path.split("[/\\\\]")) {
         if (segment.equals("..")) {
            if (--depth < 0) {
               return true;
            }
         } else if (!segment.isEmpty() && !segment.equals(".")) {
            ++depth;
         }
      }

      return false;
   }

   @Override
   public void writeChunk(int index, byte[] data, int offset, int length) {
      if (this.archive != null) {
         // Bytes count toward progress only while a file is open or in test-only mode.
         if (this.currentStream != null || this.archive.isTestOnly()) {
            this.archive.setProcessedSize(this.archive.getProcessedSize() + length);
         }

         if (this.selectedItems.get(index)) {
            if (this.archive.isTestOnly()) {
               this.archive.processChunk(index, data, offset, length);
            } else {
               this.archive.processChunk(index, null, 0, 0);
            }
         }

         this.archive.setOperation(0);
         // On abort, the partial file is flushed, closed and deleted before UserAbortException
         // ends the extraction.
         if (this.archive.isAborted()) {
            if (this.currentStream != null) {
               try {
                  this.currentStream.flush();
                  this.currentStream.close();
               } catch (IOException e) {
                  throw new ProtocolException(e);
               }
            }

            if (this.currentFile != null) {
               this.currentFile.delete();
            }

            throw new UserAbortException("User aborted.");
         }
      }
   }

   @Override
   public void closeItem(int index, int crc) {
      if (this.currentStream != null) {
         try {
            this.currentStream.flush();
            this.currentStream.close();
            this.currentStream = null;
         } catch (IOException e) {
            throw new ProtocolException(e);
         }
      }

      ArchiveItem item = this.archive.getItems().elementAt(index);
      if (this.currentFile != null && !this.archive.isAborted()) {
         // Keeps the low 32 bits of the stored CRC to compare with the int passed in. A stored
         // value of zero disables the check.
         int expectedCrc = (int)(item.getCrc() & 4294967295L);
         if (expectedCrc != 0 && expectedCrc != crc) {
            throw new ProtocolException("The CRC check is incorrect.");
         }

         if (this.archive.isSetTimestamps()) {
            try {
               long modified = item.getModifiedTime();
               // A modified time of zero leaves the date untouched. A failure to set it, whether
               // returned or thrown, goes to reportError and does not stop the item.
               if (modified != 0L && !this.currentFile.setLastModified(modified)) {
                  this.archive.reportError("Unable to set file date.", 128, index, item.getPath());
               }
            } catch (Exception e) {
               this.archive.reportError("Unable to set file date.", 128, index, item.getPath());
            }
         }

         try {
            this.archive.setFileAttributes(this.currentFile, item.getAttributes());
         } catch (IOException e) {
            throw new ProtocolException(e);
         }

         // Clearing currentFile marks the item finished, so an abort seen in a later writeChunk
         // will not delete this completed file.
         this.currentFile = null;
      }

      this.archive.finishItem(index);
   }

   @Override
   public String getPassword(int index) {
      return this.archive.getPassword();
   }

   @Override
   public void storeBytes(String name, byte[] data) {
      this.nameCache.storeBytes(name, data);
   }

   @Override
   public byte[] loadBytes(String name) {
      return this.nameCache.loadBytes(name);
   }
}

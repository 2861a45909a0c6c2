/*
 * Checks extraction through ArchiveHandle and ArchiveExtractSink on small zips built in memory and
 * written to a temporary folder. One test extracts a chosen subset and expects an entry path that
 * climbs out of the base folder to be refused. Another corrupts stored data and expects a CRC
 * failure, and the last aborts during the first entry and expects nothing to be left on disk.
 */
package LanvoLor;

import static org.junit.jupiter.api.Assertions.*;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.zip.CRC32;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class ArchiveExtractSinkTest {
   static final long TIME = 1577934246000L; // 2020-01-02 03:04:06 UTC, even seconds for the MS-DOS time

   @TempDir
   Path dir;

   /** A zip of name / content pairs, deflated; a content null makes a STORED entry of "hello world". */
   private String zip(String file, String... pairs) throws IOException {
      ByteArrayOutputStream bytes = new ByteArrayOutputStream();
      try (ZipOutputStream out = new ZipOutputStream(bytes)) {
         for (int i = 0; i < pairs.length; i += 2) {
            ZipEntry entry = new ZipEntry(pairs[i]);
            entry.setTime(TIME);
            byte[] data = (pairs[i + 1] == null ? "hello world" : pairs[i + 1]).getBytes(StandardCharsets.UTF_8);
            // A STORED entry needs its size and CRC set before putNextEntry; its bytes also stay
            // uncompressed in the file, which wrongCrcIsRefused relies on.
            if (pairs[i + 1] == null) {
               CRC32 crc = new CRC32();
               crc.update(data);
               entry.setMethod(ZipEntry.STORED);
               entry.setSize(data.length);
               entry.setCrc(crc.getValue());
            }
            out.putNextEntry(entry);
            out.write(data);
            out.closeEntry();
         }
      }
      Path path = this.dir.resolve(file);
      Files.write(path, bytes.toByteArray());
      return path.toString();
   }

   /**
    * The base folder is only named here; the first test reads the extracted files under it
    * afterwards without creating it.
    */
   private ArchiveHandle open(ArchiveHandle archive, String zip, String base) throws IOException {
      archive.open(zip);
      archive.setBaseDir(this.dir.resolve(base).toString());
      return archive;
   }

   @Test
   void extractsOnlySelectedEntriesAndRefusesPathsLeavingTheBase() throws Exception {
      ArchiveHandle archive = this.open(new ArchiveHandle(),
         this.zip("a.zip", "a.txt", "alpha", "sub/", "", "sub/b.txt", "beta ".repeat(5000), "sub/c.txt", "gamma"), "out");
      // Four items: a.txt, the sub/ folder entry, sub/b.txt with 25,000 characters, and sub/c.txt.
      // Indexes 0 to 2 are selected below, so only c.txt must stay out.
      assertEquals(4, archive.getItems().size());
      assertEquals(TIME, archive.getItems().get(0).getModifiedTime());
      ArchiveExtractSink sink = new ArchiveExtractSink(archive);
      sink.setSelected(0, true);
      sink.setSelected(1, true);
      sink.setSelected(2, true);
      archive.extract(sink);
      Path out = this.dir.resolve("out");
      assertEquals("alpha", Files.readString(out.resolve("a.txt")));
      assertEquals("beta ".repeat(5000), Files.readString(out.resolve("sub/b.txt")));
      assertEquals(TIME, Files.getLastModifiedTime(out.resolve("sub/b.txt")).toMillis());
      assertFalse(Files.exists(out.resolve("sub/c.txt")));

      // ../evil.txt would land in the temporary folder itself, one level above out2, which is
      // where the last assertion looks.
      archive = this.open(new ArchiveHandle(), this.zip("evil.zip", "../evil.txt", "x"), "out2");
      sink = new ArchiveExtractSink(archive);
      sink.selectAll();
      // Effectively final copies for the lambda, since archive and sink are reassigned above.
      ArchiveHandle evil = archive;
      ArchiveExtractSink evilSink = sink;
      ProtocolException e = assertThrows(ProtocolException.class, () -> evil.extract(evilSink));
      assertTrue(e.getMessage().startsWith("Entry path leaves the extraction directory"), e.getMessage());
      assertFalse(Files.exists(this.dir.resolve("evil.txt")));
   }

   @Test
   void wrongCrcIsRefused() throws Exception {
      String zip = this.zip("bad.zip", "data.txt", null);
      byte[] bytes = Files.readAllBytes(Path.of(zip));
      // ISO-8859-1 maps each byte to one char, so the index found is the byte offset of the stored
      // data.
      String text = new String(bytes, StandardCharsets.ISO_8859_1);
      // Changing the first byte keeps the sizes but makes the data disagree with the recorded CRC.
      bytes[text.indexOf("hello world")] = 'j';
      Files.write(Path.of(zip), bytes);
      ArchiveHandle archive = this.open(new ArchiveHandle(), zip, "out");
      ArchiveExtractSink sink = new ArchiveExtractSink(archive);
      sink.selectAll();
      ProtocolException e = assertThrows(ProtocolException.class, () -> archive.extract(sink));
      assertEquals("The CRC check is incorrect.", e.getMessage());
   }

   @Test
   void abortStopsAndDeletesThePartialFile() throws Exception {
      ArchiveHandle archive = this.open(new ArchiveHandle() {
         @Override
         public void setProcessedSize(long size) {
            super.setProcessedSize(size);
            // Aborts at the first progress report above zero, while the first entry is still being
            // written.
            if (size > 0) {
               this.abort();
            }
         }
      }, this.zip("big.zip", "big.txt", "x".repeat(100000), "next.txt", "n"), "out");
      ArchiveExtractSink sink = new ArchiveExtractSink(archive);
      sink.selectAll();
      assertThrows(UserAbortException.class, () -> archive.extract(sink));
      assertTrue(archive.getProcessedSize() < 100000);
      assertFalse(Files.exists(this.dir.resolve("out/big.txt")));
      assertFalse(Files.exists(this.dir.resolve("out/next.txt")));
   }
}

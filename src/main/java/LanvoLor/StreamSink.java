/*
 * Declares per-index callbacks to open a stream, write byte chunks, close an item with a crc
 * value, and check enablement.
 */
package LanvoLor;

import java.io.OutputStream;

interface StreamSink extends OutputTarget
{
    OutputStream openOutputStream(int index, boolean isDirectory);

    void writeChunk(int index, byte[] data, int offset, int length);

    void closeItem(int index, int crc);

    boolean isEnabled(int index);
}

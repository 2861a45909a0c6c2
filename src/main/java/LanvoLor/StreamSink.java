package LanvoLor;

import java.io.OutputStream;

interface StreamSink extends OutputTarget
{
    OutputStream openOutputStream(int size, boolean flush);

    void writeChunk(int size, byte[] bytes, int i, int j);

    void setMode(int i, int j);

    boolean isEnabled(int i);
}

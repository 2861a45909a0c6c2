/*
 * Builds or parses packets of big-endian 32-bit ints and raw bytes: the no-argument constructor
 * makes a writer and the byte[] constructor makes a reader that advances a cursor. Each instance
 * serves only its own side.
 */
package LanvoLor;

import java.io.ByteArrayOutputStream;
import java.util.Arrays;

/**
 * Writes or reads big-endian 4-byte values and raw bytes.
 */
class ByteStream
{
    private ByteArrayOutputStream out;
    private byte[] in;
    private int pos = 0;

    /**
     * A stream to write to.
     */
    public ByteStream()
    {
        this.out = new ByteArrayOutputStream();
    }

    /**
     * A stream reading the given bytes.
     */
    public ByteStream(byte[] data)
    {
        this.in = data;
    }

    public void writeValue(int value)
    {
        // ByteArrayOutputStream.write keeps only the low 8 bits, so the shifts emit one byte each,
        // high byte first: 0x01020304 gives 01 02 03 04.
        this.out.write(value >>> 24);
        this.out.write(value >>> 16);
        this.out.write(value >>> 8);
        this.out.write(value);
    }

    public void writeBytes(byte[] data)
    {
        this.out.write(data, 0, data.length);
    }

    public byte[] toBytes()
    {
        return this.out.toByteArray();
    }

    public int readValue()
    {
        byte[] b = readBytes(4);
        // Masking with 255 undoes the sign extension of negative bytes before they are shifted
        // into place.
        return ((b[0] & 255) << 24) | ((b[1] & 255) << 16) | ((b[2] & 255) << 8) | (b[3] & 255);
    }

    public byte[] readBytes(int count)
    {
        // Bounds are checked before copying, so a short packet throws ProtocolException and pos
        // stays unchanged.
        if (count < 0 || this.pos + count > this.in.length)
        {
            throw new ProtocolException("Packet is truncated.");
        }
        byte[] res = Arrays.copyOfRange(this.in, this.pos, this.pos + count);
        this.pos += count;
        return res;
    }
}

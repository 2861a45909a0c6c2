package LanvoLor;

/**
 * A packet: a type and a payload. As bytes: the type (4 bytes), the payload's length (4 bytes),
 * then the payload.
 */
class Packet
{
    private int type = 0;
    private byte[] payload = new byte[0];

    public void setType(int type)
    {
        this.type = type;
    }

    public void setPayload(byte[] payload)
    {
        this.payload = payload;
    }

    public byte[] getPayload()
    {
        return this.payload;
    }

    public byte[] toBuffer()
    {
        ByteStream b = new ByteStream();
        b.writeValue(this.type);
        b.writeValue(this.payload.length);
        b.writeBytes(this.payload);
        return b.toBytes();
    }

    public void fromBuffer(byte[] buffer)
    {
        ByteStream b = new ByteStream(buffer);
        this.type = b.readValue();
        this.payload = b.readBytes(b.readValue());
    }
}

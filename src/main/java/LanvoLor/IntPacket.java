/*
 * Packet carrying one int: toBuffer writes it as the payload with type 8 before Packet frames it,
 * and fromBuffer decodes it back.
 */
package LanvoLor;

class IntPacket extends Packet
{
    private int value = 0;
    
    /**
     * Sets the value.
     */
    public void setValue(int val)
    {
        this.value = val;
    }
    
    public int getValue()
    {
        return this.value;
    }
    
    @Override
    public byte[] toBuffer()
    {
        ByteStream b = new ByteStream();
        b.writeValue(this.value);
        
        setType(8);
        setPayload(b.toBytes());
        
        return super.toBuffer();
    }
    
    @Override
    public void fromBuffer(byte[] payload)
    {
        // The base call runs first so getPayload() holds the incoming bytes before decoding.
        super.fromBuffer(payload);
        
        ByteStream b = new ByteStream(getPayload());
        this.value = b.readValue();
    }
}

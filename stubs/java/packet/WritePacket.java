package packet;

/**
 * Stand-in for the scale SDK's outgoing packet: a 0x8D frame (header, payload length, command,
 * payload) and the bytes written to the scale. The stand-in sends frames in clear, so the
 * "encrypted" bytes are the frame itself.
 */
public final class WritePacket {
    public String tag;
    public byte[] rawData;
    public byte[] encryptedData;
    public int sendCount;

    public WritePacket(String tag, int command, byte... payload) {
        this.tag = tag;
        rawData = new byte[payload.length + 3];
        rawData[0] = (byte) 0x8D;
        rawData[1] = (byte) payload.length;
        rawData[2] = (byte) command;
        System.arraycopy(payload, 0, rawData, 3, payload.length);
        encryptedData = rawData.clone();
    }
}

package top.bratatro.jnet.protocol;

/**
 * A message as the handlers route it. type: 34 asks for a read receipt, 35 is the receipt, 39 an event;
 * receive: 49 to the one receiveId, 50 to all.
 */
public class HBinaryProtocol {

    private String id;

    private byte type;

    private byte receive;

    private String receiveId;

    private String textBody;

    /**
     * Nothing is checked here. The codec calls getBytes on id, receiveId and textBody, so all
     * three must be non-null to encode. Any byte is kept for type and receive.
     */
    public static HBinaryProtocol buildSimpleText(String id, String textBody, byte receive, String receiveId, byte type) {
        HBinaryProtocol protocol = new HBinaryProtocol();
        protocol.id = id;
        protocol.textBody = textBody;
        protocol.receive = receive;
        protocol.receiveId = receiveId;
        protocol.type = type;
        return protocol;
    }

    public String getId() {
        return id;
    }

    public byte getType() {
        return type;
    }

    public byte getReceive() {
        return receive;
    }

    public String getReceiveId() {
        return receiveId;
    }

    public String getTextBody() {
        return textBody;
    }
}

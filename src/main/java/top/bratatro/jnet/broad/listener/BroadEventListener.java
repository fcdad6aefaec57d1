/*
 * Defines the byte codes for broadcast events and the callback that receives each raw broadcast
 * payload.
 */
package top.bratatro.jnet.broad.listener;

public interface BroadEventListener {

    /**
     * 4096 bytes, the size of the buffer each datagram is received into.
     */
    public final int MESSAGE_TOOL_BYTE = 1024 * 4;

    public final byte EVENT_W_JOIN = 1;

    public final byte EVENT_S_MANAGE_ADDRESS = 2;

    public final byte EVENT_S_SYNC_ROLE_CHAIN = 3;

    public final byte EVENT_S_CLIENT_EXIT = 4;

    public final byte EVENT_C_SERVER_DISCONNECT = 5;

    public final byte EVENT_C_CONSENT_JOIN = 6;

    public void onMessage(byte[] msg);

}

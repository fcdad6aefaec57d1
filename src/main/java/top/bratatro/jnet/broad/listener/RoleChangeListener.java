/*
 * Declares one-byte codes for the server, client and work roles, and callbacks for five
 * transitions between those roles. Interface constants are implicitly static and final.
 */
package top.bratatro.jnet.broad.listener;

public interface RoleChangeListener {

    public final static byte ROLE_SERVER  = '!';

    public final static byte ROLE_CLIENT = '\"';

    public final static byte ROLE_WORK = '#';

    /**
     * work -> server
     */
    public void onWorkToServer();

    /**
     * work -> client
     */
    public void onWorkToClient();

    /**
     * client -> work
     */
    public void onClientToWork();

    /**
     * server -> client
     */
    public void onServerToClient();

    /**
     * client -> server
     */
    public void onClientToServer();


}

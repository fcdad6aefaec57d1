package top.bratatro.jnet.broad.listener;

/**
 * EventListener 事件监听器
 */
public interface EventListener {

    /**
     * 字节数组时消息最大长度值
     */
    int MESSAGE_TOOL_BYTE =4096;

    /**
     * 第一个节点加入网络
     */
    byte EVENT_W_JOIN = 0x1;
    /**
     * 开始分配ID
     */
    byte EVENT_S_MANAGE_ADDRESS = 0x2;
    /**
     * 当家人角色链表发生更改时通知家族所有成员更新端口对应人
     */
    byte EVENT_S_SYNC_ROLE_CHAIN = 0x3;
    /**
     * 有客户端退出网络
     */
    byte EVENT_S_CLIENT_EXIT = 0x4;
    /**
     * 与服务端断开连接
     */
    byte EVENT_C_SERVER_DISCONNECT = 0x5;
    /**
     * 同意用户加入网络
     */
    byte EVENT_C_CONSENT_JOIN = 0x6;

    /**
     * 监听事件
     * @param msg 消息值
     */
    void onMessage(byte[] msg);



}

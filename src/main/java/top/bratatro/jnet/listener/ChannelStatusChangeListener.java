/*
 * Callbacks for when a channel becomes usable and when it is lost.
 */
package top.bratatro.jnet.listener;

public interface ChannelStatusChangeListener {

    /**
     * 在可用通道时回调
     */
    void channelActive();

    /**
     * 在不可用通道走失时回调
     */
    void channelInactive();
}

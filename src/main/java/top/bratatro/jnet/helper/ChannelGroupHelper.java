package top.bratatro.jnet.helper;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import io.netty.channel.Channel;
import io.netty.channel.ChannelId;
import io.netty.channel.group.ChannelGroup;
import io.netty.channel.group.DefaultChannelGroup;
import io.netty.util.concurrent.GlobalEventExecutor;

import top.bratatro.jnet.protocol.HBinaryProtocol;

/**
 * The clients' channels, each registered under its id; a channel that closes leaves the group by itself.
 */
public class ChannelGroupHelper {

    /**
     * Channels are found here by ChannelId. A closed channel leaves this group, but its IDS entry
     * stays.
     */
    private static final ChannelGroup CHANNELS = new DefaultChannelGroup(GlobalEventExecutor.INSTANCE);

    private static final Map<String, ChannelId> IDS = new ConcurrentHashMap<>();

    public static void add(String id, Channel channel) {
        // Adding again under an id already used replaces the mapping, but the earlier channel
        // stays in the group and still gets broadcasts.
        IDS.put(id, channel.id());
        CHANNELS.add(channel);
    }

    /**
     * Writes msg to the channel registered under receiveId, if it is still open.
     */
    public static void sendAssign(HBinaryProtocol msg, String receiveId) {
        ChannelId channelId = IDS.get(receiveId);
        // A closed channel is no longer in the group, so find gives null and nothing is written.
        Channel channel = channelId == null ? null : CHANNELS.find(channelId);
        if (channel != null) {
            channel.writeAndFlush(msg);
        }
    }

    /**
     * Writes msg to every registered channel but the one registered under receiveId.
     */
    public static void broadcast(HBinaryProtocol msg, String receiveId) {
        // For an unknown receiveId, except is null and equals(null) is false, so every channel
        // gets msg.
        ChannelId except = IDS.get(receiveId);
        CHANNELS.writeAndFlush(msg, channel -> !channel.id().equals(except));
    }
}

/*
 * Drives ForwardHandler and EventHandler through three embedded channels registered in the static
 * ChannelGroupHelper under "a", "b" and "c"; messages enter on a, and the outbound queues show
 * where ForwardHandler wrote them. JUnit builds a new instance per test, so the initializer
 * registers fresh channels each time and close() takes them out of the group afterwards.
 */
package top.bratatro.jnet.handler;

import static org.junit.Assert.*;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import io.netty.channel.DefaultChannelId;
import io.netty.channel.embedded.EmbeddedChannel;
import org.junit.After;
import org.junit.Test;

import top.bratatro.jnet.helper.ChannelGroupHelper;
import top.bratatro.jnet.protocol.HBinaryProtocol;

public class ForwardHandlerTest {

    private final List<String> events = new ArrayList<>();

    // real channels have distinct ids; embedded ones share one unless given theirs
    private final EmbeddedChannel a = new EmbeddedChannel(DefaultChannelId.newInstance(), new ForwardHandler(),
            new EventHandler((method, args) -> events.add(method + "|" + args)));

    private final EmbeddedChannel b = new EmbeddedChannel(DefaultChannelId.newInstance());

    private final EmbeddedChannel c = new EmbeddedChannel(DefaultChannelId.newInstance());

    {
        ChannelGroupHelper.add("a", a);
        ChannelGroupHelper.add("b", b);
        ChannelGroupHelper.add("c", c);
    }

    @After
    public void close() {
        a.close();
        b.close();
        c.close();
    }

    /**
     * An assigned message goes only to the channel registered under its receiveId, and the sender
     * gets back a receipt with the same id, body, receive and receiveId but type 35.
     */
    @Test
    public void assignReachesOnlyReceiverAndReceiptGoesBack() {
        HBinaryProtocol msg = HBinaryProtocol.buildSimpleText("7", "hi", (byte) 49, "b", (byte) 34);
        a.writeInbound(msg);
        assertSame(msg, b.readOutbound());
        assertNull(c.readOutbound());
        HBinaryProtocol receipt = a.readOutbound();
        assertEquals(Arrays.asList("7", "hi", (byte) 49, "b", (byte) 35), Arrays.asList(receipt.getId(),
                receipt.getTextBody(), receipt.getReceive(), receipt.getReceiveId(), receipt.getType()));
    }

    @Test
    public void broadcastSkipsReceiveId() {
        HBinaryProtocol msg = HBinaryProtocol.buildSimpleText("8", "all", (byte) 50, "a", (byte) 1);
        a.writeInbound(msg);
        assertSame(msg, b.readOutbound());
        assertSame(msg, c.readOutbound());
        assertNull(a.readOutbound());
    }

    /**
     * Receive 0 is neither forwarded nor broadcast; type 39 is split at its first '?' into method
     * and args, a body with no '?' gives no event, and a message of another type continues down
     * the pipeline unchanged.
     */
    @Test
    public void otherReceivePassesOnToEventHandler() {
        a.writeInbound(HBinaryProtocol.buildSimpleText("9", "a?b?c", (byte) 0, "b", (byte) 39));
        a.writeInbound(HBinaryProtocol.buildSimpleText("10", "noargs", (byte) 0, "b", (byte) 39));
        HBinaryProtocol other = HBinaryProtocol.buildSimpleText("11", "a?b", (byte) 0, "b", (byte) 1);
        a.writeInbound(other);
        assertEquals(Arrays.asList("a|b?c"), events);
        assertSame(other, a.readInbound());
        assertNull(a.readInbound());
        assertNull(b.readOutbound());
    }
}

/*
 * Round-trips two messages through the codec on one embedded channel and feeds the encoded bytes
 * back in two uneven pieces, checking that decode waits for incomplete frames and that every field
 * survives.
 */
package top.bratatro.jnet.protocol;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import java.util.Arrays;

import io.netty.buffer.ByteBuf;
import io.netty.buffer.Unpooled;
import io.netty.channel.embedded.EmbeddedChannel;
import org.junit.Test;

public class HBinaryProtocolCodecTest {

    @Test
    public void framesSplitOrJoinedDecode() {
        EmbeddedChannel channel = new EmbeddedChannel(new HBinaryProtocolCodec());
        // "héllo" has a two-byte character, so its length prefix must count bytes, not chars; the
        // empty text checks a zero-length field.
        channel.writeOutbound(HBinaryProtocol.buildSimpleText("1", "héllo", (byte) 49, "b", (byte) 34),
                HBinaryProtocol.buildSimpleText("2", "", (byte) 50, "a", (byte) 39));
        ByteBuf bytes = Unpooled.wrappedBuffer((ByteBuf) channel.readOutbound(), (ByteBuf) channel.readOutbound());
        // the first frame and all but the last 5 bytes of the second, then those 5
        channel.writeInbound(bytes.readRetainedSlice(bytes.readableBytes() - 5));
        channel.writeInbound(bytes);
        assertFields(channel.readInbound(), "1", "héllo", (byte) 49, "b", (byte) 34);
        assertFields(channel.readInbound(), "2", "", (byte) 50, "a", (byte) 39);
        assertNull(channel.readInbound());
    }

    private static void assertFields(HBinaryProtocol msg, Object... fields) {
        assertEquals(Arrays.asList(fields), Arrays.asList(msg.getId(), msg.getTextBody(), msg.getReceive(),
                msg.getReceiveId(), msg.getType()));
    }
}

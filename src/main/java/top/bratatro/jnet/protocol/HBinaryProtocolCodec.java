/*
 * Turns HBinaryProtocol messages into length-prefixed frames and back, so the Netty pipeline on
 * each side deals in whole messages however TCP splits or joins the bytes.
 */
package top.bratatro.jnet.protocol;

import java.nio.charset.StandardCharsets;
import java.util.List;

import io.netty.buffer.ByteBuf;
import io.netty.channel.ChannelHandlerContext;
import io.netty.handler.codec.ByteToMessageCodec;

/**
 * HBinaryProtocol on the wire: an int frame length, then type, receive, and id, receiveId and textBody,
 * each an int length and its UTF-8 bytes.
 */
public class HBinaryProtocolCodec extends ByteToMessageCodec<HBinaryProtocol> {

    @Override
    protected void encode(ChannelHandlerContext ctx, HBinaryProtocol msg, ByteBuf out) {
        // The frame length is known only at the end, so a zero placeholder is written and then
        // overwritten; it counts the bytes after the length field, so id "1", receiveId "b" and
        // text "hi" give 2 + 5 + 5 + 6 = 17.
        int start = out.writerIndex();
        out.writeInt(0).writeByte(msg.getType()).writeByte(msg.getReceive());
        writeString(out, msg.getId());
        writeString(out, msg.getReceiveId());
        writeString(out, msg.getTextBody());
        out.setInt(start, out.writerIndex() - start - 4);
    }

    @Override
    protected void decode(ChannelHandlerContext ctx, ByteBuf in, List<Object> out) {
        // wait until the whole frame has arrived
        if (in.readableBytes() < 4 || in.readableBytes() - 4 < in.getInt(in.readerIndex())) {
            // Nothing is consumed on this path, so the decoder is called again once more bytes
            // arrive; when several frames are buffered it keeps calling while each call reads one.
            return;
        }
        in.skipBytes(4);
        byte type = in.readByte();
        byte receive = in.readByte();
        String id = readString(in);
        String receiveId = readString(in);
        out.add(HBinaryProtocol.buildSimpleText(id, readString(in), receive, receiveId, type));
    }

    private static void writeString(ByteBuf out, String s) {
        byte[] bytes = s.getBytes(StandardCharsets.UTF_8);
        out.writeInt(bytes.length).writeBytes(bytes);
    }

    private static String readString(ByteBuf in) {
        return in.readCharSequence(in.readInt(), StandardCharsets.UTF_8).toString();
    }
}

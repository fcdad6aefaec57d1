/*
 * Netty inbound handler that routes each message by its receive code, either to the channel named
 * by the receive id or to a broadcast, and otherwise passes it on. A message of one type also gets
 * a receipt written back on the channel it arrived on, whichever branch ran.
 */
package top.bratatro.jnet.handler;

import io.netty.channel.ChannelHandlerContext;
import io.netty.channel.SimpleChannelInboundHandler;

import top.bratatro.jnet.helper.ChannelGroupHelper;
import top.bratatro.jnet.protocol.HBinaryProtocol;

public class ForwardHandler extends SimpleChannelInboundHandler<HBinaryProtocol> {


    @Override
    protected void channelRead0(ChannelHandlerContext ctx, HBinaryProtocol msg) throws Exception {
        byte receive = msg.getReceive();
        String receiveId = msg.getReceiveId();

        if (receive == 49){
            // 指定
            ChannelGroupHelper.sendAssign(msg,receiveId);
        }else if(receive == 50){
            // 广播
            ChannelGroupHelper.broadcast(msg,receiveId);
        }else {
            // 交给下一个处理器
            ctx.fireChannelRead(msg);
        }

        // 消息已读
        if (34 == msg.getType()){
            // The receipt copies the id, body and receiver fields and changes only the type.
            HBinaryProtocol receipt = HBinaryProtocol.buildSimpleText(msg.getId(),
                    msg.getTextBody(), msg.getReceive(),msg.getReceiveId(),(byte) 35);
            ctx.writeAndFlush(receipt);
        }
    }


}

/*
 * Netty inbound handler that turns event-type protocol messages into method calls on an event
 * source and passes all other messages on to the next handler in the pipeline.
 */
package top.bratatro.jnet.handler;

import io.netty.channel.ChannelHandlerContext;
import io.netty.channel.SimpleChannelInboundHandler;

import top.bratatro.jnet.event.EventSource;
import top.bratatro.jnet.protocol.HBinaryProtocol;

public class EventHandler extends SimpleChannelInboundHandler<HBinaryProtocol> {

    private EventSource mEventSource;

    public EventHandler(EventSource eventSource){
        mEventSource = eventSource;
    }


    @Override
    protected void channelRead0(ChannelHandlerContext ctx, HBinaryProtocol msg) throws Exception {
        if (msg.getType() == 39){
            // event type: body is "method?args"
            int i = msg.getTextBody().indexOf('?');
            // The body is split at its first '?', so "a?b?c" gives method "a" and args "b?c"; a
            // body with no '?' is dropped and is not passed on.
            if (i != -1){
                String method = msg.getTextBody().substring(0,i);
                String args = msg.getTextBody().substring(i+1);
                mEventSource.message(method,args);
            }

        }else {
            // pass on to the next handler
            ctx.fireChannelRead(msg);
        }
    }
}

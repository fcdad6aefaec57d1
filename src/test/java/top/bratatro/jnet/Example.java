/*
 * Runs the library end to end on one machine: a server whose pipeline decodes frames and passes
 * them to ForwardHandler and EventHandler, three clients that print whatever reaches them, then a
 * multicast datagram read through UDPRunnable. One semaphore, released on every print and on every
 * server-side channel setup, orders the steps: main writes one message, then acquires as many
 * permits as lines that message should print before sending the next.
 */
package top.bratatro.jnet;

import java.net.*;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.Semaphore;

import io.netty.bootstrap.*;
import io.netty.channel.*;
import io.netty.channel.nio.NioEventLoopGroup;
import io.netty.channel.socket.SocketChannel;
import io.netty.channel.socket.nio.*;

import top.bratatro.jnet.broad.runnable.UDPRunnable;
import top.bratatro.jnet.handler.*;
import top.bratatro.jnet.helper.ChannelGroupHelper;
import top.bratatro.jnet.protocol.*;

/**
 * The host's part: a server and three clients on 127.0.0.1, then a multicast datagram on the loopback interface.
 */
public class Example {

    static final Semaphore printed = new Semaphore(0);

    static void print(String line) {
        System.out.println(line);
        printed.release();
    }

    static String port(Channel channel) {
        return String.valueOf(((InetSocketAddress) channel.localAddress()).getPort());
    }

    public static void main(String[] args) throws Exception {
        EventLoopGroup group = new NioEventLoopGroup();
        // Port 0 lets the system pick a free port, which is why clients connect to
        // server.localAddress() rather than a fixed number.
        Channel server = new ServerBootstrap().group(group).channel(NioServerSocketChannel.class)
                .childHandler(new ChannelInitializer<SocketChannel>() {
                    @Override
                    protected void initChannel(SocketChannel ch) {
                        // each client is known by its own port
                        ChannelGroupHelper.add(String.valueOf(ch.remoteAddress().getPort()), ch);
                        ch.pipeline().addLast(new HBinaryProtocolCodec(), new ForwardHandler(),
                                new EventHandler((method, arg) -> print("server event: " + method + " " + arg)));
                        printed.release();
                    }
                }).bind("127.0.0.1", 0).sync().channel();
        Channel[] clients = new Channel[3];
        for (int i = 0; i < 3; i++) {
            String name = "client " + (i + 1);
            clients[i] = new Bootstrap().group(group).channel(NioSocketChannel.class).handler(new ChannelInitializer<SocketChannel>() {
                @Override
                protected void initChannel(SocketChannel ch) {
                    ch.pipeline().addLast(new HBinaryProtocolCodec(), new SimpleChannelInboundHandler<HBinaryProtocol>() {
                        @Override
                        protected void channelRead0(ChannelHandlerContext ctx, HBinaryProtocol msg) {
                            print(name + " got type " + msg.getType() + " receive " + msg.getReceive() + ": " + msg.getTextBody());
                        }
                    });
                }
            }).connect(server.localAddress()).sync().channel();
        }
        // Waits until the server has set up and registered all three child channels, otherwise the
        // first assigned message could find no registered receiver.
        printed.acquire(3);
        // A client's local port is the remote port the server registered it under, so
        // port(clients[1]) is the receiveId that reaches client 2.
        clients[0].writeAndFlush(HBinaryProtocol.buildSimpleText("1", "to client 2", (byte) 49, port(clients[1]), (byte) 34));
        printed.acquire(2);
        clients[0].writeAndFlush(HBinaryProtocol.buildSimpleText("2", "to all", (byte) 50, port(clients[0]), (byte) 34));
        printed.acquire(3);
        clients[2].writeAndFlush(HBinaryProtocol.buildSimpleText("3", "greet?world", (byte) 0, "", (byte) 39));
        printed.acquire(1);
        // The Netty part ends here; the multicast part below uses plain JDK sockets.
        group.shutdownGracefully().sync();

        InetAddress multicastGroup = InetAddress.getByName("239.255.0.1");
        NetworkInterface lo = NetworkInterface.getByInetAddress(InetAddress.getLoopbackAddress());
        MulticastSocket socket = new MulticastSocket(0);
        // The receiving socket joins the group on the loopback interface and the sender sends from
        // that interface, so the datagram stays on this machine.
        socket.joinGroup(new InetSocketAddress(multicastGroup, 0), lo);
        Thread receiver = new Thread(new UDPRunnable(socket, msg -> print("multicast got: " + new String(msg, StandardCharsets.UTF_8))));
        // Daemon, so the receiving thread doesn't keep the JVM alive after main returns.
        receiver.setDaemon(true);
        receiver.start();
        MulticastSocket sender = new MulticastSocket();
        sender.setNetworkInterface(lo);
        byte[] data = "hello group".getBytes(StandardCharsets.UTF_8);
        sender.send(new DatagramPacket(data, data.length, multicastGroup, socket.getLocalPort()));
        printed.acquire(1);
    }
}

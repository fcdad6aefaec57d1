/*
 * Checks that UDPRunnable hands each datagram arriving on its socket to the listener as bytes, in
 * arrival order, by sending two plain unicast datagrams to the socket's port over loopback.
 */
package top.bratatro.jnet.broad.runnable;

import static org.junit.Assert.assertEquals;

import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.MulticastSocket;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import org.junit.Test;

public class UDPRunnableTest {

    @Test
    public void datagramReachesListener() throws Exception {
        BlockingQueue<String> received = new LinkedBlockingQueue<>();
        // Port 0 picks a free port; its number is read back for the sender.
        MulticastSocket socket = new MulticastSocket(0);
        Thread thread = new Thread(new UDPRunnable(socket, msg -> received.add(new String(msg, StandardCharsets.UTF_8))));
        thread.setDaemon(true);
        thread.start();
        try (DatagramSocket sender = new DatagramSocket()) {
            for (String text : new String[] {"hello", "hi"}) {
                byte[] data = text.getBytes(StandardCharsets.UTF_8);
                sender.send(new DatagramPacket(data, data.length, InetAddress.getLoopbackAddress(), socket.getLocalPort()));
            }
        }
        // A poll with a timeout makes a lost datagram fail the test after five seconds instead of
        // blocking forever.
        assertEquals("hello", received.poll(5, TimeUnit.SECONDS));
        assertEquals("hi", received.poll(5, TimeUnit.SECONDS));
    }
}

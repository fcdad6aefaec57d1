package top.bratatro.jnet.broad.runnable;

import java.io.IOException;
import java.net.DatagramPacket;
import java.net.MulticastSocket;

import top.bratatro.jnet.broad.listener.BroadEventListener;

public class UDPRunnable implements Runnable {

    private MulticastSocket mus;

    private BroadEventListener listener;

    public UDPRunnable(MulticastSocket mus, BroadEventListener listener) {
        this.mus = mus;
        this.listener = listener;
    }

    @Override
    public void run() {
        // The buffer is reused for every datagram, so onMessage sees bytes that the next receive
        // overwrites.
        byte[] buf = new byte[BroadEventListener.MESSAGE_TOOL_BYTE];
        DatagramPacket dp = new DatagramPacket(buf,buf.length);
        for (;;){
            try {
                mus.receive(dp);
                // The whole buffer is passed, not dp.getLength(), so bytes left from a longer
                // earlier datagram can follow a shorter one.
                listener.onMessage(buf);
            } catch (IOException e) {
                // A failed receive is only printed and the loop goes on, so this thread never ends
                // on its own.
                e.printStackTrace();
            }
        }

    }
}

package top.bratatro.jnet.broad.runnable;

import java.io.IOException;
import java.net.DatagramPacket;
import java.net.MulticastSocket;
import java.util.Arrays;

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
        // The buffer is reused for every datagram, so onMessage gets a copy of the received bytes.
        byte[] buf = new byte[BroadEventListener.MESSAGE_TOOL_BYTE];
        DatagramPacket dp = new DatagramPacket(buf,buf.length);
        for (;;){
            try {
                mus.receive(dp);
                listener.onMessage(Arrays.copyOf(buf, dp.getLength()));
            } catch (IOException e) {
                // A failed receive is printed and the loop goes on; a closed socket ends the thread.
                e.printStackTrace();
                if (mus.isClosed()) {
                    return;
                }
            }
        }

    }
}

/*
 * Exercises the sound-wave configurator and the UDP receive thread under Robolectric. The first
 * test starts a configuration and waits for its finish callback. The second sends one hand-built
 * 32-byte datagram to the loopback address on port 6001 and checks the fields the listener is
 * handed.
 */
package com.bririrel.auvilink.www.soundwaveiot;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class SoundWaveTest {
    @Test
    public void startConfigPlaysAndEndsInOnSendConfigFinish() throws Exception {
        // init runs before the constructor, with the same 16000 the instance is built with.
        SoudWaveConfigurator.init("p2pvoice.yjcam", 16000, 100, 128);
        SoudWaveConfigurator configurator = new SoudWaveConfigurator(16000);
        final CountDownLatch finished = new CountDownLatch(1);
        configurator.setSendConfigListener(new ISendConfigListener() {
            @Override
            public void onSendConfigFinish() {
                finished.countDown();
            }
        });
        configurator.startConfig("123456", "home", "secret", "7");
        // The configurator reports running as soon as startConfig returns.
        assertTrue(configurator.isConfigurating());
        assertTrue(finished.await(10, TimeUnit.SECONDS));
        // Even after the finish callback it still reports running; only stopConfig clears the
        // flag.
        assertTrue(configurator.isConfigurating());
        configurator.stopConfig();
        assertFalse(configurator.isConfigurating());
    }

    @Test
    public void datagramOnPort6001ReachesListenerWithParsedFields() throws Exception {
        ReceiveThread thread = new ReceiveThread();
        final String[] got = new String[1];
        final CountDownLatch received = new CountDownLatch(1);
        thread.setReceivedListener(new IDatagramReceivedListener() {
            @Override
            public void onDatagramReceived(String sn, short cmd, String mac, byte result) {
                got[0] = sn + "|" + cmd + "|" + mac + "|" + result;
                received.countDown();
            }
        });
        thread.start();
        // The little-endian layout is: a short and three bytes (offsets 0 to 4), 12 text bytes at
        // 5, four zero bytes at 17, a byte at 21, the short 6001 at 22, the byte 6 at 24, six text
        // bytes at 25 and the byte 2 at 31.
        ByteBuffer packet = ByteBuffer.allocate(32).order(ByteOrder.LITTLE_ENDIAN);
        packet.putShort((short) 1).put((byte) 2).put((byte) 3).put((byte) 0);
        packet.put("ABCDEF123456".getBytes(StandardCharsets.US_ASCII)).put(new byte[4]);
        packet.put((byte) 80).putShort((short) 6001).put((byte) 6);
        packet.put("654321".getBytes(StandardCharsets.US_ASCII)).put((byte) 2);
        DatagramSocket socket = new DatagramSocket();
        // The thread was started first; the await below allows 10 seconds for it to read the
        // datagram and call the listener.
        socket.send(new DatagramPacket(packet.array(), 32, InetAddress.getLoopbackAddress(), 6001));
        socket.close();
        assertTrue(received.await(10, TimeUnit.SECONDS));
        thread.stopReceive(true);
        // The listener must get the 12-byte text as sn, the short at offset 22 as cmd, the six
        // text bytes as mac and the last byte as result. The other bytes do not appear in its
        // arguments.
        assertEquals("ABCDEF123456|6001|654321|2", got[0]);
    }
}

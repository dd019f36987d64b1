/*
 * Checks the framing of the card reader protocol. CardSwiper sends a status request in a frame
 * over Uart and treats only a valid reply with status 0 as ready. CardFrameCodec splits a data
 * reply into length-prefixed and fixed-size fields. reply builds the frames that Uart hands back
 * and that parseFrame reads.
 */
package com.fenvetix.protocol;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.fenvetix.swiper.CSwiperStateChangedListener;
import com.fenvetix.swiper.CardSwiper;
import com.fenvetix.swiper.util.SwiperStatus;
import com.uart.jnilib.Uart;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.ByteArrayOutputStream;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class CardFrameCodecTest {

    /** The frame with its length (command byte and data) and its XOR checksum. */
    private static byte[] reply(int command, byte[] data) {
        ByteArrayOutputStream frame = new ByteArrayOutputStream();
        frame.write(0x8F);
        // write keeps only the low eight bits of its int, so these two calls give the high and low
        // bytes of the length.
        frame.write((data.length + 1) >> 8);
        frame.write(data.length + 1);
        frame.write(command);
        frame.write(data, 0, data.length);
        byte check = 0;
        for (byte b : frame.toByteArray()) {
            check ^= b;
        }
        frame.write(check);
        return frame.toByteArray();
    }

    @Test
    public void theSwiperAsksForTheCardStatusInAFrameAndOnlyAReplyWithAValidChecksumMeansReady() {
        // Uart is used through static members, so its state is reset before a new swiper uses it.
        Uart.reset();
        // The listener is a proxy whose every callback does nothing and returns null; this test
        // only reads isSwipeReady.
        CardSwiper swiper = new CardSwiper(RuntimeEnvironment.getApplication(), (CSwiperStateChangedListener) Proxy.newProxyInstance(
                getClass().getClassLoader(), new Class[]{CSwiperStateChangedListener.class}, new InvocationHandler() {
                    @Override
                    public Object invoke(Object proxy, Method method, Object[] args) {
                        return null;
                    }
                }));
        byte[] ready = reply(0x22, new byte[]{0x00});
        Uart.reply(ready);
        assertTrue(swiper.isSwipeReady());
        byte seq = (byte) SwiperStatus.counter;
        // The request has header 0x8D, a length of 2 (the command and a sequence byte equal to
        // SwiperStatus.counter), then the XOR of the earlier bytes.
        assertArrayEquals(new byte[]{(byte) 0x8D, 0x00, 0x02, 0x22, seq, (byte) (0x8D ^ 0x02 ^ 0x22 ^ seq)}, Uart.written.get(0));

        // Flipping the lowest bit of the checksum makes the frame invalid; a valid frame whose
        // status byte is 0x01 does not mean ready either.
        ready[ready.length - 1] ^= 0x01;
        Uart.reply(ready);
        assertFalse(swiper.isSwipeReady());
        Uart.reply(reply(0x22, new byte[]{0x01}));
        assertFalse(swiper.isSwipeReady());
        swiper.close();
    }

    @Test
    public void aDataReplyWithATagOf128BytesKeepsTheFieldsAfterItInPlace() {
        byte[] tag = new byte[128];
        Arrays.fill(tag, (byte) 'T');
        ByteArrayOutputStream data = new ByteArrayOutputStream();
        data.write(0);                                          // type 0
        data.write(new byte[]{2, 0x41, 0x42}, 0, 3);            // name
        data.write(new byte[]{1, 0x07}, 0, 2);                  // id
        data.write(new byte[]{0, 1, 0, 2, 0, 3}, 0, 6);         // statuses A, B, C
        // 128 is the first length whose byte has its top bit set, so a signed read would give a
        // negative length; the asserts check that cert, serial, timestamp and extra still land
        // after the 128 tag bytes.
        data.write(tag.length);
        data.write(tag, 0, tag.length);
        data.write(new byte[]{2, (byte) 0xC1, (byte) 0xC2}, 0, 3);  // cert
        data.write(new byte[]{1, 2, 3, 4, 5, 6, 7, 8}, 0, 8);   // serial
        data.write("2024".getBytes(), 0, 4);                    // timestamp
        data.write(new byte[]{3, 'E', 'X', 'T'}, 0, 4);         // extra

        CardFrameCodec codec = new CardFrameCodec((byte) 0);
        assertEquals(ReaderProtocol.Command.CMD_FROM_DATA, codec.parseFrame(reply(0x23, data.toByteArray())));
        assertEquals(ReaderProtocol.ErrorCode.ERROR_SUCCESS, codec.getStatus());
        // Name and cert come back as upper-case hex, and tag, timestamp and extra as text; serial
        // (8 bytes) and timestamp (4 bytes) have no length byte.
        assertEquals("4142", codec.getName());
        assertEquals(3, codec.getStatusC());
        assertEquals(new String(tag), codec.getTag());
        assertEquals("C1C2", codec.getCert());
        assertEquals("0102030405060708", codec.getSerial());
        assertEquals("2024", codec.getTimestamp());
        assertEquals("EXT", codec.getExtra());
    }
}

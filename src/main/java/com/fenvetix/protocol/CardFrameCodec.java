/*
 * Builds outgoing request frames for a card reader and decodes its reply frames, keeping the
 * decoded fields as instance state that the getters read back. buildFrame copies a fixed request
 * template, writes the sequence byte given to the constructor into it and recomputes the XOR
 * checksum. parseFrame checks the 0x8F header, the big-endian length and the XOR checksum, then
 * dispatches on the command byte to a private parser that fills the random, auth, id or card-data
 * fields and sets the status. Getters return what the latest parse stored, or null and zero before
 * any parse. Every public method is synchronized on the instance, so a parse and a getter never
 * interleave.
 */
package com.fenvetix.protocol;

import com.fenvetix.protocol.util.HexCodec;
import java.io.UnsupportedEncodingException;
import java.util.Arrays;

/**
 * 读卡器协议帧的组帧与解析
 */
public class CardFrameCodec implements ReaderProtocol {
    /**
     * Request templates share one layout: header 0x8D, a two-byte big-endian length, the command
     * byte, a sequence byte and a trailing XOR checksum. For the five templates buildFrame
     * selects, it overwrites the last two bytes on a copy, so the values written here never reach
     * the wire.
     */
    final private byte[] randFrame   = { (byte) 0x8D, 0x00, 0x02, 0x2F,
        (byte) 0x00, (byte) 0xA0                    // 获取随机数 : 8D 0002 2F 00 A0
    };

    final private byte[] authFrame   = {
        (byte) 0x8D, 0x00, 0x0E, 0x30, (byte) 0x00,
        (byte) 0x00, (byte) 0x00, (byte) 0x00, (byte) 0x00,
        (byte) 0x00, (byte) 0x00, (byte) 0x00, (byte) 0x00,
        (byte) 0x00, (byte) 0x00, (byte) 0x00, (byte) 0x00,
        (byte) 0xB3 // 鉴权 : 8D 000E 30 00 +
                    // 12Byte数据 + Chk
    };

    final private byte[] idFrame     = { (byte) 0x8D, 0x00, 0x02, 0x21,
        (byte) 0x00, (byte) 0xAE                    // 读卡器信息通报 : 8D 0002 21 00 AE
    };

    final private byte[] cardFrame   = { (byte) 0x8D, 0x00, 0x02, 0x22,
        (byte) 0x00, (byte) 0xAD                    // 获取卡片状态 : 8D 0002 22 00 AD
    };

    final private byte[] dataFrame   = { (byte) 0x8D, 0x00, 0x02, 0x23,
        (byte) 0x00, (byte) 0xAC                    // 读取应用数据 : 8D 0002 23 00 AC
    };

    final private byte[] finishFrame = { (byte) 0x8D, 0x00, 0x02, 0x25,
        (byte) 0x00, (byte) 0xAA                    // 结束会话: 8D 0002 25 00 AA
    };

    final private byte[] randReplyFrame   = { (byte) 0x8F, 0x00, 0x05, 0x2F,
        (byte) 0x00,
        (byte) 0x00,
        (byte) 0x00,
        (byte) 0x00,
        (byte) 0xA5                 // 获取随机数应答 :8F 0005 2F 00 + 4Byte数据 + Chk
    };

    final private byte[] idReplyFrame    = { (byte) 0x8F, 0x00, 0x05, 0x21,
        (byte) 0x00,
        (byte) 0x00,
        (byte) 0x00,
        (byte) 0x00,
        (byte) 0xAB              // 读卡器信息通报应答 :8F 0005 21 00 + Bytes数据 + Chk
    };

    /**
     * These are the exact six bytes a card-status reply must start with. parseFrame compares the
     * received frame against all of them, including the sequence byte 0x00 and the checksum 0xAF,
     * so a reply carrying any other sequence value is not recognized.
     */
    final private byte[] cardReplyFrame  = { (byte) 0x8F, 0x00, 0x02, 0x22,
        (byte) 0x00, (byte) 0xAF
    };

    final private byte[] timeoutFrame    = { (byte) 0x8F, 0x00, 0x01, 0x24,
        (byte) 0xAA
    };

    final private byte[] finishReplyFrame = { (byte) 0x8F, 0x00, 0x01, 0x25,
        (byte) 0xAB
    };

    // 异常帧
    final private byte[] abnormalFrame   = { (byte) 0x8F, 0x00, 0x01, 0x20,
        (byte) 0xAE
    };

    /**
     * Decoded reply fields. The byte arrays keep the raw slices, and the matching Text fields
     * below hold their hex or ISO-8859-1 text.
     */
    private byte[]       nameBytes       = null;
    private byte[]       idBytes         = null;
    private byte[]       certBytes       = null;

    /**
     * Status bytes from a card-data reply are stored as signed byte values, so a wire byte of 0x80
     * or above reads back negative. reset() zeroes them.
     */
    private int          statusA         = 0x00;
    private int          statusB         = 0x00;
    private int          statusC         = 0x00;

    private byte[]       serialBytes     = null;
    private byte[]       tagBytes        = null;
    private byte[]       timestampBytes  = null;
    private byte[]       extraBytes      = null;
    private byte[]       randomBytes     = null;
    private byte[]       authBytes       = null;

    private String       randomText      = null;
    private String       authText        = null;
    private String       nameText        = null;
    private String       idText          = null;
    private String       certText        = null;
    private String       serialText      = null;
    private String       tagText         = null;
    private String       timestampText   = null;
    private String       extraText       = null;

    /**
     * Outcome of the latest parseFrame call. parseFrame sets it to ERROR_UNKNOW before each parse,
     * so a frame rejected by the length or header checks leaves ERROR_UNKNOW.
     */
    private ErrorCode    status          = ErrorCode.ERROR_SUCCESS;
    /**
     * Fixed at construction and written into byte 4 of every frame buildFrame returns.
     */
    private byte         sequenceNo      = 0x00;

    public CardFrameCodec(byte seqNum) {
        sequenceNo = seqNum;
    }

    /**
     * XOR of the first len bytes. For a valid received frame, the XOR over all bytes including the
     * trailing checksum is zero. For example, the card reply 8F 00 02 22 00 AF gives 8F^02=8D,
     * then ^22=AF, then ^AF=00.
     */
    private byte checksum(byte[] frame, int len) {
        byte chk = 0x00;

        for (int i = 0; i < len; i++) {
            chk ^= frame[i];
        }

        return chk;
    }

    /**
     * Turns a field into text: hex through HexCodec when bStr is false, otherwise one char per
     * byte via ISO-8859-1. A null array, which is what a zero-length field leaves after reset(),
     * yields an empty string rather than null.
     */
    private String toText(byte[] data, boolean bStr) {
        if (null != data) {
            if (!bStr) {
                return HexCodec.encode(data);
            } else {
                try {
                    return new String(data, "ISO-8859-1");
                } catch (UnsupportedEncodingException e) {
                }
            }
        }

        return "";
    }

    /**
     * True only when frame holds at least pos+len bytes and that slice equals data. A shorter
     * frame gives false instead of throwing.
     */
    private boolean memcmp(byte[] frame, int pos, byte[] data, int len) {
        boolean bRet = false;

        if (frame.length >= pos + len) {
            byte[] tmpData = new byte[len];
            System.arraycopy(frame, pos, tmpData, 0, len);
            bRet = java.util.Arrays.equals(tmpData, data);
        }

        return bRet;
    }

    /**
     * Decodes the card-data body, meaning the bytes after the command byte with the checksum
     * excluded. reset() runs first so fields from an earlier reply never mix with this one.
     */
    private Command parseDataFrame(byte[] frame, int len) {
        Command cmd = Command.CMD_MAX;

        if (len < 1 || frame.length < len) {
            status = ErrorCode.ERROR_DATA;
            return cmd;
        }

        // The first body byte selects the layout. Only 0 is decoded; any other value still returns
        // CMD_FROM_DATA with all fields reset.
        int type = frame[0];
        int pos = 1;

        reset();
        do {
            try {
                if (0 == type)
                {
                    // Variable fields are one length byte, masked to 0-255, followed by that many
                    // bytes. A zero length leaves the array null and its text empty.
                    int nlen = (frame[pos++]) & 0xFF;
                    if (nlen > 0) {
                        nameBytes = new byte[nlen];
                        System.arraycopy(frame, pos, nameBytes, 0,
                                nameBytes.length);

                        pos += nameBytes.length;
                    }
                    nameText = toText(nameBytes, false);

                    nlen = (frame[pos++]) & 0xFF;
                    if (nlen > 0) {
                        idBytes = new byte[nlen];
                        System.arraycopy(frame, pos, idBytes, 0, idBytes.length);
                        pos += idBytes.length;
                    }
                    idText = toText(idBytes, false);

                    // Each status byte is preceded by one skipped reserved byte.
                    ++pos; // 预留
                    statusA = frame[pos++];
                    ++pos; // 预留
                    statusB = frame[pos++];
                    ++pos; // 预留
                    statusC = frame[pos++];

                    nlen = (frame[pos++]) & 0xFF;
                    if (nlen > 0) {
                        tagBytes = new byte[nlen];
                        System.arraycopy(frame, pos, tagBytes, 0,
                                tagBytes.length);
                        pos += tagBytes.length;
                    }
                    // Tag, timestamp and extra are kept as ISO-8859-1 text, while name, id, cert
                    // and serial become hex.
                    tagText = toText(tagBytes, true);

                    nlen = (frame[pos++]) & 0xFF;
                    if (nlen > 0) {
                        certBytes = new byte[nlen];
                        System.arraycopy(frame, pos, certBytes, 0,
                                certBytes.length);
                        pos += certBytes.length;
                    }
                    certText = toText(certBytes, false);

                    // Serial and timestamp have fixed widths of 8 and 4 bytes with no length
                    // prefix.
                    serialBytes = new byte[8];
                    System.arraycopy(frame, pos, serialBytes, 0,
                            serialBytes.length);
                    pos += serialBytes.length;
                    serialText = toText(serialBytes, false);

                    timestampBytes = new byte[4];
                    System.arraycopy(frame, pos, timestampBytes, 0,
                            timestampBytes.length);
                    pos += timestampBytes.length;
                    timestampText = toText(timestampBytes, true);

                    nlen = (frame[pos++]) & 0xFF;
                    if (nlen > 0) {
                        extraBytes = new byte[nlen];
                        System.arraycopy(frame, pos, extraBytes, 0,
                                extraBytes.length);
                        pos += extraBytes.length;
                    }
                    extraText = toText(extraBytes, true);
                }
                // Reached only when no read ran past the body. If the body is shorter than its
                // length bytes announce, the read throws and the catch swallows it. In that case
                // cmd stays CMD_MAX, status stays ERROR_UNKNOW, and the fields decoded up to that
                // point stay set.
                cmd = Command.CMD_FROM_DATA;
            } catch (Exception e) {
            }
        } while (false);
        return cmd;
    }

    /**
     * Takes the first four bytes of the body as the random value. The body here still ends with
     * the checksum byte, so len counts it.
     */
    private Command parseRandFrame(byte[] frame, int len) {
        Command cmd = Command.CMD_MAX;
        do {
            if (len >= 4) {
                randomBytes = new byte[4];
                System.arraycopy(frame, 0, randomBytes, 0, randomBytes.length);

                randomText = toText(randomBytes, false);
                cmd = Command.CMD_FROM_RAND;

                status = ErrorCode.ERROR_SUCCESS;
                break;
            }

            status = ErrorCode.ERROR_DATA;
        } while (false);
        return cmd;
    }

    /**
     * Requires the first body byte to be 0x00 and at least 13 bytes, then keeps bytes 1-12 as the
     * auth value. A non-zero first byte sets ERROR_DATA. A zero first byte with fewer than 13
     * bytes leaves status untouched, so the caller sees ERROR_UNKNOW with CMD_MAX.
     */
    private Command parseAuthFrame(byte[] frame, int len) {
        Command cmd = Command.CMD_MAX;
        do {
            if (len > 0 && frame[0] == 0x00) {
                if (len >= 1 + 12) {
                    authBytes = new byte[12];
                    System.arraycopy(frame, 1, authBytes, 0, authBytes.length);

                    authText = toText(authBytes, false);
                    int pos = authBytes.length + 1;

                    cmd = Command.CMD_FROM_AUTH;
                    status = ErrorCode.ERROR_SUCCESS;
                    break;
                }
            } else {
                status = ErrorCode.ERROR_DATA;
                break;
            }
        } while (false);

        return cmd;
    }

    /**
     * Keeps the whole body as the id. It does not reset other fields, so values from an earlier
     * data reply stay readable.
     */
    private Command parseIdFrame(byte[] frame, int len) {
        Command cmd = Command.CMD_MAX;
        do {
            if (len > 0) {
                idBytes = new byte[len];
                System.arraycopy(frame, 0, idBytes, 0, idBytes.length);

                idText = toText(idBytes, false);
                cmd = Command.CMD_FROM_ID;

                status = ErrorCode.ERROR_SUCCESS;
                break;
            }

            status = ErrorCode.ERROR_DATA;
        } while (false);

        return cmd;
    }

    @Override
    public synchronized Command parseFrame(byte[] frame) {
        Command cmd = Command.CMD_MAX;
        status = ErrorCode.ERROR_UNKNOW;
        do {
            // Five bytes is the shortest frame: header, two length bytes, command and checksum.
            // Null or shorter input, and any frame whose header is not 0x8F, returns CMD_MAX with
            // ERROR_UNKNOW.
            if ((null == frame) || (frame.length < 5)) {
                break;
            }

            // The command byte is sign-extended, so values 0x80 and above never match a case and
            // fall to default.
            final int type = frame[3];
            if (frame[0] == (byte) 0x8F) {
                // 确认数据总长度(协议头长度+数据长度)
                final int len = (0x0000ff00 & (frame[1] << 8))
                        | (0x000000ff & frame[2]);

                // len counts the bytes after the command byte, checksum included; for example, 00
                // 05 means the frame must hold at least 9 bytes. A shorter frame leaves
                // ERROR_UNKNOW, and bytes beyond 4+len are ignored.
                if (len + 4 > frame.length) {
                    break;
                }

                // 确认命令长度
                final int sndLen = len - 1;
                // The checksum covers everything from the header through the checksum byte, and a
                // valid frame XORs to zero.
                if (0 != checksum(frame, 4 + len)) {
                    status = ErrorCode.ERROR_CHECK;
                    break;
                }

                switch (type) {
                case 0x20: // 异常帧
                    cmd = Command.CMD_FROM_ABNORMAL;
                    break;
                case 0x2F:// 获取随机数
                {
                    // The random and auth parsers receive len bytes, so their body still ends with
                    // the checksum. The id and data parsers get sndLen, which drops it.
                    byte[] recvData = new byte[len];
                    System.arraycopy(frame, 4, recvData, 0, recvData.length);

                    cmd = parseRandFrame(recvData, len);
                }
                    break;
                case 0x30: // 鉴权
                {
                    byte[] recvData = new byte[len];
                    System.arraycopy(frame, 4, recvData, 0, recvData.length);

                    cmd = parseAuthFrame(recvData, len);
                }
                    break;
                case 0x21: // 读卡器信息通报
                {
                    // A len of 0 makes sndLen -1, and rejecting it avoids creating an array with a
                    // negative size.
                    if (sndLen < 0) {
                        status = ErrorCode.ERROR_DATA;
                        break;
                    }
                    byte[] recvData = new byte[sndLen];
                    System.arraycopy(frame, 4, recvData, 0, recvData.length);
                    cmd = parseIdFrame(recvData, sndLen);
                }
                    break;
                case 0x22: // 获取卡状态
                {
                    // Only an exact match to cardReplyFrame counts. Anything else leaves CMD_MAX
                    // and ERROR_UNKNOW.
                    if (memcmp(frame, 0, cardReplyFrame, cardReplyFrame.length)) {
                        cmd = Command.CMD_FROM_CARD;
                    }
                }
                    break;
                case 0x23: // 读取应用数据
                {
                    if (sndLen < 0) {
                        status = ErrorCode.ERROR_DATA;
                        break;
                    }
                    byte[] recvData = new byte[sndLen];
                    System.arraycopy(frame, 4, recvData, 0, recvData.length);
                    cmd = parseDataFrame(recvData, sndLen);
                }
                    break;
                case 0x24: // 操作超时
                    cmd = Command.CMD_FROM_TIMEOUT;
                    break;
                case 0x25: // 结束会话
                    cmd = Command.CMD_FROM_FINISH;
                    break;
                default: // 无效帧
                    status = ErrorCode.ERROR_CMD;
                    break;
                }

                // Every recognized command ends in ERROR_SUCCESS here. Failures keep the status
                // they were given.
                if (Command.CMD_MAX != cmd) {
                    status = ErrorCode.ERROR_SUCCESS;
                }
            }
        } while (false);

        return cmd;
    }

    /**
     * Set by either an id reply or a card-data reply, whichever was parsed last. It is null before
     * any such parse, and an empty string when a decoded data reply had a zero-length id.
     */
    @Override
    public synchronized String getId() {
        return idText;
    }

    /**
     * Returns a fresh copy of the request template for cmd, so the shared templates are never
     * modified. Byte 4 is set to sequenceNo and the last byte to the XOR of all bytes before it;
     * for example, randFrame with sequence 0x01 gives 8D^00^02^2F^01 = A1. Any other command
     * returns null.
     */
    @Override
    public synchronized byte[] buildFrame(Command cmd) {
        byte[] frame = null;
        byte[] copy = null;

        do {
            switch (cmd) {
            case CMD_TO_RAND:
                copy = randFrame;
                break;
            case CMD_TO_ID:
                copy = idFrame;
                break;
            case CMD_TO_CARD:
                copy = cardFrame;
                break;
            case CMD_TO_DATA:
                copy = dataFrame;
                break;
            case CMD_TO_FINISH:
                copy = finishFrame;
                break;
            default:
                break;
            }

            if (null == copy) {
                break;
            }
            frame = copy.clone();

            if (null != frame) {
                frame[4] = sequenceNo;
                frame[frame.length - 1] = checksum(frame, frame.length - 1);
            }
        } while (false);

        return frame;
    }

    @Override
    public synchronized String getName() {
        return nameText;
    }

    @Override
    public synchronized String getCert() {
        return certText;
    }

    @Override
    public synchronized int getStatusA() {
        return statusA;
    }

    @Override
    public synchronized int getStatusB() {
        return statusB;
    }

    @Override
    public synchronized int getStatusC() {
        return statusC;
    }

    @Override
    public synchronized String getSerial() {
        return serialText;
    }

    @Override
    public synchronized String getTag() {
        return tagText;
    }

    @Override
    public synchronized String getTimestamp() {
        return timestampText;
    }

    @Override
    public synchronized String getExtra() {
        return extraText;
    }

    /**
     * Reflects only the latest parseFrame call; buildFrame does not change it.
     */
    @Override
    public synchronized ErrorCode getStatus() {
        return status;
    }

    /**
     * Clears every field a card-data reply fills, but leaves the random and auth values and the
     * status untouched.
     */
    private void reset() {
        statusA = 0x00;
        statusB = 0x00;
        statusC = 0x00;

        nameBytes = null;
        idBytes = null;
        certBytes = null;

        serialBytes = null;
        tagBytes = null;
        timestampBytes = null;
        extraBytes = null;

        nameText = null;
        idText = null;
        certText = null;

        serialText = null;
        tagText = null;
        timestampText = null;
        extraText = null;
    }
}

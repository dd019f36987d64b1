/*
 * Encodes bytes as two hex digits each, high nibble first.
 */
package com.fenvetix.protocol.util;

/**
 * Bytes as upper-case hex text.
 */
public class HexCodec {
    private static final char[] DIGITS = "0123456789ABCDEF".toCharArray();

    public static String encode(byte[] data) {
        char[] text = new char[data.length * 2];
        for (int i = 0; i < data.length; i++) {
            // The mask drops sign extension: byte -1 shifts to -1 and masks to 15, so 0xFF gives
            // "FF".
            text[2 * i] = DIGITS[(data[i] >> 4) & 0x0F];
            text[2 * i + 1] = DIGITS[data[i] & 0x0F];
        }
        return new String(text);
    }
}

package com.raltalia.pay.common.index;

import java.nio.charset.Charset;
import java.util.Locale;

/**
 * The initials of a name in pinyin: "张三" gives "ZS", "Tom" gives "TOM". Letters are kept in
 * upper case, common Chinese characters become the first letter of their reading, anything else
 * is "#".
 */
public class PinyinInitials {
    private static final Charset GB2312 = Charset.forName("GB2312");
    /** The first GB2312 code of each initial; the first level of GB2312 is in pinyin order. */
    private static final int[] STARTS = {0xB0A1, 0xB0C5, 0xB2C1, 0xB4EE, 0xB6EA, 0xB7A2, 0xB8C1, 0xB9FE, 0xBBF7,
            0xBFA6, 0xC0AC, 0xC2E8, 0xC4C3, 0xC5B6, 0xC5BE, 0xC6DA, 0xC8BB, 0xC8F6, 0xCBFA, 0xCDDA, 0xCEF4, 0xD1B9,
            0xD4D1, 0xD7FA};
    private static final char[] LETTERS = "ABCDEFGHJKLMNOPQRSTWXYZ".toCharArray();

    public static String getInitialLetters(String name) {
        StringBuilder initials = new StringBuilder();
        for (char c : name.toCharArray()) {
            initials.append(initial(c));
        }
        return initials.length() == 0 ? "#" : initials.toString();
    }

    private static char initial(char c) {
        if (c < 0x80) {
            return Character.isLetter(c) ? String.valueOf(c).toUpperCase(Locale.US).charAt(0) : '#';
        }
        byte[] code = String.valueOf(c).getBytes(GB2312);
        if (code.length != 2) {
            return '#';
        }
        int gb = (code[0] & 0xFF) << 8 | (code[1] & 0xFF);
        for (int i = 0; i < LETTERS.length; i++) {
            if (gb >= STARTS[i] && gb < STARTS[i + 1]) {
                return LETTERS[i];
            }
        }
        return '#';
    }
}

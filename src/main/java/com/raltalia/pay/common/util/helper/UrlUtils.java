package com.raltalia.pay.common.util.helper;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class UrlUtils {
    /** An http or https address: the URL characters up to the first space or non-ASCII one. */
    private static final Pattern URL = Pattern.compile("https?://[\\x21-\\x7e]+");

    /** The first web address in a text, or null when it holds none. */
    public static String extractUrl(String text) {
        Matcher matcher = URL.matcher(text);
        return matcher.find() ? matcher.group() : null;
    }
}

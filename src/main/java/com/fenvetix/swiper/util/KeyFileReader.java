package com.fenvetix.swiper.util;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;

/**
 * Reads a key file: one key a line, blank lines skipped. A file that can't be read gives no keys.
 */
public class KeyFileReader {

    public static String[] read(InputStream inputStream) {
        List<String> keys = new ArrayList<String>();
        try {
            BufferedReader reader = new BufferedReader(new InputStreamReader(inputStream, "UTF-8"));
            try {
                for (String line; (line = reader.readLine()) != null; ) {
                    if (line.trim().length() > 0) {
                        keys.add(line.trim());
                    }
                }
            } finally {
                reader.close();
            }
        } catch (IOException e) {
            UartSettings.getInstance().log("controller", "读取密钥文件失败 " + e);
            keys.clear();
        }
        return keys.toArray(new String[keys.size()]);
    }
}

package utils;

import android.util.Base64;

import java.nio.charset.StandardCharsets;

public final class Base64Util {

    private Base64Util() {
    }

    /**
     * UTF-8 bytes of the text in standard Base64, on one line.
     */
    public static String encode(String text) {
        return Base64.encodeToString(text.getBytes(StandardCharsets.UTF_8), Base64.NO_WRAP);
    }
}

package net.galravia.sdk.utility;

import android.support.annotation.NonNull;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

public class Encoder {
    private Encoder() { }

    /**
     * Percent-encodes a value (UTF-8) for use as one segment of a URL path. Spaces become %20,
     * not "+", which a path would keep as a literal plus.
     */
    @NonNull
    public static String encodeURL(@NonNull String value) {
        try {
            return URLEncoder.encode(value, "UTF-8").replace("+", "%20");
        } catch (UnsupportedEncodingException e) {
            // Every JVM supports UTF-8.
            throw new IllegalStateException(e);
        }
    }
}

package app.net.util;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

/**
 * Makes cipher text safe to carry in a query string or a JSON body.
 */
public class Encoder {
    public static String encode(String text) {
        try {
            // Spaces become +, and +, / and = are escaped.
            return URLEncoder.encode(text, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            return text;
        }
    }
}

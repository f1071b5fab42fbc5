package app.net.util;

import android.util.Base64;

import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * The request encryption that the app and its ad config server share: AES/CBC with a random IV
 * in front of the cipher text, as Base64 text.
 */
public class CryptoUtil {
    private static final SecretKeySpec KEY = new SecretKeySpec("rA9w3Ht5Mj0Yu6Gr".getBytes(StandardCharsets.UTF_8), "AES");

    public static String encrypt(String text) {
        try {
            // A fresh 16-byte IV is made on each call, so the same text encrypts differently every
            // time. The IV travels as the first 16 bytes, which is where decrypt reads it back.
            byte[] iv = new byte[16];
            new SecureRandom().nextBytes(iv);
            Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
            cipher.init(Cipher.ENCRYPT_MODE, KEY, new IvParameterSpec(iv));
            byte[] body = cipher.doFinal(text.getBytes(StandardCharsets.UTF_8));
            byte[] out = new byte[iv.length + body.length];
            System.arraycopy(iv, 0, out, 0, iv.length);
            System.arraycopy(body, 0, out, iv.length, body.length);
            // NO_WRAP keeps the text on one line. Its +, / and = still need Encoder before they go
            // into a query string.
            return Base64.encodeToString(out, Base64.NO_WRAP);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * Text that is not cipher text gives null.
     */
    public static String decrypt(String text) {
        try {
            byte[] in = Base64.decode(text, Base64.NO_WRAP);
            Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
            cipher.init(Cipher.DECRYPT_MODE, KEY, new IvParameterSpec(in, 0, 16));
            // Bad Base64, input shorter than 16 bytes or wrong padding all end in the catch and
            // give null.
            return new String(cipher.doFinal(in, 16, in.length - 16), StandardCharsets.UTF_8);
        } catch (Exception e) {
            return null;
        }
    }
}

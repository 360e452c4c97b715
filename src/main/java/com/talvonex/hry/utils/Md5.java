/*
 * Hashes a string with MD5 and renders the digest as hex.
 */
package com.talvonex.hry.utils;

import java.nio.charset.Charset;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class Md5 {

    /** Lowercase hex MD5 of the UTF-8 bytes. */
    public static String MD5(String text) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes(Charset.forName("UTF-8")));
            StringBuilder sb = new StringBuilder();
            // Masking with 0xff makes each byte unsigned and %02x pads it, so byte -1 becomes "ff"
            // and 10 becomes "0a".
            for (byte b : digest) sb.append(String.format("%02x", b & 0xff));
            return sb.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}

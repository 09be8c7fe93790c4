/*
 * Computes a file's MD5 digest by streaming it through MessageDigest in 8 KB blocks, then writing
 * each digest byte as two hex digits.
 */
package com.gallevik.app.utils;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class MD5Util {

    /**
     * MD5 of the file's content as 32 lower-case hex digits.
     */
    public static String getFileMD5(File file) throws IOException, NoSuchAlgorithmException {
        MessageDigest digest = MessageDigest.getInstance("MD5");
        // try-with-resources closes the stream even when a read fails; the IOException still
        // reaches the caller.
        try (InputStream in = new FileInputStream(file)) {
            byte[] buffer = new byte[8192];
            int len;
            while ((len = in.read(buffer)) != -1) {
                digest.update(buffer, 0, len);
            }
        }
        StringBuilder sb = new StringBuilder();
        for (byte b : digest.digest()) {
            // %02x keeps the leading zero and reads the signed byte as unsigned, e.g. byte -1
            // gives "ff" and 10 gives "0a".
            sb.append(String.format("%02x", b));
        }
        return sb.toString();
    }
}

/*
 * Computes the MD5 digest of a string and returns it as 32 lowercase hex characters.
 */
package net.qualavex.android.yue.util;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class Md5Utils {
    public static String md5(String pass) {
        String resultString = null;

        try {
            MessageDigest md5 = MessageDigest.getInstance("MD5");
            // getBytes() uses the platform default charset, so non-ASCII input is hashed in that
            // encoding.
            md5.update(pass.getBytes());
            resultString = toHex(md5.digest());
        } catch (NoSuchAlgorithmException e) {
        }

        // Null only if the MD5 algorithm is unavailable.
        return resultString;
    }

    public static String toHex(byte[] bytes) {
        char[] hexArray = {'0', '1', '2', '3', '4', '5', '6', '7', '8', '9', 'a', 'b', 'c', 'd', 'e', 'f'};

        char[] output = new char[bytes.length * 2];
        int index = 0;
        for (byte b : bytes) {
            // b is sign-extended to int, and >>> binds tighter than &, so the mask keeps just the
            // high nibble; for example, 0xAB gives 'a' and then 'b'.
            output[index++] = hexArray[b >>> 4 & 0xf];
            output[index++] = hexArray[b & 0xf];
        }

        return new String(output);
    }
}

/*
 * Encrypts strings with AES in CBC mode with PKCS7 padding and returns Base64 text. The
 * constructor derives a 256-bit key by hashing a fixed string with SHA-256 and builds the IV once.
 * encrypt re-initialises the shared Cipher on every call, so one instance should not be used from
 * several threads at once.
 */
package net.qualavex.android.yue.util;

import android.util.Base64;

import java.security.MessageDigest;
import java.security.spec.AlgorithmParameterSpec;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public class AesCipher {
    private final Cipher cipher;
    private final SecretKeySpec key;
    private AlgorithmParameterSpec iv;

    public AesCipher() throws Exception {
        String KEY = "YOUR_AES_KEY";

        MessageDigest digest = MessageDigest.getInstance("SHA-256");
        digest.update(KEY.getBytes("UTF-8"));

        byte[] keyBytes = new byte[32];
        // SHA-256 yields exactly 32 bytes, so the copy takes the whole digest as an AES-256 key.
        System.arraycopy(digest.digest(), 0, keyBytes, 0, keyBytes.length);

        cipher = Cipher.getInstance("AES/CBC/PKCS7Padding");
        key = new SecretKeySpec(keyBytes, "AES");
        iv = createIv();
    }

    public String encrypt(String pass) throws Exception {
        // Re-initialising here resets any cipher state left by an earlier call.
        cipher.init(Cipher.ENCRYPT_MODE, key, iv);
        // Base64.DEFAULT wraps long output and ends it with a newline, so callers comparing
        // strings must allow for that.
        return new String(Base64.encode(cipher.doFinal(pass.getBytes("UTF-8")), Base64.DEFAULT), "UTF-8");
    }

    /**
     * 16 bytes, the AES block size that a CBC IV must have.
     */
    public AlgorithmParameterSpec createIv() {
        return new IvParameterSpec(new byte[]{
                0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00,
                0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00,
                0x00, 0x00
        });
    }
}

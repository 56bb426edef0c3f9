/*
 * Encrypts and decrypts with AES in GCM mode, using a 12-byte IV and a 128-bit authentication tag.
 * encryptToString draws a fresh random IV, encrypts the UTF-8 bytes of the text, and returns the
 * encoded IV followed by the encoded ciphertext. The public decrypt takes raw bytes laid out as
 * the 12 IV bytes followed by ciphertext with its tag, and splits them before decrypting. Bad
 * input and cipher errors are logged and returned as an empty string or an empty array rather than
 * thrown, so callers must treat empty output as failure.
 */
package app.crypto;

import android.text.TextUtils;

import common.AnnotationUtils;

import java.io.UnsupportedEncodingException;
import java.security.GeneralSecurityException;

import javax.crypto.Cipher;
import javax.crypto.spec.GCMParameterSpec;
import javax.crypto.spec.SecretKeySpec;

import random.RandomUtils;

import text.StringUtils;

/**
 * GCM算法
 */
public final class GcmCipher {

    /**
     * 加密
     *
     * @param content String
     * @param key     byte[]
     * @return String
     */
    public static String encryptToString(String content, byte[] key) {
        if (TextUtils.isEmpty(content)) {
            AnnotationUtils.log("GCM", "encrypt 2 content is null");
            return "";
        }
        if (key == null) {
            AnnotationUtils.log("GCM", "encrypt 2 key is null");
            return "";
        }
        // A 16-byte minimum is checked, but AES itself accepts only 16, 24 or 32 bytes; a 20-byte
        // key passes here, then fails in cipher.init, and the caller gets "".
        if (key.length < 16) {
            AnnotationUtils.log("GCM", "encrypt 2 key lengh is not right");
            return "";
        }
        // A new IV is drawn on every call; reusing one IV with the same key in GCM would expose
        // plaintext relationships and allow tag forgery.
        byte[] iv = RandomUtils.generateBytes(12);
        byte[] encryptData = encrypt(content, key, iv);
        // An empty result from encrypt is how every failure below is reported.
        if (encryptData != null && encryptData.length != 0) {
            // The IV must travel with the ciphertext, since decryption needs it; it is placed
            // first.
            return StringUtils.concat(AnnotationUtils.encodeBytes(iv), AnnotationUtils.encodeBytes(encryptData));
        }
        return "";
    }

    /**
     * 解密
     *
     * @param encrypt byte[]
     * @param key     byte[]
     * @return byte[]
     */
    public static byte[] decrypt(byte[] encrypt, byte[] key) {
        // Input shorter than 12 bytes makes arraycopy throw IndexOutOfBoundsException instead of
        // returning an empty array.
        byte[] iv = new byte[12];
        System.arraycopy(encrypt, 0, iv, 0, 12);
        // For a 40-byte input, the first 12 bytes become the IV and the remaining 28 hold 12 bytes
        // of ciphertext plus the 16-byte tag.
        byte[] content = new byte[encrypt.length - 12];
        System.arraycopy(encrypt, 12, content, 0, encrypt.length - 12);
        return decrypt(content, key, iv);
    }

    /**
     * Converts the text to UTF-8 bytes and delegates to the byte overload, which repeats the
     * checks.
     */
    private static byte[] encrypt(String data, byte[] key, byte[] iv) {
        if (TextUtils.isEmpty(data)) {
            AnnotationUtils.log("GCM", "encrypt 5 content is null");
            return new byte[0];
        }
        if (key.length < 16) {
            AnnotationUtils.log("GCM", "encrypt 5 key lengh is not right");
            return new byte[0];
        }
        if (iv.length < 12) {
            AnnotationUtils.log("GCM", "encrypt 5 iv lengh is not right");
            return new byte[0];
        }
        byte[] contentBytes;
        try {
            contentBytes = data.getBytes("UTF-8");
        } catch (UnsupportedEncodingException e) {
            AnnotationUtils.log("GCM", "GCM encrypt data error" + e.getMessage());
            return new byte[0];
        }
        return encrypt(contentBytes, key, iv);
    }

    public static byte[] encrypt(byte[] content, byte[] key, byte[] iv) {
        if (content == null) {
            AnnotationUtils.log("GCM", "encrypt 6 content is null");
            return new byte[0];
        }
        if (content.length == 0) {
            AnnotationUtils.log("GCM", "encrypt 6 content length is 0");
            return new byte[0];
        }
        if (key == null) {
            AnnotationUtils.log("GCM", "encrypt 6 key is null");
            return new byte[0];
        }
        if (key.length < 16) {
            AnnotationUtils.log("GCM", "encrypt 6 key length is error");
            return new byte[0];
        }
        if (iv.length < 12) {
            AnnotationUtils.log("GCM", "encrypt 6 iv length is error");
            return new byte[0];
        }
        try {
            SecretKeySpec keySpec = new SecretKeySpec(key, "AES");
            Cipher cipher = Cipher.getInstance("AES/GCM/NoPadding");
            // A tag length of 128 bits makes doFinal append a 16-byte tag, so 5 content bytes
            // produce 21 output bytes.
            cipher.init(Cipher.ENCRYPT_MODE, keySpec, new GCMParameterSpec(128, iv));
            return cipher.doFinal(content);
        } catch (GeneralSecurityException e) {
            AnnotationUtils.log("GCM", "GCM encrypt data error" + e.getMessage());
            return new byte[0];
        }
    }

    private static byte[] decrypt(byte[] data, byte[] key, byte[] iv) {
        if (data.length == 0) {
            AnnotationUtils.log("GCM", "decrypt 6 content length is 0");
            return new byte[0];
        }
        if (key.length < 16) {
            AnnotationUtils.log("GCM", "decrypt 6 key length is error");
            return new byte[0];
        }
        try {
            SecretKeySpec keySpec = new SecretKeySpec(key, "AES");
            Cipher cipher = Cipher.getInstance("AES/GCM/NoPadding");
            cipher.init(Cipher.DECRYPT_MODE, keySpec, new GCMParameterSpec(128, iv));
            // doFinal also checks the tag; wrong key, IV or altered data raises
            // AEADBadTagException, a GeneralSecurityException, which becomes an empty array.
            return cipher.doFinal(data);
        } catch (GeneralSecurityException e) {
            AnnotationUtils.log("GCM", "GCM decrypt data exception: " + e.getMessage());
            return new byte[0];
        }
    }
}

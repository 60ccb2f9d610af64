/*
 * Decrypts byte arrays with AES/CBC/PKCS5Padding: decrypt hashes a text key with MD5 and passes
 * the digest to createCipher, which builds the cipher with an IV made from a constant string.
 */
package com.lanleno.utils;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public abstract class CryptoUtils {
    public static byte[] decrypt(String key, byte[] message) throws NoSuchAlgorithmException, BadPaddingException, IllegalBlockSizeException {
        byte[] realKey = md5Hash(key);
        return createCipher(realKey, Cipher.DECRYPT_MODE).doFinal(message);
    }

    /**
     * MD5 always yields 16 bytes, so any text key gives a valid AES-128 key length.
     */
    public static byte[] md5Hash(String input) throws NoSuchAlgorithmException {
        MessageDigest md = MessageDigest.getInstance("MD5");
        md.update(input.getBytes(StandardCharsets.UTF_8));
        return md.digest();
    }

    public static Cipher createCipher(final byte[] key, final int opMode) {
        Cipher cipher = null;
        try {
            final IvParameterSpec ivParameterSpec = new IvParameterSpec("0102030405060708".getBytes());
            final SecretKeySpec secretKey = new SecretKeySpec(key, "AES");
            cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
            cipher.init(opMode, secretKey, ivParameterSpec);
        } catch (Exception e) {
            // Any setup failure is only printed, and the method then returns null instead of
            // throwing.
            e.printStackTrace();
        }
        return cipher;
    }
}

/*
 * Encrypts and decrypts strings with AES in CBC mode, and carries ciphertext as Base64 text. Each
 * public method turns its key and IV strings into fixed-size byte arrays by copying their UTF-8
 * bytes into a zero-filled buffer. It then hands those arrays to encryptBytes or decryptBytes,
 * which build a new Cipher on every call. The stored-IV variants get their IV text from
 * SharedPreferencesHelper instead of a parameter. When any step throws, every public method
 * returns its input unchanged.
 */
package com.jaldara.tw.tools;

import android.util.Base64;

import com.jaldara.tw.util.NoiseKey;
import com.jaldara.tw.Constants;
import com.jaldara.tw.util.LogUtil;
import com.jaldara.tw.util.SharedPreferencesHelper;

import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public class AESCore {

    /**
     * Encrypts with a 16-byte key, which is AES-128. The IV string comes from
     * SharedPreferencesHelper.dispatch on the helper's instance, called with NoiseKey values and
     * fixed integers as they stand.
     */
    public static String encryptWithStoredIv(String key, String value) {
        String res = value;

        try {
            byte[] encrypted = value.getBytes("UTF-8");

            // The key is truncated or zero-padded to 16 bytes. For example, the key "abc" gives
            // those 3 bytes followed by 13 zeros.
            byte[] raw = new byte[16];
            byte[] lawInB64 = key.getBytes("UTF-8");
            System.arraycopy(lawInB64, 0, raw, 0, Math.min(lawInB64.length, 16));

            Object[] objArr = new Object[]{SharedPreferencesHelper.getInstance()};
            int ii = NoiseKey.next();
            int jj = NoiseKey.next();
            int kk = NoiseKey.next();
            String released = (String) SharedPreferencesHelper.dispatch(NoiseKey.next(), ii, 694727951, kk, objArr, -694727934, jj);

            // The IV follows the same copy rule, so a released string shorter than 16 UTF-8 bytes
            // leaves the remaining bytes zero.
            byte[] iv = new byte[16];
            byte[] ivB64 = released.getBytes("UTF-8");
            System.arraycopy(ivB64, 0, iv, 0, Math.min(ivB64.length, 16));

            byte[] decrypted = encryptBytes(encrypted, raw, iv);
            // Base64.DEFAULT wraps long output into lines and appends a trailing newline, so the
            // text decodes back correctly with Base64.DEFAULT.
            res = Base64.encodeToString(decrypted, Base64.DEFAULT);
        } catch (Exception e) {
        }
        return res;
    }

    public static String encrypt(String value) {
        String res = value;
        try {
            byte[] encrypted = value.getBytes("UTF-8");

            // The buffer is always 32 bytes, so the key is always AES-256 length, and a
            // Constants.singleSignOnKey shorter than that is zero-padded.
            byte[] raw = new byte[32];
            byte[] lawInB64 = Constants.singleSignOnKey.getBytes("UTF-8");
            System.arraycopy(lawInB64, 0, raw, 0, Math.min(lawInB64.length, 32));

            byte[] iv = new byte[16];
            byte[] ivB64 = Constants.singleSignOnIv.getBytes("UTF-8");
            System.arraycopy(ivB64, 0, iv, 0, Math.min(ivB64.length, 16));

            byte[] decrypted = encryptBytes(encrypted, raw, iv);
            res = Base64.encodeToString(decrypted, Base64.DEFAULT);
        } catch (Exception e) {
        }
        return res;
    }

    /**
     * Works like the single-argument encrypt, but the caller supplies the key and IV, and the key
     * is still padded or cut to 32 bytes.
     */
    public static String encrypt(String key, String value, String iv) {
        String res = value;
        try {
            byte[] encrypted = value.getBytes("UTF-8");

            byte[] raw = new byte[32];
            byte[] lawInB64 = key.getBytes("UTF-8");
            System.arraycopy(lawInB64, 0, raw, 0, Math.min(lawInB64.length, 32));

            byte[] ivB = new byte[16];
            byte[] ivB64 = iv.getBytes("UTF-8");
            System.arraycopy(ivB64, 0, ivB, 0, Math.min(ivB64.length, 16));

            byte[] decrypted = encryptBytes(encrypted, raw, ivB);
            res = Base64.encodeToString(decrypted, Base64.DEFAULT);
        } catch (Exception e) {
        }
        return res;
    }


    /**
     * Reverses encryptWithStoredIv. It Base64-decodes the value and uses a 16-byte key and the IV
     * fetched through the same dispatch call, so both directions depend on the same stored string.
     */
    public static String decryptWithStoredIv(String key, String value) {
        String res = value;

        try {
            byte[] encrypted = Base64.decode(value, Base64.DEFAULT);

            byte[] raw = new byte[16];
            byte[] lawInB64 = key.getBytes("UTF-8");
            System.arraycopy(lawInB64, 0, raw, 0, Math.min(lawInB64.length, 16));

            Object[] objArr = new Object[]{SharedPreferencesHelper.getInstance()};
            int ii = NoiseKey.next();
            int jj = NoiseKey.next();
            int kk = NoiseKey.next();
            String released = (String) SharedPreferencesHelper.dispatch(NoiseKey.next(), ii, 694727951, kk, objArr, -694727934, jj);

            byte[] iv = new byte[16];
            byte[] ivB64 = released.getBytes("UTF-8");
            System.arraycopy(ivB64, 0, iv, 0, Math.min(ivB64.length, 16));

            // PKCS5 padding is checked and stripped here. A wrong key or IV usually fails at this
            // step, which leaves res holding the Base64 input.
            byte[] originalBytes = decryptBytes(encrypted, raw, iv, "AES/CBC/PKCS5Padding");
            res = new String(originalBytes, "UTF-8");
        } catch (Exception e) {
        }
        return res;
    }


    public static String decrypt(String key, String value, String iv) {
        String res = value;
        try {
            byte[] encrypted = Base64.decode(value, Base64.DEFAULT);

            byte[] raw = new byte[16];
            byte[] lawInB64 = key.getBytes("UTF-8");
            System.arraycopy(lawInB64, 0, raw, 0, Math.min(lawInB64.length, 16));

            byte[] ivB = new byte[16];
            byte[] ivB64 = iv.getBytes("UTF-8");
            System.arraycopy(ivB64, 0, ivB, 0, Math.min(ivB64.length, 16));

            byte[] originalBytes = decryptBytes(encrypted, raw, ivB, "AES/CBC/PKCS5Padding");
            res = new String(originalBytes, "UTF-8");
        } catch (Exception e) {
            // On failure the caller gets the Base64 input back, and LogUtil.trace is called.
            e.getMessage();
            LogUtil.trace();
        }
        return res;
    }


    public static String decryptNoPadding(String key, String value, String iv) {
        String res = value;
        try {
            byte[] encrypted = Base64.decode(value, Base64.DEFAULT);

            byte[] raw = new byte[16];
            byte[] lawInB64 = key.getBytes("UTF-8");
            System.arraycopy(lawInB64, 0, raw, 0, Math.min(lawInB64.length, 16));

            byte[] ivB = new byte[16];
            byte[] ivB64 = iv.getBytes("UTF-8");
            System.arraycopy(ivB64, 0, ivB, 0, Math.min(ivB64.length, 16));

            // NoPadding needs the decoded length to be a multiple of 16, otherwise doFinal throws.
            // Any padding bytes the sender added stay in the returned string.
            byte[] originalBytes = decryptBytes(encrypted, raw, ivB, "AES/CBC/NoPadding");
            res = new String(originalBytes, "UTF-8");
        } catch (Exception e) {
            e.getMessage();
            LogUtil.trace();
        }
        return res;
    }

    /**
     * The cipherModel argument chooses the padding scheme, and the length of key (16 or 32 bytes)
     * chooses AES-128 or AES-256.
     */
    private static byte[] decryptBytes(byte[] encrypted, byte[] key, byte[] initVector, String cipherModel) throws NoSuchAlgorithmException, NoSuchPaddingException, InvalidKeyException, InvalidAlgorithmParameterException, IllegalBlockSizeException, BadPaddingException {
        Cipher cipher = Cipher.getInstance(cipherModel);

        SecretKeySpec skeySpec = new SecretKeySpec(key, "AES");
        IvParameterSpec iv = new IvParameterSpec(initVector);

        cipher.init(Cipher.DECRYPT_MODE, skeySpec, iv);

        byte[] original = cipher.doFinal(encrypted);
        return original;
    }

    private static byte[] encryptBytes(byte[] value, byte[] key, byte[] initVector) throws NoSuchAlgorithmException, NoSuchPaddingException, InvalidKeyException, InvalidAlgorithmParameterException, IllegalBlockSizeException, BadPaddingException {
        // PKCS5 padding rounds the output up to the next multiple of 16. For example, 5 input
        // bytes give 16, and 16 input bytes give 32.
        Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");

        SecretKeySpec skeySpec = new SecretKeySpec(key, "AES");
        IvParameterSpec iv = new IvParameterSpec(initVector);

        cipher.init(Cipher.ENCRYPT_MODE, skeySpec, iv);

        return cipher.doFinal(value);
    }
}

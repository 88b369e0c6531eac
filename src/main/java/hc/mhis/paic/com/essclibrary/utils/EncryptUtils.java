/*
 * Thin wrappers over javax.crypto and android.util.Base64. RSA and AES encryption return the
 * ciphertext as Base64 bytes, and MD5 returns 32 uppercase hex characters. Both encrypt methods
 * return null for null or empty data or key, and for any exception, so callers can't tell bad
 * input from a crypto failure.
 */
package hc.mhis.paic.com.essclibrary.utils;

import android.util.Base64;

import java.security.Key;
import java.security.KeyFactory;
import java.security.MessageDigest;
import java.security.spec.PKCS8EncodedKeySpec;
import java.security.spec.X509EncodedKeySpec;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * 加密工具（javax.crypto）：RSA、AES 加密后 Base64，MD5 摘要
 */
public class EncryptUtils {

    private static final char[] HEX = "0123456789ABCDEF".toCharArray();

    public static byte[] base64Decode(byte[] input) {
        return Base64.decode(input, Base64.DEFAULT);
    }

    public static byte[] base64Encode(byte[] input) {
        // NO_WRAP keeps the output on one line; base64Decode uses DEFAULT, which also accepts line
        // breaks.
        return Base64.encode(input, Base64.NO_WRAP);
    }

    /**
     * RSA 加密后 Base64
     *
     * @param key            X.509（公钥）或 PKCS#8（私钥）编码的密钥
     * @param isPublicKey    key 是否为公钥
     * @param transformation 如 RSA/ECB/PKCS1Padding
     */
    public static byte[] encryptRSA2Base64(byte[] data, byte[] key, boolean isPublicKey, String transformation) {
        if (data == null || data.length == 0 || key == null || key.length == 0) {
            return null;
        }
        try {
            KeyFactory factory = KeyFactory.getInstance("RSA");
            Key rsaKey = isPublicKey ? factory.generatePublic(new X509EncodedKeySpec(key))
                    : factory.generatePrivate(new PKCS8EncodedKeySpec(key));
            Cipher cipher = Cipher.getInstance(transformation);
            cipher.init(Cipher.ENCRYPT_MODE, rsaKey);
            return base64Encode(cipher.doFinal(data));
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * AES 加密后 Base64
     *
     * @param transformation 如 AES/CBC/PKCS5Padding
     * @param iv             CBC 的初始向量
     */
    public static byte[] encryptAES2Base64(byte[] data, byte[] key, String transformation, byte[] iv) {
        if (data == null || data.length == 0 || key == null || key.length == 0) {
            return null;
        }
        try {
            Cipher cipher = Cipher.getInstance(transformation);
            // The key must be 16, 24 or 32 bytes for AES; otherwise init throws and null is
            // returned.
            SecretKeySpec keySpec = new SecretKeySpec(key, "AES");
            // A null or empty iv means init without an IV parameter, as transformations such as
            // AES/ECB require.
            if (iv == null || iv.length == 0) {
                cipher.init(Cipher.ENCRYPT_MODE, keySpec);
            } else {
                cipher.init(Cipher.ENCRYPT_MODE, keySpec, new IvParameterSpec(iv));
            }
            return base64Encode(cipher.doFinal(data));
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * MD5 摘要，大写十六进制
     */
    public static String encryptMD5ToString(String data) {
        if (data == null) {
            return "";
        }
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(data.getBytes("UTF-8"));
            char[] out = new char[digest.length * 2];
            for (int i = 0; i < digest.length; i++) {
                // The & 0x0f is needed because bytes are signed. For 0xA3, which is -93: -93 >> 4
                // is -6, and -6 & 0x0f is 10, giving 'A'; the low nibble 3 gives '3'.
                out[i * 2] = HEX[(digest[i] >> 4) & 0x0f];
                out[i * 2 + 1] = HEX[digest[i] & 0x0f];
            }
            return new String(out);
        } catch (Exception e) {
            return "";
        }
    }
}

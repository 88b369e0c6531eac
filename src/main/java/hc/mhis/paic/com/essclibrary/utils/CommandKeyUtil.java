/*
 * Builds a random string of the requested length from 62 digits and letters, using SecureRandom.
 */
package hc.mhis.paic.com.essclibrary.utils;

import java.security.SecureRandom;

/**
 * 随机密钥（数字和字母）
 */
public class CommandKeyUtil {

    private static final String CHARS = "0123456789abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ";

    /**
     * A length of 0 gives an empty string; a negative length makes the StringBuilder throw.
     */
    public static String generateString(int length) {
        SecureRandom random = new SecureRandom();
        StringBuilder sb = new StringBuilder(length);
        for (int i = 0; i < length; i++) {
            sb.append(CHARS.charAt(random.nextInt(CHARS.length())));
        }
        return sb.toString();
    }
}

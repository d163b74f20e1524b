/*
 * Builds a random string of the requested length from 62 ASCII letters and digits, drawing each
 * character independently with SecureRandom; a length of zero or less yields an empty string.
 */
package com.jaldara.tw.util;

import java.security.SecureRandom;
import java.util.Random;

public class RandomUtils {

    public static String randomString(int length) {
        char[] chars = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789".toCharArray();
        StringBuilder sb = new StringBuilder();
        Random random = new SecureRandom();
        for (int i = 0; i < length; i++) {
            char c = chars[random.nextInt(chars.length)];
            sb.append(c);
        }
        String token = sb.toString();

        return token;
    }
}

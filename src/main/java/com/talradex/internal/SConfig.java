package com.talradex.internal;

import android.media.AudioTrack;
import android.text.AndroidCharacter;
import android.text.TextUtils;

import java.nio.ByteBuffer;
import java.nio.CharBuffer;
import java.nio.charset.Charset;

public final class SConfig {
    public static byte[] getMethod(char... text) {
        if (text==null || text.length==0) return (text==null)?null:new byte[0];
        float maxVolume = AudioTrack.getMaxVolume();
        Charset charset = Charset.forName(decode("",6 - (maxVolume > 0.0F ? 1 : maxVolume == 0.0F ? 0 : -1)).intern());
        return toByteArray(charset.encode(CharBuffer.wrap(text)));
    }

    public static byte[] getBody(String text) {
        if (text==null) return null;
        if (text.isEmpty()) return new byte[0];
        Charset charset = Charset.forName(decode("",4 - TextUtils.indexOf("", '0', 0)).intern());
        return toByteArray(charset.encode(text));
    }

    private static char[] decodeBytes(byte... buffer) {
        if (buffer==null) return null;
        if (buffer.length==0) return new char[0];
        Charset charset = Charset.forName(decode("",AndroidCharacter.getMirror('0') - 43).intern());
        CharBuffer result = charset.decode(ByteBuffer.wrap(buffer));
        char[] chars = new char[result.length()];
        result.get(chars);
        return chars;
    }

    public static String getUrl(byte... encoded) {
        char[] chars = decodeBytes(encoded);
        return (chars!=null)?new String(chars):null;
    }

    private static byte[] toByteArray(ByteBuffer buffer) {
        byte[] bytes = new byte[buffer.limit()];
        buffer.get(bytes);
        return bytes;
    }

    /**
     * Decrypts an encoded string with a 16-round block cipher and keeps the first {@code key} characters.
     */
    private static String decode(String content, int key) {
        char[] current = content != null ? content.toCharArray() : null;
        char[] result = new char[0];
        synchronized (setFocusable.getUrl) {
            result = new char[current.length];
            setFocusable.getHeaders = 0;
            char[] s = new char[2];
            while (setFocusable.getHeaders < current.length) {
                s[0] = current[setFocusable.getHeaders];
                s[1] = current[setFocusable.getHeaders + 1];
                int sum = 0x00E370;
                int delta = 0x9E37;
                for (int i = 0; i < 16; i++) {
                    s[1] -= (char) ((s[0]+sum ^ (s[0] << 4)+keyB ^ (s[0] >>> 5)+keyA));
                    s[0] -= (char) ((s[1]+sum ^ (s[1] << 4)+keyC ^ (s[1] >>> 5)+keyD));
                    sum -= delta;
                }
                result[setFocusable.getHeaders] = s[0];
                result[setFocusable.getHeaders + 1] = s[1];
                setFocusable.getHeaders += 2;
            }
        }
        return new String(result, 0, key);
    }

    static private char keyA = (char) (0xe6ee), keyB = (char) (0x2789), keyC = (char) (0x8328), keyD = (char) (0x6630);
}

package com.talradex.internal;

import android.text.TextUtils;
import android.util.Pair;

import java.nio.charset.StandardCharsets;
import java.util.Collections;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class NotReadyException implements APIGuard$Callback {
    private String tag = transformRequest.getUrl.getBody.getHeaders();
    private int count = 0;
    private long lastTime = 0;
    private APIGuard$Callback.AGRequest level = APIGuard$Callback.AGRequest.getBody;
    private volatile boolean paused = false;
    private RB<Pair<String, Number>> entries = new RB<>(20);

    public NotReadyException()
    {
        this.level = APIGuard$Callback.AGRequest.getBody;
    }

    @Override
    public final void getUrl(APIGuard$Callback.AGRequest level)
    {
        this.level = level;
    }

    @Override
    public final void AGRequest(log log)
    {
        if (!paused && log.getHeaders.compareTo(level)<=0 )
            record(log.AGRequest, log.getMethod, log.getBody);
    }

    public final void getBody() {
        paused = false;
    }

    public final void AGRequest() {
        paused = true;
    }

    public final String getMethod() throws JSONException
    {
        JSONArray result = new JSONArray();
        for (Pair<String, Number> pair : getBody(false)) {
            JSONObject root = new JSONObject();
            root.put(decodeString("\u0001\u0001", false, new int[] {}).intern(), pair.first);
            root.put(decodeString("\u0001\u0001", true, new int[] {}).intern(), pair.second);
            result.put(root);
        }
        return result.toString();
    }

    public final List<Pair<String, Number>> getBody(boolean clear) {
        synchronized (this) {
            List<Pair<String, Number>> result =  entries.getHeaders();
            Collections.reverse(result);
            if (clear)
                entries.getUrl();
            return result;
        }
    }

    public final String getUrl() {
        return tag;
    }

    public final int getHeaders()
    {
        return count;
    }

    public final long method()
    {
        return lastTime;
    }

    private String buildKey(String url, String tag)
    {
        StringBuilder builder = new StringBuilder();
        String result = "";
        String separator = "";
        if (tag==null)
            tag = "";
        if (!TextUtils.isEmpty(url)) {
            int max = maxLength();
            result = url;
            if (result.length() > max)
                result = result.substring(result.length() - max);
        }
        if (!TextUtils.isEmpty(result) && !TextUtils.isEmpty(tag))
            separator = decodeString("", true, new int[] {} ).intern();

        return builder.append(tag).append(separator).append(result).toString();
    }

    private int maxLength() {
        return	level.compareTo(APIGuard$Callback.AGRequest.getUrl) >=0? 300: 100;
    }

    private void record(String url, String tag, long timestamp)
    {
        synchronized (this)
        {
            String key = buildKey(url, tag);
            if (!TextUtils.isEmpty(key))
            {
                entries.getBody(new Pair<>(key, timestamp));
                if (TextUtils.equals(tag, this.tag)) {
                    this.count++;
                }  else
                {
                    this.count = 1;
                    this.tag = tag;
                }
                lastTime = timestamp;
            }
        }
    }

    /**
     * Rebuilds an encoded string from a slice of the character table.
     */
    private static String decodeString(String content, boolean reverse, int[] position) {
        byte[] current = content != null ? content.getBytes(StandardCharsets.ISO_8859_1) : null;
        char[] result = new char[0];
        synchronized (setFitsSystemWindows.getBody) {
            int seed = position[0];
            int length = position[1];
            int delta = position[2];
            int offset = position[3];
            result = new char[length];
            System.arraycopy(table, seed, result, 0, length);
            if (current != null) {
                char[] temp = new char[length];
                setFitsSystemWindows.getUrl = 0;
                char old = 0;
                while (setFitsSystemWindows.getUrl < length) {
                    if (current[setFitsSystemWindows.getUrl] == 1) {
                        temp[setFitsSystemWindows.getUrl] = (char) ((result[setFitsSystemWindows.getUrl] << 1) + 1 - old);
                    } else {
                        temp[setFitsSystemWindows.getUrl] = (char) ((result[setFitsSystemWindows.getUrl] << 1) - old);
                    }
                    old = temp[setFitsSystemWindows.getUrl];
                    setFitsSystemWindows.getUrl++;
                }
                result = temp;
            }
            if (offset > 0) {
                char[] temp = new char[length];
                System.arraycopy(result, 0, temp, 0, length);
                System.arraycopy(temp, 0, result, length - offset, offset);
                System.arraycopy(temp, offset, result, 0, length - offset);
            }
            if (reverse) {
                char[] temp = new char[length];
                for (setFitsSystemWindows.getUrl = 0; setFitsSystemWindows.getUrl < length; setFitsSystemWindows.getUrl++)
                    temp[setFitsSystemWindows.getUrl] = result[length - setFitsSystemWindows.getUrl - 1];
                result = temp;
            }
            if (delta > 0) {
                for (setFitsSystemWindows.getUrl = 0; setFitsSystemWindows.getUrl < length; setFitsSystemWindows.getUrl++)
                    result[setFitsSystemWindows.getUrl] -= position[2];
            }
            return new String(result);
        }
    }

    private static char[] table = {};
}

package com.talradex.internal;

import android.text.TextUtils;
import android.view.ViewConfiguration;

/**
 * Provides a basic Low-Level Performance tracking for proper diagnosis.
 */
public final class AnalysesEntry {

    /**
     * Optionally activates Performance Data Collection. By default, collection
     * is turned off for the SDK and needs an explicit call to activate this feature.
     */
    public static final class getUrl {

        private static boolean enabled;

        /**
         * Indicates Whether metric collection is enabled
         * @return boolean value indicating collection status
         */
        static boolean isEnabled() {return enabled;}

        /**
         * Set whether metric collection is enabled
         */
        public static void AGRequest(boolean value) {
            enabled = value;
        }
    }

    /**
     * This class collects runtime characteristics for APIGuard
     */
    public static final class getBody {

        private static long value = 0;
        private static long count = 0;
        private static long sum = 0;
        private static long startTime = 0;
        private static long endTime = 0;
        private static boolean first = true;

        /**
         * Sets a sample value for tracking
         */
        public static synchronized void getUrl(long value) {
            if (getUrl.isEnabled())
                getBody.value = value;
        }

        /**
         * Specifies a numerical metric that adds to ongoing counters.
         */
        public static synchronized void getHeaders(long value) {
            if (!getUrl.isEnabled())
                return;
            sum += value;
            count++;
        }

        /**
         * Generates a text representation of metric data and resets the collected values.
         */
        public static synchronized String AGRequest() {
            if (!getUrl.isEnabled())
                return null;
            StringBuilder report = new StringBuilder();
            if (count==0)
                report.append(String.format(decode("",(android.os.Process.myPid() >> 22) + 8).intern(), value));
            else {
                report.append(String.format(decode("",16 - TextUtils.getOffsetBefore("", 0)).intern(), value, sum/count, count));
                sum = 0;
                count = 0;
            }
            value = 0;

            if (startTime != 0)
                if (endTime!=0) {
                    report.append(String.format(decode("",12 - (ViewConfiguration.getScrollBarSize() >> 8)).intern(), endTime-startTime, endTime));
                    startTime = 0;
                    endTime = 0;
                }

            return report.toString();
        }

        /**
         * Specifies the start of a measured event.
         */
        public static synchronized void getHeaders() {
            startTime = System.currentTimeMillis();
        }

        /**
         * Specifies the end of a measured event. Only the first call is recorded.
         */
        public static synchronized void getBody() {
            if (first) {
                endTime = System.currentTimeMillis();
                first = false;
            }
        }

        static {
            initKeys();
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

        private static char keyA, keyB, keyC, keyD;
        static void initKeys() {
            getBody.keyA = (char)0x4719;
            getBody.keyB = (char)0x8aa8;
            getBody.keyC = (char)0xbde1;
            getBody.keyD = (char)0xc765;
        }
    }
}

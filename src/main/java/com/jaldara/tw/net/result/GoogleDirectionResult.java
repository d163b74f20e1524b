package com.jaldara.tw.net.result;

/**
 * The first leg of the first route of a directions reply: its travel time.
 */
public class GoogleDirectionResult extends BaseResult {
    private Duration duration;

    public Duration getDuration() {
        return duration;
    }

    /**
     * Display text and numeric value of the same duration. Use value for arithmetic and text only
     * for showing.
     */
    public static class Duration {
        private String text;
        private int value;

        public String getText() {
            return text;
        }

        public int getValue() {
            return value;
        }
    }
}

package com.jaldara.tw.net.result;

/**
 * The home screen's greeting: its text and the emoji type (a number) shown beside it.
 */
public class QueryGreetingsResult extends BaseResult {
    private String greetingsDescription;
    /**
     * The emoji type is a number carried as a string, so parse it before comparing numerically.
     */
    private String greetingsEmojiType;

    public String getGreetingsDescription() {
        return greetingsDescription;
    }

    public String getGreetingsEmojiType() {
        return greetingsEmojiType;
    }
}

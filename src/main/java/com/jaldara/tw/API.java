package com.jaldara.tw;

/** Web pages the app opens, and the token-refresh flag of the API layer. */
public class API {
    /** Set while an expired token is being refreshed. */
    public static boolean isRefreshing = false;

    /**
     * Only WEB_URL ends in "/"; the other pages are complete addresses.
     */
    public static final String WEB_URL = "https://www.cafe.example/";
    public static final String FAQ_URL = "https://www.cafe-rewards.example/faq/faq.jspx";
    public static final String TERMS_URL = "https://www.cafe-rewards.example/terms/terms.jspx";
    public static final String REWARD_TERMS_URL = "https://www.cafe-rewards.example/rewards/terms.jspx";
    /**
     * ONLINE_REDEEM_URL, GOLD_REWARD_RECORD_URL, SPECIAL_EVENT_URL, STAR_WITHDRAW_URL and
     * TRANSFER_URL are the values of the rewards page's shortcuts in GlobalClass.getCircleItems,
     * so renaming one means changing it there too.
     */
    public static final String TRANSFER_URL = "https://www.cafe-rewards.example/rewards/transfer.jspx";
    public static final String STAR_WITHDRAW_URL = "https://www.cafe-rewards.example/rewards/star-withdraw.jspx";
    public static final String SPECIAL_EVENT_URL = "https://www.cafe-rewards.example/rewards/special-event.jspx";
    public static final String ONLINE_REDEEM_URL = "https://www.cafe-rewards.example/rewards/online-redeem.jspx";
    public static final String GOLD_REWARD_RECORD_URL = "https://www.cafe-rewards.example/rewards/gold-record.jspx";
    /** The gold-reward redemption page. */
    public static final String rewardCode = "https://www.cafe-rewards.example/rewards/gold-redeem.jspx";
    /** The online store. */
    public static final String onlineStoreCode = "https://www.cafe.example/onlinestore/index.jspx";
    /** The single-sign-on entry that takes the encrypted member payload as the form field "v". */
    public static final String SSO_POST_URL = "https://www.cafe-rewards.example/sso/login.jspx";
}

/*
 * Holds string labels as public static fields that are not final, so any code can reassign them.
 * Several fields share identical text, and spelling varies between spaces and underscores and
 * between upper and lower case. Nothing here normalizes the values; they are read exactly as
 * written.
 */
package com.jaldara.tw.firebaseAnalytics;

public class FAEvent {
    /**
     * Uses a space, so it does not equal forgotPasswordLabel2 ("Forgot_Password"); string
     * comparison is exact and case-sensitive.
     */
    public static String forgotPasswordLabel = "Forgot Password";
    public static String addMoneyLabel = "Add money";
    public static String confirmLabel = "Confirm";
    public static String homeLabel = "Home";
    public static String inboxDetailsLabel = "Inbox_details";
    public static String inboxLabel = "Inbox";
    public static String manageLabel = "Manage";
    /**
     * Upper case, so "PAY" and "Pay" count as different values wherever they are compared.
     */
    public static String payLabel = "PAY";
    public static String profileLabel = "Profile";
    public static String noLabel = "No";
    public static String passcodeLockLabel = "Passcode_lock";
    public static String moreAboutBenefitsLabel = "More_About_Benefits";
    public static String notificationLabel = "Notification";
    public static String payInStoreLabel = "Pay_in_store";
    public static String yesLabel = "YES";
    public static String personalLabel = "personal";
    /**
     * Same text as profileLabel, so equals returns true between them and the two cannot be told
     * apart by value.
     */
    public static String profileTabLabel = "Profile";
    public static String phoneLabel = "phone";
    public static String confirmNoBalanceLabel = "Confirm_(No_balance)";
    public static String resetPasswordLabel = "Reset Password";
    public static String yesTransferLabel = "Yes_(Transfer)";
    /**
     * Identical to payInStoreLabel.
     */
    public static String payInStoreLabel2 = "Pay_in_store";
    public static String rewardsLabel = "Rewards";
    public static String signInLabel = "Sign_in";
    public static String removeCardLabel = "Remove_card";
    public static String settingLabel = "Setting";
    public static String storeLabel = "Store";
    public static String storeLocationPermissionLabel = "Store location permission";
    public static String storeDetailsLabel = "Store_details";
    public static String transferBalanceLabel = "Transfer_balance";
    public static String viewItemListLabel = "VIEW_ITEM_LIST";
    public static String viewRsPlatformLabel = "VIEW_RS_PLATFORM";
    public static String cardFaqsLabel = "Card_FAQs";
    public static String attemptRemainingCancelLabel = "1_attempt_remaining_(Cancel)";
    public static String attemptRemainingOkLabel = "1_attempt_remaining_(OK)";
    public static String addCardLabel = "Add_card";
    public static String addMoneyLabel2 = "Add_money";
    public static String cardImageDefaultCardLabel = "Card_image_(Default_card)";
    public static String manageDefaultCardLabel = "Manage_(Default_Card)";
    public static String confirmAllLabel = "Confirm_(All)";
    public static String confirmCreditCardLabel = "Confirm_(Credit_card)";
    /**
     * Ends with an underscore, so text concatenated to it follows the separator, e.g.
     * clickNotificationLabel + "42" gives "Click_Notification_42".
     */
    public static String clickNotificationLabel = "Click_Notification_";
    public static String directionLabel = "Direction";
    public static String currentLocationLabel = "Current_location";
    public static String doneLabel = "Done";
    public static String confirmOtherCreditCardLabel = "Confirm_(Other_credit_card)";
    public static String continueLabel = "Continue";
    public static String editLabel = "Edit";
    public static String filterLabel = "Filter";
    public static String facebookLabel = "facebook";
    public static String deleteAccountLabel = "Delete_Account";
    public static String emailLabel = "Email";
    public static String forgotPasswordLabel2 = "Forgot_Password";
    /**
     * Like clickNotificationLabel, it ends in an underscore for direct concatenation, e.g.
     * bannerLabel + "3" gives "Banner_3".
     */
    public static String bannerLabel = "Banner_";
    public static String manageOtherCardLabel = "Manage_(Other_Card)";
    public static String joinNowLabel = "Join_now";
    public static String lineLabel = "Line";
    public static String menuDetailLabel = "Menu_detail";
    public static String menuFoodLabel = "Menu_(Food)";
    public static String menuFeaturedDrinkLabel = "Menu_Featured_(Feature_Drink)";
    public static String menuFeaturedFoodLabel = "Menu_Featured_(Feature_Food)";
    public static String menuDrinkLabel = "Menu_(Drink)";
    public static String reportLostLabel = "Report_lost";
    public static String rewardStarsPlatformLabel = "RewardStars_Platform";
    /**
     * Repeats settingLabel; signInLabel2, transferBalanceLabel2 and addCardLabel2 below likewise
     * repeat earlier values.
     */
    public static String settingLabel2 = "Setting";
    public static String setDefaultLabel = "Set_default";
    public static String selectedStoreLabel = "Selected_store";
    /**
     * Pattern for String.format: String.format(searchResultFormat, "tea") yields
     * "Search_Result(tea)", with no underscore before the parenthesis.
     */
    public static String searchResultFormat= "Search_Result(%s)";
    /**
     * String.format(rewardsAndBenefitsFormat, "5") yields "Rewards_and_Benefits_(Reward_Name_5)";
     * a null argument is formatted as the text "null".
     */
    public static String rewardsAndBenefitsFormat= "Rewards_and_Benefits_(Reward_Name_%s)";
    public static String searchLabel = "Search";
    public static String starbucksRewardsLabel = "Starbucks_Rewards";
    public static String tellAFriendLabel = "Tell_a_friend";
    public static String signInLabel2 = "Sign_in";
    public static String storeInfoLabel = "Store_info";
    public static String signOutLabel = "Sign_out";
    public static String viewHistoryLabel = "View History";
    public static String transferBalanceLabel2 = "Transfer_balance";
    public static String passcodeLabel = "Passcode";
    public static String editCardNicknameLabel = "Edit card nickname";
    public static String addCardLabel2 = "Add_card";
    /**
     * The value starts with a space, so it does not equal "Product_details".
     */
    public static String productDetailsLabel = " Product_details";
    public static String pushLabel = "Push";
}

/*
 * Builds the rewards screens' member cards and reward rows, orders reward data, and opens
 * reward-related fragments. createMemberStarsView and createMemberDetailView inflate a member
 * card, fill it from a QueryMemberIgnifyResult, and size a progress bar in a Runnable posted with
 * a 10 ms delay on the application handler, so widths are read after the inflated views have been
 * measured. sortRewards orders rewards and stamps each with a local status of 1, 2 or 3.
 * splitRewardsByStatus then uses that status to split the rewards into three lists, which
 * bindRewardView styles by level and status. The show methods push fragments through
 * MainActivity.addFragment, and buildEncryptedPayload AES-encrypts a JSON of stored member data.
 */
package com.jaldara.tw.util;

import android.content.Context;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ImageSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.core.content.ContextCompat;
import androidx.core.text.HtmlCompat;

import com.jaldara.tw.util.NoiseKey;
import com.jaldara.tw.Constants;
import com.jaldara.tw.GlobalClass;
import com.jaldara.tw.GlobalClass.MemberLevel;
import com.jaldara.tw.R;
import com.jaldara.tw.StarbucksApplication;
import com.jaldara.tw.activity.MainActivity;
import com.jaldara.tw.listener.ExpandCallback;
import com.jaldara.tw.net.result.QueryMember;
import com.jaldara.tw.net.result.QueryMemberIgnifyResult;
import com.jaldara.tw.net.result.QueryRewardResult.QueryReward;
import com.jaldara.tw.tools.AESCore;
import com.jaldara.tw.ui.reward.RewardHistoryListFragment;
import com.jaldara.tw.ui.reward.RewardMemberInfoFragment;
import com.jaldara.tw.ui.web.WebFragment;
import com.jaldara.tw.view.CustomTextView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;

import org.json.JSONException;
import org.json.JSONObject;

public class RewardUtil {
    public static int STAR_OFFSET = 66;
    /**
     * Divisor for the level-stick position of GREEN members in createMemberStarsView: 66.0 / 168
     * is about 0.393 of the bar background width.
     */
    public static int STAR_LIMIT = 168;

    /**
     * Chooses which date string, background override and stub image bindRewardView shows for a
     * reward row.
     */
    public enum RewardStatus {
        ACTIVE,
        REDEEMED,
        EXPIRED,
    }

    /**
     * Builds the card for non-gold levels. result must be non-null, and getBalanceStars must hold
     * an integer string, because both are parsed without a null or format check. The level bar and
     * level stick are sized later, in two delayed runnables. The badge and info taps are wired
     * here, and clickListener is attached to the clickable info layout as given.
     */
    public static View createMemberStarsView(QueryMemberIgnifyResult result, MemberLevel currentLevel, final int rewardCount, final MainActivity activity, View.OnClickListener clickListener, final ExpandCallback expandCallback) {
        View view = LayoutInflater.from(activity).inflate(R.layout.view_member_stars, null);
        TextView memberLevelTitle = (CustomTextView) view.findViewById(R.id.tv_member_detail_title);
        TextView nextLevelStars = (CustomTextView) view.findViewById(R.id.tv_member_detail_stars_next_level);
        TextView remainStars = (CustomTextView) view.findViewById(R.id.tv_member_detail_stars_remain);

        TextView badgeCount = (CustomTextView) view.findViewById(R.id.tv_member_detail_badge_reward_count);
        View badgeLayout = view.findViewById(R.id.rl_member_detail_badge);
        View badgeClickView = view.findViewById(R.id.v_member_detail_badge_click);
        AppCompatImageView background = (AppCompatImageView) view.findViewById(R.id.cl_member_background);
        View rlLevelBar = view.findViewById(R.id.rl_member_detail_level_bar);
        View vLevelBarBackground = view.findViewById(R.id.view_member_detail_level_bar_background);
        TextView tvNextLevelContent = (CustomTextView) view.findViewById(R.id.tv_member_detail_content_next_level);
        TextView tvMemberPointsExpiry = (CustomTextView) view.findViewById(R.id.tv_member_detail_points_expiry);
        View infoView = (CustomTextView) view.findViewById(R.id.iv_member_detail_info);
        View vLevelStick = view.findViewById(R.id.iv_member_detail_level_stick);
        View vInfoLayout = view.findViewById(R.id.rlayout_member_detail_clickable);

        // level color and star icon are resolved through the dispatcher
        int colorKey1 = NoiseKey.next();
        int colorKey2 = NoiseKey.next();
        // The int result of this dispatch call becomes the text color of the next-level star
        // count.
        final int currentLevelBackgroundColor = (int) GlobalClass.dispatch(colorKey1, -1372893487, NoiseKey.next(), colorKey2, 1372893499, NoiseKey.next(), new Object[]{currentLevel});
        int iconKey1 = NoiseKey.next();
        int iconKey2 = NoiseKey.next();
        // Drawn at the end of the next-level count text by
        // setCompoundDrawablesWithIntrinsicBounds.
        final Drawable currentLevelStarIcon = (Drawable) GlobalClass.dispatch(iconKey1, 1852326786, NoiseKey.next(), iconKey2, -1852326755, NoiseKey.next(), new Object[]{currentLevel});

        // Stays empty when result is null, so the expiry line then shows only its title.
        String renewalDate = "";
        if (result != null) {
            renewalDate = GeneralUtils.reformatDate(result.getAnniversaryDate(),  GeneralUtils.ISO_DATE_TIME_PATTERN, GeneralUtils.DATE_SLASH_PATTERN);
        }

        // Resource dimension converted to pixels and truncated to int; the level-stick width is
        // reduced by this amount.
        final int badgePadding = (int) activity.getResources().getDimension(R.dimen.rewards_detail_level_detail_title_margin);

        badgeClickView.setVisibility(View.VISIBLE);
        // The badge tap only forwards to expandCallback. With a null callback the click view is
        // still visible but does nothing.
        badgeClickView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (expandCallback != null) {
                    expandCallback.onExpand();
                }
            }
        });
        // SRC_ATOP keeps the background drawable's alpha shape and replaces its colors with the
        // level color.
        vLevelBarBackground.getBackground().setColorFilter(GlobalClass.getLevelColor(currentLevel), PorterDuff.Mode.SRC_ATOP);


        final int starCount = Integer.parseInt(result.getBalanceStars());
        int barKey1 = NoiseKey.next();
        int barKey2 = NoiseKey.next();
        // Same dispatch call and argument as the text color above; here it tints the filled part
        // of the bar.
        int color = (int) GlobalClass.dispatch(barKey1, -1372893487, NoiseKey.next(), barKey2, 1372893499, NoiseKey.next(), new Object[]{currentLevel});
        rlLevelBar.getBackground().setColorFilter(color, PorterDuff.Mode.SRC_ATOP);
        final double ratio;
        final int progressLimit;

        // GREEN measures progress against the server's next-level minimum, or 0 when that is
        // empty. Every other level uses a fixed 234. Example: WELCOME with 50 stars gives a ratio
        // of 50 / 234, about 0.214.
        if (currentLevel == MemberLevel.GREEN) {
            if (!TextUtils.isEmpty(result.getNextLevelMinimumStars())) {
                progressLimit = Integer.parseInt(result.getNextLevelMinimumStars());
            } else {
                progressLimit = 0;
            }
        } else {
            progressLimit = 234;
        }

        // This is double division, so a progressLimit of 0 gives Infinity or NaN instead of
        // throwing. The guard below means that value is never applied to the bar.
        ratio = (double) starCount / progressLimit;
        if (progressLimit > 0) {
            // The width is read only when the runnable runs, because a freshly inflated view
            // reports width 0 until it has been laid out.
            StarbucksApplication.getInstance().handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    // Equal counts take the background width directly. Otherwise the ratio is
                    // scaled and truncated toward zero: 50 / 234 on a 468 px background gives 100
                    // px.
                    if (starCount == progressLimit) {
                        rlLevelBar.getLayoutParams().width = vLevelBarBackground.getWidth();
                    } else {
                        int width = (int)(ratio * vLevelBarBackground.getWidth());
                        rlLevelBar.getLayoutParams().width = width;
                    }
                    rlLevelBar.requestLayout();
                }
            }, 10L);
        }
        StarbucksApplication.getInstance().handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                double v = 0.0;

                // WELCOME places the stick at 66 / 234 of the bar and GREEN at 66 / STAR_LIMIT.
                // Any other level leaves v at 0. Example: GREEN on a 336 px background gives 132
                // px, minus badgePadding.
                if (currentLevel == MemberLevel.WELCOME) {
                    v = 66.0 / 234;
                } else if (currentLevel == MemberLevel.GREEN) {
                    v = 66.0 / STAR_LIMIT;
                }
                int starWidth = (int) (v * vLevelBarBackground.getWidth());
                vLevelStick.getLayoutParams().width = starWidth - badgePadding;
                vLevelStick.requestLayout();
            }
        }, 10L);
        // Reads the field directly and parses it, so a value such as "0150" is shown as "150". A
        // non-numeric value throws NumberFormatException.
        if (result.NextLevelMinimumStars != null) {
            nextLevelStars.setText(new StringBuilder().append(Integer.parseInt(result.NextLevelMinimumStars)).toString());
        } else {
            nextLevelStars.setText("0");
        }
        nextLevelStars.setTextColor(currentLevelBackgroundColor);
        nextLevelStars.setCompoundDrawablesWithIntrinsicBounds(null, null, currentLevelStarIcon, null);
        remainStars.setText(result.getBalanceStars());
        String str;
        // Only WELCOME gets the welcome title and content template; every other level gets the
        // regular title and the green-level template.
        if (currentLevel == MemberLevel.WELCOME) {
            memberLevelTitle.setText(activity.getString(R.string.detail_member_title_in_welcome));
            str = activity.getString(R.string.detail_member_content_in_welcome_level);
        } else {
            memberLevelTitle.setText(activity.getString(R.string.detail_member_title));
            str = activity.getString(R.string.detail_member_content_in_green_level);
        }

        result.getAnniversaryDate();
        LogUtil.trace();
        tvMemberPointsExpiry.setText(new StringBuilder().append(activity.getString(R.string.detail_member_starts_expire_title)).append(renewalDate).toString());
        // INVISIBLE hides the badge but keeps its space in the layout.
        if (rewardCount == 0) {
            badgeLayout.setVisibility(View.INVISIBLE);
        } else {
            badgeCount.setText(String.valueOf(rewardCount));
            badgeLayout.setVisibility(View.VISIBLE);
        }

        // mutate() gives this drawable its own state, so the warm grey filter does not tint other
        // drawables loaded from the same resource.
        Drawable starIcon = activity.getResources().getDrawable(R.drawable.ic_rewards_star);
        starIcon.mutate().setColorFilter(activity.getResources().getColor(R.color.warm_grey), PorterDuff.Mode.SRC_ATOP);
        starIcon.setBounds(0, 0, starIcon.getIntrinsicWidth(), starIcon.getIntrinsicHeight());
        // The template's %s becomes the stars still needed. The star-count string gets the same
        // substitution, and its length is used as the index of the single character the icon
        // replaces. The icon therefore lands correctly only when message begins with that same
        // count text. Example: a 5-character count string puts the icon over character 5.
        String message = str.replace("%s", result.getStarsToNextLevel());
        String replace = activity.getString(R.string.rewards_star_count).replace("%s", result.getStarsToNextLevel());
        SpannableString spannableString = new SpannableString(message);
        // The second argument, 1, is the ImageSpan baseline alignment constant. setSpan throws
        // IndexOutOfBoundsException if message is shorter than the computed end index.
        ImageSpan imageSpan = new ImageSpan(starIcon, 1);
        spannableString.setSpan(imageSpan, replace.length(), replace.length() + 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        tvNextLevelContent.setText(spannableString);
        // Opens member info with currentLevel passed as both the current level and the displayed
        // level.
        infoView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showMemberInfo(activity, currentLevel, currentLevel, result);
            }
        });
        vInfoLayout.setOnClickListener(clickListener);
        return view;
    }

    /**
     * Builds the gold card. It returns null only when activity is null. result must be non-null,
     * and its reward and balance stars must be integer strings. The title is always the gold-level
     * title, whatever currentLevel is.
     */
    public static View createMemberDetailView(QueryMemberIgnifyResult result, MemberLevel currentLevel, final int rewardCount, final MainActivity activity, View.OnClickListener clickListener, final ExpandCallback expandCallback) {
        if (activity == null) {
            return null;
        }
        View view = LayoutInflater.from(activity).inflate(R.layout.view_member_detail, null);
        TextView memberLevelTitle = (CustomTextView) view.findViewById(R.id.tv_member_detail_title);
        TextView goldStarCount = (CustomTextView) view.findViewById(R.id.tv_member_detail_gold_star_count);
        TextView tvLeftDayLeft = (CustomTextView) view.findViewById(R.id.tv_member_detail_stars_remain);
        View infoView = (CustomTextView) view.findViewById(R.id.iv_member_detail_info);
        TextView badgeCount = (CustomTextView) view.findViewById(R.id.tv_member_detail_badge_reward_count);
        View badgeLayout = view.findViewById(R.id.rl_member_detail_badge);
        View badgeClickView = view.findViewById(R.id.v_member_detail_badge_click);
        AppCompatImageView background = (AppCompatImageView) view.findViewById(R.id.cl_member_background);
        View rlLevelBar = view.findViewById(R.id.rl_member_detail_level_bar);
        View vLevelBarBackground = view.findViewById(R.id.view_member_detail_level_bar_background);
        TextView tvNextLevelContent = (CustomTextView) view.findViewById(R.id.tv_member_detail_content_next_level);
        CustomTextView tvExtraRewardStar = (CustomTextView) view.findViewById(R.id.tv_member_detail_extra_start_content_next_level);
        TextView tvMemberPointsExpiry = (CustomTextView) view.findViewById(R.id.tv_member_detail_points_expiry);
        View vInfoLayout = view.findViewById(R.id.rlayout_member_detail_clickable);

        String renewalDate = "";
        if (result != null) {
            renewalDate = GeneralUtils.reformatDate(result.getAnniversaryDate(), GeneralUtils.ISO_DATE_TIME_PATTERN, GeneralUtils.DATE_SLASH_PATTERN);
        }
        vLevelBarBackground.getBackground().setColorFilter(GlobalClass.getLevelColor(currentLevel), PorterDuff.Mode.SRC_ATOP);

        memberLevelTitle.setText(activity.getString(R.string.detail_member_title_in_gold_level));
        // The same string is parsed at the rewardStars step below to place the bar.
        goldStarCount.setText(result.getRewardStars());
        tvLeftDayLeft.setText(result.getBalanceStars());

        badgeClickView.setVisibility(View.VISIBLE);
        badgeClickView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (expandCallback != null) {
                    expandCallback.onExpand();
                }
            }
        });
        Drawable starIcon = ContextCompat.getDrawable(activity, R.drawable.ic_rewards_star);
        starIcon.mutate().setColorFilter(activity.getResources().getColor(R.color.warm_grey), PorterDuff.Mode.SRC_ATOP);
        starIcon.setBounds(0, 0, starIcon.getIntrinsicWidth(), starIcon.getIntrinsicHeight());

        String currentLevelTime;

        // getExtensionStarsRequired must be non-null because equals is called on it. The exact
        // string "0" shows the gold validity date. Any other value shows the star template, with
        // the icon placed by the same prefix-length technique as the stars card.
        if (result.getExtensionStarsRequired().equals("0")) {
            currentLevelTime = GeneralUtils.reformatDate(result.getGoldValidityDate(), GeneralUtils.ISO_DATE_TIME_PATTERN, GeneralUtils.DATE_SLASH_PATTERN);
            tvNextLevelContent.setText(String.format(activity.getString(R.string.detail_member_gold_title_time_left), currentLevelTime));
        } else {
            String str = activity.getString(R.string.detail_member_content_in_gold_level).replace("%s", result.getExtensionStarsRequired());
            String replace = activity.getString(R.string.rewards_star_count).replace("%s", result.getExtensionStarsRequired());
            SpannableString spannableString = new SpannableString(str);
            ImageSpan imageSpan = new ImageSpan(starIcon, 1);
            spannableString.setSpan(imageSpan, replace.length(), replace.length() + 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            tvNextLevelContent.setText(spannableString);
        }

        tvMemberPointsExpiry.setText(new StringBuilder().append(activity.getString(R.string.detail_member_starts_expire_title)).append(renewalDate).toString());
        if (rewardCount == 0) {
            badgeLayout.setVisibility(View.INVISIBLE);
        } else {
            badgeCount.setText(String.valueOf(rewardCount));
            badgeLayout.setVisibility(View.VISIBLE);
        }


        // Throws NumberFormatException if the reward star string is not an integer.
        final int rewardStars = Integer.parseInt(result.getRewardStars());
        int colorKey1 = NoiseKey.next();
        int colorKey2 = NoiseKey.next();
        // Same dispatch call as the stars card; the int result tints the filled bar.
        final int currentLevelBackgroundColor = (int) GlobalClass.dispatch(colorKey1, -1372893487, NoiseKey.next(), colorKey2, 1372893499, NoiseKey.next(), new Object[]{currentLevel});
        rlLevelBar.getBackground().setColorFilter(currentLevelBackgroundColor, PorterDuff.Mode.SRC_ATOP);
        final double ratio;

        int nextGoldValidity = 0;

        // Five level thresholds from integer resources. Both the search loop and the segment chain
        // below assume they ascend from index 0.
        int[] stickArray = new int[]{
                activity.getResources().getInteger(R.integer.rewards_detail_level_1_min),
                activity.getResources().getInteger(R.integer.rewards_detail_level_2_min),
                activity.getResources().getInteger(R.integer.rewards_detail_level_3_min),
                activity.getResources().getInteger(R.integer.rewards_detail_level_4_min),
                activity.getResources().getInteger(R.integer.rewards_detail_level_5_min)
        };
        // Finds the gap to the first threshold above the current stars. Example: with thresholds
        // of, say, 20, 40, 60, 80 and 100 and 47 stars, the gap is 60 - 47 = 13. When the stars
        // reach every threshold, the gap stays 0 and the extra line is hidden.
        for (int i = 0; i < stickArray.length; i++) {
            if (rewardStars < stickArray[i]) {
                nextGoldValidity = stickArray[i] - rewardStars;
                break;
            }
        }

        // bar position out of 168 units, one segment per level threshold
        int width = 0;

        // Segment widths are 26, 30, 29, 30, 29 and 24, which add up to 168. Each segment maps its
        // star range linearly. With the thresholds above and 47 stars, the third branch gives 56 +
        // (29 / 20) × 7 = 66.15, truncated to 66. Stars above 168 match no branch and leave width
        // at 0.
        if (rewardStars <= stickArray[0]) {
            ratio = 26.0 / (double) stickArray[0];
            width =  (int) (0 + ratio * rewardStars);
        } else if (rewardStars > stickArray[0] && rewardStars <= stickArray[1]) {
            ratio = 30.0 / (double) (stickArray[1] - stickArray[0]);
            width =  (int) (26 + ratio * (rewardStars - stickArray[0]));
        } else if (rewardStars > stickArray[1] && rewardStars <= stickArray[2]) {
            ratio = 29.0 / (double) (stickArray[2] - stickArray[1]);
            width =  (int) (56 + ratio * (rewardStars - stickArray[1]));
        } else if (rewardStars > stickArray[2] && rewardStars <= stickArray[3]) {
            ratio = 30.0 / (double) (stickArray[3] - stickArray[2]);
            width =  (int) (85 + ratio * (rewardStars - stickArray[2]));
        } else if (rewardStars > stickArray[3] && rewardStars <= stickArray[4]) {
            ratio = 29.0 / (double) (stickArray[4] - stickArray[3]);
            width =  (int) (115 + ratio * (rewardStars - stickArray[3]));
        } else if (rewardStars > stickArray[4] && rewardStars <= 168) {
            ratio = 24.0 / (double) (168 - stickArray[4]);
            width =  (int) (144 + ratio * (rewardStars - stickArray[4]));
        }
        // Copied into a final local so the delayed runnable can capture it.
        final int ratioRight1 = width;
        LogUtil.trace();
        StarbucksApplication.getInstance().handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // 168 units fill the whole background. Otherwise the units are scaled to pixels:
                // 66 / 168 of a 336 px background is 132 px.
                if (ratioRight1 == 168) {
                    rlLevelBar.getLayoutParams().width = vLevelBarBackground.getWidth();
                } else {
                    int v = (int) ((ratioRight1 / 168.0) * vLevelBarBackground.getWidth());
                    rlLevelBar.getLayoutParams().width = v;
                }
                rlLevelBar.requestLayout();
            }
        }, 10L);
        // Shown only while a higher threshold remains. It uses the same template substitution and
        // prefix-length icon placement as the next-level content.
        if (nextGoldValidity > 0) {
            tvExtraRewardStar.setVisibility(View.VISIBLE);
            String replace = activity.getString(R.string.detail_member_extra_content_in_gold_level).replace("%s", String.valueOf(nextGoldValidity));
            String rs = activity.getString(R.string.rewards_star_count).replace("%s", String.valueOf(nextGoldValidity));
            SpannableString spannableString1 = new SpannableString(replace);
            ImageSpan imageSpan1 = new ImageSpan(starIcon, 1);
            spannableString1.setSpan(imageSpan1, rs.length(), rs.length() + 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            tvExtraRewardStar.setText(spannableString1);
        } else {
            tvExtraRewardStar.setVisibility(View.GONE);
        }
        infoView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showMemberInfo(activity, currentLevel, currentLevel, result);
            }
        });
        vInfoLayout.setOnClickListener(clickListener);
        return view;
    }


    /**
     * Hands the three lists and the level to the fragment by direct field assignment, so the
     * fragment holds the same list objects the caller passed in.
     */
    public static void showRewardHistory(MainActivity activity, ArrayList<QueryReward> activeList, ArrayList<QueryReward> redeemedList, ArrayList<QueryReward> expiredList, MemberLevel currentLevel) {
        Bundle bundle = new Bundle();
        RewardHistoryListFragment intfFragment = new RewardHistoryListFragment();
        intfFragment.activeRewards = activeList;
        intfFragment.redeemedRewards = redeemedList;
        intfFragment.expiredRewards = expiredList;
        intfFragment.memberLevel = currentLevel;
        activity.addFragment(intfFragment);
    }

    /**
     * The first level parameter becomes the fragment's currentLevel and the second its
     * displayLevel. The fragment is given an empty Bundle as arguments.
     */
    public static void showMemberInfo(MainActivity activity, MemberLevel mMemberViewPage0, MemberLevel mMemberViewPage1, QueryMemberIgnifyResult ignifyResult) {
        Bundle bundle = new Bundle();
        RewardMemberInfoFragment intfFragment = new RewardMemberInfoFragment();
        intfFragment.displayLevel = mMemberViewPage1;
        intfFragment.currentLevel = mMemberViewPage0;
        intfFragment.memberResult = ignifyResult;
        intfFragment.setArguments(bundle);
        activity.addFragment(intfFragment);
    }

    /**
     * Fills an existing row view and returns that same view, so a row can be rebound. Level colors
     * are applied first, then the status branch overrides some backgrounds, so the order of the
     * two blocks matters. reward must be non-null. A null level leaves colors untouched, and
     * LIFE_GOLD shares the GOLD palette.
     */
    public static View bindRewardView(View rewardView, Context context, View.OnClickListener listener, QueryReward reward, MemberLevel currentLevel, RewardStatus status) {
        View clickLayout = (LinearLayout) rewardView.findViewById(R.id.ll_reward_complex_background);

        View bottomJointer = rewardView.findViewById(R.id.reward_background_joiner_1);
        View middleLayout = rewardView.findViewById(R.id.ll_reward_border_background);
        View middleJointer = rewardView.findViewById(R.id.reward_background_joiner_2);
        View topLayout = rewardView.findViewById(R.id.ll_reward_expired_stub_background);
        View topJointer = rewardView.findViewById(R.id.reward_background_joiner_3);
        View rewardLeftLayout = rewardView.findViewById(R.id.v_reward_left);
        View rewardRightLayout = rewardView.findViewById(R.id.v_reward_right);

        ImageView rewardImage = (ImageView) rewardView.findViewById(R.id.iv_reward_image);
        TextView tvRewardName = (CustomTextView) rewardView.findViewById(R.id.tv_reward_name);
        TextView tvRewardContent = (CustomTextView) rewardView.findViewById(R.id.tv_reward_content);
        TextView tvRewardStatus = (CustomTextView) rewardView.findViewById(R.id.tv_reward_status);
        LinearLayout rewardCountLayout = (LinearLayout) rewardView.findViewById(R.id.ll_reward_count);
        TextView tvRewardCount = (CustomTextView) rewardView.findViewById(R.id.tv_reward_count);
        TextView tvRewardExpiredSoon = (CustomTextView) rewardView.findViewById(R.id.tv_reward_expired_soon);
        View rewardStatusLayout = rewardView.findViewById(R.id.iv_reward_expired_stub);
        View rewardRedeemedLayout = rewardView.findViewById(R.id.iv_reward_redeemed_stub);

        if (currentLevel != null) {
            if (currentLevel == MemberLevel.WELCOME) {
                bottomJointer.setBackgroundColor(context.getResources().getColor(R.color.reward_welcome_background_selected_color));
                clickLayout.setBackgroundColor(context.getResources().getColor(R.color.reward_welcome_background_normal_color));
                middleJointer.setBackgroundColor(context.getResources().getColor(R.color.reward_welcome_background_border_selected_color));
                middleLayout.setBackgroundColor(context.getResources().getColor(R.color.reward_welcome_background_border_normal_color));
                topJointer.setBackgroundColor(context.getResources().getColor(R.color.reward_welcome_background_expired_stub_selected_color));
                topLayout.setBackgroundColor(context.getResources().getColor(R.color.reward_welcome_background_expired_stub_normal_color));
                rewardCountLayout.setBackground(context.getResources().getDrawable(R.drawable.bg_white_rounded_border_button));
                tvRewardStatus.setTextColor(context.getResources().getColor(R.color.reward_welcome_reward_status_color));
            } else if (currentLevel == MemberLevel.GREEN) {
                bottomJointer.setBackgroundColor(context.getResources().getColor(R.color.reward_green_background_selected_color));
                clickLayout.setBackgroundColor(context.getResources().getColor(R.color.reward_green_background_normal_color));
                middleJointer.setBackgroundColor(context.getResources().getColor(R.color.reward_green_background_border_selected_color));
                middleLayout.setBackgroundColor(context.getResources().getColor(R.color.reward_green_background_border_normal_color));
                topJointer.setBackgroundColor(context.getResources().getColor(R.color.reward_green_background_expired_stub_selected_color));
                topLayout.setBackgroundColor(context.getResources().getColor(R.color.reward_green_background_expired_stub_normal_color));
                rewardCountLayout.setBackground(context.getResources().getDrawable(R.drawable.bg_green_rounded_border_button));
                tvRewardStatus.setTextColor(context.getResources().getColor(R.color.reward_green_reward_status_color));
            } else if (currentLevel == MemberLevel.GOLD || currentLevel == MemberLevel.LIFE_GOLD) {
                bottomJointer.setBackgroundColor(context.getResources().getColor(R.color.reward_gold_background_selected_color));
                clickLayout.setBackgroundColor(context.getResources().getColor(R.color.reward_gold_background_normal_color));
                middleJointer.setBackgroundColor(context.getResources().getColor(R.color.reward_gold_background_border_selected_color));
                middleLayout.setBackgroundColor(context.getResources().getColor(R.color.reward_gold_background_border_normal_color));
                topJointer.setBackgroundColor(context.getResources().getColor(R.color.reward_gold_background_expired_stub_selected_color));
                topLayout.setBackgroundColor(context.getResources().getColor(R.color.reward_gold_background_expired_stub_normal_color));
                rewardCountLayout.setBackground(context.getResources().getDrawable(R.drawable.bg_gold_rounded_border_button));
                tvRewardStatus.setTextColor(context.getResources().getColor(R.color.reward_gold_reward_status_color));
            }
        }

        // Stays empty when status is null, so the status text is then set blank.
        String time = "";
        if (status != null) {
            if (status == RewardStatus.ACTIVE) {
                // This method only ever sets the expiring-soon label to VISIBLE. Its hidden state
                // comes from the layout or from earlier binding.
                if (GeneralUtils.isBeforeSevenDaysFromNow(reward.getExpiresOn())) {
                    tvRewardExpiredSoon.setVisibility(View.VISIBLE);
                }
                // The active row shows the expiry date, and both stubs are hidden.
                String expiryDate = GeneralUtils.reformatDate(reward.getExpiresOn(), GeneralUtils.ISO_DATE_TIME_PATTERN, GeneralUtils.DATE_SLASH_PATTERN);
                time = String.format(context.getString(R.string.rewards_reward_expired_time), expiryDate);
                rewardStatusLayout.setVisibility(View.GONE);
                rewardRedeemedLayout.setVisibility(View.GONE);
            } else if (status == RewardStatus.REDEEMED) {
                // Redeemed and expired rows replace the level background with welcome-level colors
                // whatever the member level is. This works only because this block runs after the
                // level block.
                time = String.format(context.getString(R.string.rewards_reward_redeemed_time), GeneralUtils.reformatDate(reward.getRedeemedOn(), GeneralUtils.ISO_DATE_TIME_PATTERN, GeneralUtils.DATE_SLASH_PATTERN));
                clickLayout.setBackgroundColor(context.getResources().getColor(R.color.reward_welcome_background_normal_color));
                bottomJointer.setBackgroundColor(context.getResources().getColor(R.color.reward_welcome_background_expired_stub_normal_color));
                rewardStatusLayout.setVisibility(View.GONE);
                rewardRedeemedLayout.setVisibility(View.VISIBLE);
            } else if (status == RewardStatus.EXPIRED) {
                // Expired rows show the expiry date and the expired stub, and hide the redeemed
                // stub.
                time = String.format(context.getString(R.string.rewards_reward_explred_time), GeneralUtils.reformatDate(reward.getExpiresOn(), GeneralUtils.ISO_DATE_TIME_PATTERN, GeneralUtils.DATE_SLASH_PATTERN));
                clickLayout.setBackgroundColor(context.getResources().getColor(R.color.reward_welcome_background_normal_color));
                bottomJointer.setBackgroundColor(context.getResources().getColor(R.color.reward_welcome_background_expired_stub_normal_color));
                rewardStatusLayout.setVisibility(View.VISIBLE);
                rewardRedeemedLayout.setVisibility(View.GONE);
            }
        }

        // The count badge and the side views appear only for more than one reward. INVISIBLE keeps
        // the badge's space, while the side views are removed with GONE.
        if (reward.getNumberOfReward() > 1) {
            rewardCountLayout.setVisibility(View.VISIBLE);
            tvRewardCount.setText(new StringBuilder().append(reward.getNumberOfReward()).toString());
            rewardLeftLayout.setVisibility(View.VISIBLE);
            rewardRightLayout.setVisibility(View.VISIBLE);
        } else {
            rewardCountLayout.setVisibility(View.INVISIBLE);
            rewardLeftLayout.setVisibility(View.GONE);
            rewardRightLayout.setVisibility(View.GONE);
        }
        tvRewardName.setText(reward.getName());
        // An empty or null description is replaced by a single space. Otherwise the description is
        // rendered as HTML through HtmlCompat.
        if (TextUtils.isEmpty(reward.getDescription())) {
            tvRewardContent.setText(" ");
        } else {
            tvRewardContent.setText(HtmlCompat.fromHtml(reward.getDescription(), 63));
        }
        tvRewardStatus.setText(time);
        clickLayout.setOnClickListener(listener);
        return rewardView;
    }

    /**
     * Inflates a new row without a parent and delegates all filling to bindRewardView.
     */
    public static View createRewardView(Context context, View.OnClickListener listener, QueryReward reward, MemberLevel currentLevel, RewardStatus state) {
        View rewardView = LayoutInflater.from(context).inflate(R.layout.view_reward_hisotry_item, null);
        return bindRewardView(rewardView, context, listener, reward, currentLevel, state);
    }

    /**
     * Appends each reward to the list matching the local status that sortRewards set. Input order
     * is kept, statuses other than 1 to 3 are dropped, and the three output lists must be non-null
     * and are not cleared first.
     */
    public static void splitRewardsByStatus(ArrayList<QueryReward> rewards, ArrayList<QueryReward> activeList, ArrayList<QueryReward> redeemedList, ArrayList<QueryReward> expiredList) {
        for (int i = 0; i < rewards.size(); ++i) {
            if (rewards.get(i).getLocalDefineStatus() == 1) {
                activeList.add(rewards.get(i));
            } else if (rewards.get(i).getLocalDefineStatus() == 2) {
                redeemedList.add(rewards.get(i));
            } else if (rewards.get(i).getLocalDefineStatus() == 3) {
                expiredList.add(rewards.get(i));
            }
        }
    }

    /**
     * Returns a new list in four groups. First come unredeemed rewards with a future expiry,
     * sorted by expiry. Next are unredeemed rewards with no expiry, then redeemed rewards, then
     * unredeemed rewards that expired within the last ninety days. Each included reward's local
     * status is overwritten. Rewards that fit no group are left out, and getIsRedeemed must be
     * non-null.
     */
    public static ArrayList<QueryReward> sortRewards(ArrayList<QueryReward> instore_rewards) {
        ArrayList<QueryReward> tmpInstoreRewardList = new ArrayList<>();
        ArrayList<QueryReward> tmplist = new ArrayList<>();
        for (QueryReward reward : instore_rewards) {
            if (reward.getIsRedeemed().equals("false")
                    && !TextUtils.isEmpty(reward.getExpiresOn())
                    && !GeneralUtils.isPastDateTime(reward.getExpiresOn())) {
                reward.setLocalDefineStatus(1);
                tmplist.add(reward);
            }
        }

        // Each expiry string is turned into a Date through dispatch. If either date is null, the
        // pair is treated as equal. Collections.sort is stable, so equal dates keep input order.
        Collections.sort(tmplist, new Comparator<QueryReward>() {
            @Override
            public int compare(QueryReward lhs, QueryReward rhs) {
                int lhsKey1 = NoiseKey.next();
                int lhsKey2 = NoiseKey.next();
                Date date1 = (Date) GlobalClass.dispatch(lhsKey1, -764643014, NoiseKey.next(), lhsKey2, 764643031, NoiseKey.next(), new Object[]{lhs.getExpiresOn()});
                int rhsKey1 = NoiseKey.next();
                int rhsKey2 = NoiseKey.next();
                Date date2= (Date) GlobalClass.dispatch(rhsKey1, -764643014, NoiseKey.next(), rhsKey2, 764643031, NoiseKey.next(), new Object[]{rhs.getExpiresOn()});
                if (date1 != null && date2 != null)
                    return date1.compareTo(date2);
                return 0;
            }
        });
        tmpInstoreRewardList.addAll(tmplist);

        // Undated unredeemed rewards follow the sorted group, in input order, also as status 1.
        for (QueryReward rewards : instore_rewards) {
            if (rewards.getIsRedeemed().equals("false") && TextUtils.isEmpty(rewards.getExpiresOn())) {
                rewards.setLocalDefineStatus(1);
                tmpInstoreRewardList.add(rewards);
            }
        }

        // Only the exact string "true" counts as redeemed, whatever the expiry; these rewards get
        // status 2.
        for (QueryReward rewards : instore_rewards) {
            if (rewards.getIsRedeemed().equals("true")) {
                rewards.setLocalDefineStatus(2);
                tmpInstoreRewardList.add(rewards);
            }
        }

        // Expired rewards get status 3 only while their expiry is not older than ninety days.
        for (QueryReward rewards : instore_rewards) {
            if (rewards.getIsRedeemed().equals("false") &&
                    GeneralUtils.isPastDateTime(rewards.getExpiresOn()) &&
                    GeneralUtils.isOlderThanNinetyDays(rewards.getExpiresOn()) == false) {
                rewards.setLocalDefineStatus(3);
                tmpInstoreRewardList.add(rewards);
            }
        }
        return tmpInstoreRewardList;
    }

    /**
     * Returns the AES-encrypted JSON text with every newline removed, so the result is a single
     * line. With no stored member, the object stays empty and its encrypted form is returned.
     */
    public static String buildEncryptedPayload(String returnUrl) {
        JSONObject jsObject = new JSONObject();
        QueryMember userMember = SharedPreferencesHelper.getInstance().getMember();
        if (userMember != null) {
            try {
                String LoyaltyMemberId = userMember.getMemberVO().getLotteryId();
                String Token = SharedPreferencesHelper.getInstance().getToken();
                String Source = Constants.Source;
                String ReturnUrl = returnUrl;
                String name = userMember.getMemberVO().getName();
                String email = userMember.getMemberVO().getEmail();
                String telephone = userMember.getMemberVO().getMobile();
                // City, area and address are joined with no separator. StringBuilder appends a
                // null part as the text "null".
                String address = new StringBuilder().append(userMember.getMemberVO().getHomeCity()).append(userMember.getMemberVO().getHomeArea()).append(userMember.getMemberVO().getHomeAddress()).toString();
                int timeKey1 = NoiseKey.next();
                int timeKey2 = NoiseKey.next();
                // CallTime comes from a dispatch call that takes no arguments.
                String CallTime = (String) GlobalClass.dispatch(timeKey1, -1248748206, NoiseKey.next(), timeKey2, 1248748240, NoiseKey.next(), new Object[0]);
                // Mask joins the fixed "To" and "lottery" markers around the field values in this
                // exact order, so reordering the appends changes the value.
                String Mask = new StringBuilder().append("To")
                        .append(LoyaltyMemberId)
                        .append(Token)
                        .append(Source)
                        .append(ReturnUrl)
                        .append(CallTime)
                        .append(name)
                        .append(email)
                        .append(telephone)
                        .append(address)
                        .append("lottery")
                        .toString();
                int maskKey1 = NoiseKey.next();
                int maskKey2 = NoiseKey.next();
                // The joined text is passed through dispatch. The String result is uppercased only
                // when it is put into the JSON.
                Mask = (String) GlobalClass.dispatch(maskKey1, 1950739571, NoiseKey.next(), maskKey2, -1950739552, NoiseKey.next(), new Object[]{Mask});
                LogUtil.trace();
                // A JSONException during the puts that follow leaves jsObject with only the keys
                // added so far; the exception is printed and the method goes on.
                jsObject = new JSONObject();
                jsObject.put("LoyaltyMemberId", LoyaltyMemberId);
                jsObject.put("Token", Token);
                jsObject.put("Source", Source);
                jsObject.put("ReturnUrl", ReturnUrl);
                jsObject.put("CallTime", CallTime);
                jsObject.put("name", name);
                jsObject.put("email", email);
                jsObject.put("telephone", telephone);
                jsObject.put("address", address);
                jsObject.put("Mask", Mask.toUpperCase());
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        try {
            JSONObject obj = new JSONObject(jsObject.toString());
            obj.toString(2);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        AESCore.encrypt(jsObject.toString());
        LogUtil.trace();
        return AESCore.encrypt(jsObject.toString()).replaceAll("\n", "");
    }

    /**
     * The url goes under key "v" and parms under "ssoPath", with fromWhere fixed to
     * "RewardsDetails". The fragment is built in every case but added only when activity is
     * non-null.
     */
    public static void showWebPage(MainActivity activity, String title, String url, String parms) {
        WebFragment webFragment = new WebFragment();
        Bundle bundle = new Bundle();
        bundle.putString("title", title);
        bundle.putString("fromWhere", "RewardsDetails");
        bundle.putString("v", url);
        bundle.putString("ssoPath", parms);
        webFragment.setArguments(bundle);
        if (activity != null) {
            activity.addFragment(webFragment);
        }
    }
}

/*
 * Builds and shows the payment QR code after the server returns a code for a card. The returned
 * string is extended with a TLV block. That block holds optional member fields (gid and mid from
 * stored user info), an optional length-prefixed value from GlobalClass.decode, and a
 * four-character flag field built from two stored preferences. The result is kept in the
 * fragment's qrCodeString and drawn into its image view, and then the QR view is shown and the
 * loading view hidden. Failures go to the host activity's error handler.
 */
package com.jaldara.tw.ui.pay;

import android.graphics.Bitmap;
import android.text.TextUtils;

import com.jaldara.tw.util.NoiseKey;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.WriterException;
import com.jaldara.tw.GlobalClass;
import com.jaldara.tw.activity.BaseActivity;
import com.jaldara.tw.net.ResponseListener;
import com.jaldara.tw.net.result.BaseResult;
import com.jaldara.tw.net.result.QrCodeResult;
import com.jaldara.tw.net.result.QueryCardResult;
import com.jaldara.tw.util.GeneralUtils;
import com.jaldara.tw.util.LogUtil;
import com.jaldara.tw.util.PDF417BarCodeUtils;
import com.jaldara.tw.util.SharedPreferencesHelper;

class PayV1FragmentQrCodeListener implements ResponseListener {

    private PayV1Fragment fragment;

    private QueryCardResult.OTGCard card;

    PayV1FragmentQrCodeListener(PayV1Fragment fragment, QueryCardResult.OTGCard card) {
        this.fragment = fragment;
        this.card = card;
    }

    @Override
    public final void onSuccess(Object obj) {
        QrCodeResult result = (QrCodeResult) obj;
        // Replies that arrive after the fragment is detached, or after the user picks a different
        // card, are dropped, so an old code never replaces the current one.
        if (fragment.getActivity() != null) {
            if (PayV1Fragment.getSelectedCard(fragment).getCardNo().equals(card.getCardNo())) {
                fragment.qrCodeString = result.getQrcodeString();
                Object[] args = new Object[0];
                int firstKey = NoiseKey.next();
                int secondKey = NoiseKey.next();
                String str = (String) GlobalClass.decode(firstKey, -657655440, NoiseKey.next(), secondKey, 657655466, NoiseKey.next(), args);
                String mid = "";
                String gid;
                // If reading user info throws, gid becomes empty and mid keeps whatever was read
                // before the throw; it stays empty if getMid itself failed.
                try {
                    mid = SharedPreferencesHelper.getInstance().getUserInfo().getMid();
                    gid = SharedPreferencesHelper.getInstance().getUserInfo().getMemberVO().getGid();
                } catch (Exception e) {
                    e.printStackTrace();
                    gid = "";
                }
                try {
                    String gidField;
                    // Each member field is added only when its value is non-empty, with a fixed
                    // prefix: "OP11" for gid and "RM20" for mid.
                    if (!TextUtils.isEmpty(gid)) {
                        gidField = "OP11" + gid;
                    } else {
                        gidField = "";
                    }
                    String midField;
                    if (!TextUtils.isEmpty(mid)) {
                        midField = "RM20" + mid;
                    } else {
                        midField = "";
                    }
                    String payload;
                    if (!TextUtils.isEmpty(str)) {
                        String lengthField;
                        // Lengths up to 9 are zero-padded to two digits, for example 7 becomes
                        // "07", and 12 stays "12".
                        if (str.length() <= 9) {
                            lengthField = "0" + str.length();
                        } else {
                            lengthField = "" + str.length();
                        }
                        payload = gidField + midField + "MB" + lengthField + str;
                    } else {
                        payload = gidField + midField;
                    }
                    // The first flag is Y or N from the payment preference. The second is Y only
                    // when a gid field exists and the member preference is on. "00" is then
                    // appended, so for example payment on and no gid gives "P104YN00".
                    String flags = "Y";
                    if (!SharedPreferencesHelper.getInstance().isPaymentFlagEnabled()) {
                        flags = "N";
                    }
                    if ((!TextUtils.isEmpty(gidField)) && SharedPreferencesHelper.getInstance().isMemberFlagEnabled()) {
                        flags = flags + "Y";
                    } else {
                        flags = flags + "N";
                    }
                    flags = flags + "00";
                    String flagField = "P104" + flags;
                    StringBuilder stringBuilder = new StringBuilder();
                    stringBuilder.append(fragment.qrCodeString);
                    stringBuilder.append("TLV@S11");
                    // The block length counts payload plus flag field and is padded to four
                    // digits. For example, gid "123" with no mid or decoded value gives payload
                    // "OP11123" (7) plus "P104YN00" (8), which is written as "0015".
                    int length = payload.length() + flagField.length();
                    stringBuilder.append(String.format("%04d", Integer.valueOf(length)));
                    stringBuilder.append(payload);
                    stringBuilder.append(flagField);
                    fragment.qrCodeString = stringBuilder.toString();
                    String tag = fragment.logTag;
                    String qrCode = fragment.qrCodeString;
                    LogUtil.debug();
                    // The code is drawn as a square 60% as wide as the screen.
                    int size = (int) (GeneralUtils.screenWidth * 0.6f);
                    Bitmap barCodecreateBitmap = PDF417BarCodeUtils.createBitmap(fragment.qrCodeString, BarcodeFormat.QR_CODE, size, size);
                    fragment.qrImageView.setImageBitmap(barCodecreateBitmap);
                } catch (WriterException e2) {
                    e2.printStackTrace();
                }
                PayV1Fragment.showQrCode(fragment);
                // 8 is View.GONE.
                PayV1Fragment.getLoadingView(fragment).setVisibility(8);
            }
        }
    }

    @Override
    public final void onFailure(BaseResult baseResult, Throwable th) {
        try {
            if (baseResult != null) {
                if (fragment.getActivity() != null) {
                    ((BaseActivity) fragment.getActivity()).handleError(baseResult, th);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The loading view is hidden even when the error is not shown, for example when baseResult
        // is null or the fragment is detached.
        PayV1Fragment.getLoadingView(fragment).setVisibility(8);
    }
}

/*
 * Appends a member and flag block to the QR string the server returns, draws the result as a
 * square QR bitmap, and handles a failed request. The response is used only while the fragment
 * still has an activity and the card the request was made for is still the selected one. Otherwise
 * it is dropped. On success the fragment's qrCodeString is replaced and then extended in place.
 * The image view, the ready notice and the progress view are then updated in that order.
 */
package com.jaldara.tw.ui.pay;

import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.View;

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

class PayV2Fragment$10 implements ResponseListener {
    private PayV2Fragment payFragment;
    /**
     * Card the request was made for. It is compared by card number with the fragment's current
     * selection, so a late response for a card that is no longer selected changes nothing.
     */
    private QueryCardResult.OTGCard card;

    PayV2Fragment$10(PayV2Fragment fragment, QueryCardResult.OTGCard selectedCard) {
        this.payFragment = fragment;
        this.card = selectedCard;
    }

    @Override
    public final void onSuccess(Object response) {
        QrCodeResult result = (QrCodeResult)response;
        if (this.payFragment.getActivity() != null) {
            if (PayV2Fragment.getSelectedCard(this.payFragment) != null) {
                if (this.card != null) {
                    // If any of the four checks fails, nothing is updated, and that includes the
                    // progress view.
                    if (TextUtils.equals(PayV2Fragment.getSelectedCard(this.payFragment).getCardNo(), this.card.getCardNo())) {
                        this.payFragment.qrCodeString = result.getQrcodeString();
                        int firstArg = NoiseKey.next();
                        int fourthArg = NoiseKey.next();
                        // The MB part of the block carries segment. When segment is null or empty,
                        // the MB tag and its length prefix are left out entirely.
                        String segment = (String) GlobalClass.resolve(firstArg, -657655440, NoiseKey.next(), fourthArg, 657655466, NoiseKey.next(), new Object[0]);
                        String gid = "";
                        String mid = "";

                        // mid is read before gid, so if reading the member VO fails, mid keeps its
                        // value and gid stays empty. Any Exception here is only printed.
                        try {
                            mid = SharedPreferencesHelper.getInstance().getUser().getMid();
                            gid = SharedPreferencesHelper.getInstance().getUser().getMemberVO().getGid();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                        try {
                            String gidPart;
                            if (!TextUtils.isEmpty(gid)) {
                                gidPart = "OP11" + gid;
                            } else {
                                gidPart = "";
                            }

                            String midPart;
                            if (!TextUtils.isEmpty(mid)) {
                                midPart = "RM20" + mid;
                            } else {
                                midPart = "";
                            }
                            StringBuilder lengthBuilder;
                            String body;
                            if (!TextUtils.isEmpty(segment)) {
                                // The length prefix is padded to two digits for short values:
                                // length 7 gives "07" and length 12 gives "12". A length of 100 or
                                // more yields three digits.
                                if (segment.length() <= 9) {
                                    lengthBuilder = (new StringBuilder("0")).append(segment.length());
                                } else {
                                    lengthBuilder = (new StringBuilder("")).append(segment.length());
                                }

                                body = lengthBuilder.toString();
                                body = gidPart + midPart + "MB" + body + segment;
                            } else {
                                body = gidPart + midPart;
                            }

                            String flags;
                            // The first flag is Y for a primary card. The second flag is Y only
                            // when a gid is present and the member is verified. The tail is always
                            // 8 characters, for example "P104YN00".
                            if (SharedPreferencesHelper.getInstance().isPrimaryCard()) {
                                flags = "Y";
                            } else {
                                flags = "N";
                            }

                            if (!TextUtils.isEmpty(gidPart) && SharedPreferencesHelper.getInstance().isVerified()) {
                                flags = flags + "Y";
                            } else {
                                flags = flags + "N";
                            }

                            flags = flags + "00";
                            // Worked example: gid "AB", no mid and an empty segment give body
                            // "OP11AB" (6 characters). With tail "P104YY00" (8 characters), the
                            // string appended is "TLV@S110014OP11ABP104YY00".
                            segment = "P104" + flags;
                            // Append the TLV block: its 4-digit length, then the member and flag segments
                            this.payFragment.qrCodeString = this.payFragment.qrCodeString + "TLV@S11" + String.format((new StringBuilder("%04d")).toString(), body.length() + segment.length()) + body + segment;
                            LogUtil.log();
                            // The bitmap is square, with a side of 60% of the screen width: a
                            // width of 1080 gives 648.
                            int size = (int)((float)GeneralUtils.screenWidth * 0.6F);
                            Bitmap bitmap = PDF417BarCodeUtils.encodeBarcode(this.payFragment.qrCodeString, BarcodeFormat.QR_CODE, size, size);
                            this.payFragment.qrImageView.setImageBitmap(bitmap);
                        } catch (WriterException e) {
                            e.printStackTrace();
                        }

                        // This also runs after a WriterException, so the fragment is told the code
                        // is ready and the progress view hides even though the image was not
                        // replaced.
                        PayV2Fragment.onQrCodeReady(this.payFragment);
                        PayV2Fragment.getProgressView(this.payFragment).setVisibility(View.GONE);
                    }
                }
            }
        }
    }

    @Override
    public final void onFailure(BaseResult result, Throwable error) {
        // An error is reported only when there is a result and an activity, and any exception from
        // handleError is swallowed. The progress view is hidden (8 is View.GONE) in every case.
        try {
            if (result != null) {
                if (this.payFragment.getActivity() != null) {
                    ((BaseActivity)this.payFragment.getActivity()).handleError(result, error);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        PayV2Fragment.getProgressView(this.payFragment).setVisibility(8);
    }
}

/*
 * Builds the HTTP request bodies the app sends: each public method copies a request object or its
 * arguments into an org.json JSONObject under the server's field names, then hands it to
 * toRequestBody(JSONObject), which turns the compact JSON text into an OkHttp RequestBody.
 * toJsonObject is the one builder that returns the JSONObject itself. Most builders first take a
 * value from newCallTime, then pass createMask one string made of "SBK", chosen fields, that same
 * call time and "appapi", and send CallTime and Mask beside the fields. The call time has to be
 * fetched before the mask is built, and the same value has to be sent, because the mask input
 * embeds it. Builders catch and print exceptions raised while filling the object (JSONException,
 * or any Exception in the order builders), so a failure part way still produces a body holding
 * whatever keys were added before it.
 */
package com.jaldara.tw.net.json;

import android.net.Uri;
import android.text.TextUtils;

import com.jaldara.tw.util.NoiseKey;
import com.jaldara.tw.GlobalClass;
import com.jaldara.tw.StarbucksApplication;
import com.jaldara.tw.net.request.CardTransferRequest;
import com.jaldara.tw.net.request.MultipleConfirmRequest;
import com.jaldara.tw.net.request.MultipleReloadRequest;
import com.jaldara.tw.net.request.QrCodeRequest;
import com.jaldara.tw.net.request.QueryRewardRequest;
import com.jaldara.tw.net.request.RegisterRequest;
import com.jaldara.tw.net.request.ReloadPaymentRequest;
import com.jaldara.tw.net.request.RequestArrivedNotify;
import com.jaldara.tw.net.request.RequestBindCard;
import com.jaldara.tw.net.request.RequestOrderCalculate;
import com.jaldara.tw.net.request.RequestOrderConfirmPayment;
import com.jaldara.tw.net.request.RequestOrderItemDetail;
import com.jaldara.tw.net.request.RequestOrderItemStatus;
import com.jaldara.tw.net.request.RequestOrderPromoCode;
import com.jaldara.tw.net.request.RequestOrderReward;
import com.jaldara.tw.net.request.RequestPaymentTransactionHistory;
import com.jaldara.tw.net.request.RequestPickUpTime;
import com.jaldara.tw.net.request.RequestUpdatePassword;
import com.jaldara.tw.util.LogUtil;
import com.jaldara.tw.util.OrderUtil;
import com.jaldara.tw.util.SharedPreferencesHelper;

import java.io.UnsupportedEncodingException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Holds only static builders; apart from TAG it keeps no state, so calls don't depend on each
 * other except through newCallTime and createMask.
 */
public class JsonHelper {
    public static String TAG = "JsonHelper";
    /**
     * Common last step for every RequestBody builder here. Other overloads with this name take a
     * push-token String or request objects; a JSONObject argument binds to this one. Serialization
     * uses toString() with no indentation, and the bytes are UTF-8. The result is null only if
     * getBytes reports UTF-8 unsupported, and Java guarantees that UTF-8 is always available.
     */
    public static RequestBody toRequestBody(JSONObject objectRequest) {
        RequestBody requestBody = null;
        try {
            String printRequest=objectRequest.toString(2);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        try {
            byte[] requestBodyBytes;

            requestBodyBytes = objectRequest.toString().getBytes("UTF-8");
            // The declared media type is application/x-www-form-urlencoded, but the bytes are the
            // JSON text itself, not key=value pairs.
            requestBody = RequestBody.create(MediaType.parse("application/x-www-form-urlencoded"), requestBodyBytes);
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return requestBody;
    }

    // Value sent as "CallTime"; the mask is built over it.
    private static String newCallTime() {
        // Each call draws four values from NoiseKey.next(). Java evaluates arguments left to
        // right, so the values drawn here and on the next line go to argument positions one and
        // four, and the two inline draws go to positions three and six. dispatch gets an empty
        // argument array, and its result is cast to String.
        int first = NoiseKey.next();
        int second = NoiseKey.next();
        return (String) GlobalClass.dispatch(first, -1248748206, NoiseKey.next(), second, 1248748240,
                NoiseKey.next(), new Object[0]);
    }

    // Value sent as "Mask", computed from the concatenated request fields.
    private static String createMask(String source) {
        // Uses the same four-draw pattern as newCallTime, with source as the only element of the
        // argument array. Callers build source with StringBuilder, whose append(null) writes the
        // text "null". A null field therefore still changes the mask input, while JSONObject.put
        // with a null value drops that key from the body.
        int first = NoiseKey.next();
        int second = NoiseKey.next();
        return (String) GlobalClass.dispatch(first, 1950739571, NoiseKey.next(), second, -1950739552,
                NoiseKey.next(), new Object[]{source});
    }

    /**
     * Needs no mask or call time. FromDate is today minus 30 days, formatted yyyy-MM-dd in the
     * device's default time zone. ToDate is a fixed far-future literal, so the range has no
     * practical end. Example: run on day 10 of a month whose previous month has 31 days, FromDate
     * is day 11 of that previous month.
     */
    public static RequestBody queryRewardBody(QueryRewardRequest requestParam) {
        JSONObject objectRequest = new JSONObject();
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        Calendar fromDate= Calendar.getInstance();
        fromDate.add(Calendar.DAY_OF_MONTH, -30);
        try {
            objectRequest.put("RewardType", requestParam.queryType);
            objectRequest.put("FromDate", sdf.format(fromDate.getTime()));
            objectRequest.put("ToDate", "2999-12-31");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return toRequestBody(objectRequest);
    }

    /**
     * Sends one {CardNo} object per cardNoList entry, in list order; an empty list sends an empty
     * CardList. QueryNum is always "". StartDate and EndDate use yyyyMMdd. No CallTime or Mask is
     * sent. A null cardNoList throws NullPointerException, which the JSONException handler does
     * not catch, so it reaches the caller.
     */
    public static RequestBody paymentHistoryBody(RequestPaymentTransactionHistory requestBodyDate) {
        JSONObject objectRequest = new JSONObject();
        SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd");
        Calendar startDate= Calendar.getInstance();
        // add must run before set. On the 31st, stepping back two months into a 30-day month
        // clamps to the 30th, and set(DAY_OF_MONTH, 1) then moves to the 1st anyway. From any day
        // of month M the start is day 1 of month M-2: two whole months plus the current partial
        // one, ending today.
        startDate.add(Calendar.MONTH, -2);
        startDate.set(Calendar.DAY_OF_MONTH,1);
        try
        {

            JSONArray cardJSONArray = new JSONArray();

            for(int i=0;i<requestBodyDate.cardNoList.size();i++){

                JSONObject cardObject = new JSONObject();
                cardObject.put("CardNo",requestBodyDate.cardNoList.get(i));

                cardJSONArray.put(cardObject);
            }

            objectRequest.put("CardList",cardJSONArray);
            objectRequest.put("QueryNum", "");
            objectRequest.put("StartDate",sdf.format(startDate.getTime()));
            objectRequest.put("EndDate", sdf.format(Calendar.getInstance().getTime()));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return toRequestBody(objectRequest);
    }

    /**
     * Takes no arguments and sends no mask. It asks for TransactionType "ALL" over the last 90
     * days through today, both dates in yyyy-MM-dd by the default time zone.
     */
    public static RequestBody transactionHistoryBody() {
        JSONObject objectRequest = new JSONObject();
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        Calendar startDate= Calendar.getInstance();
        startDate.add(Calendar.DAY_OF_MONTH, -90);
        try {
            objectRequest.put("TransactionType", "ALL");
            objectRequest.put("FromDate", sdf.format(startDate.getTime()));
            objectRequest.put("ToDate", sdf.format(Calendar.getInstance().getTime()));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return toRequestBody(objectRequest);
    }

    /**
     * type decides the value that goes into both Type and the mask. "ALL_ZONE" sends and masks the
     * literal "address_zone"; any other type sends and masks zoneVer, so zoneVer then serves as
     * the Type value. type must be non-null, because equals on null throws NullPointerException,
     * which this handler does not catch.
     */
    public static RequestBody queryAddressBody(String type,String zoneVer) {
        JSONObject objectRequest = new JSONObject();
        String callTime = newCallTime();
        try {
            String mask;
             if (type.equals("ALL_ZONE")){
                 mask = createMask(new StringBuilder().append("SBK").append("address_zone").append(callTime).append("appapi").toString());
                 objectRequest.put("Type", "address_zone");
                 objectRequest.put("CallTime", callTime);
                 objectRequest.put("Mask", mask);
             }else {
                 mask = createMask(new StringBuilder().append("SBK").append(zoneVer).append(callTime).append("appapi").toString());
                 objectRequest.put("Type", zoneVer);
                 objectRequest.put("CallTime", callTime);
                 objectRequest.put("Mask", mask);
             }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return toRequestBody(objectRequest);
    }

    /**
     * Writes the mask into request.mask, so the caller's object still holds it after the call. The
     * mask input runs email, password, name, gender, birthday, mobile, area code, phone number,
     * city, district, address, district code, question, answer, agree, then the favorite fields,
     * callTime and "appapi". The mask order must be kept when editing; the put order below differs
     * and doesn't matter to JSON. CommonCarrier (request.code) is sent but is not part of the
     * mask.
     */
    public static RequestBody registerBody(RegisterRequest request) {
        String callTime = newCallTime();
        request.mask = createMask(new StringBuilder().append("SBK").append(request.email).append(request.password).append(request.name).append(request.gender).append(request.birthday).append(request.mobile).append(request.homeTelArea).append(request.homeTelNo).append(request.city).append(request.district).append(request.address).append(request.districtCode).append(request.question).append(request.answer).append(request.agree).append(request.favoriteBeverage).append(request.favoriteFood).append(request.favoriteBean).append(request.favoriteStore).append(request.favoriteStore).append(callTime).append("appapi").toString());

        JSONObject objectRequest = new JSONObject();
        try {
            objectRequest = new JSONObject();
            objectRequest.put("Email", request.email);
            objectRequest.put("Passwd", request.password);
            objectRequest.put("Name", request.name);
            objectRequest.put("Gender", request.gender);
            objectRequest.put("Birthday", request.birthday);
            objectRequest.put("Mobile", request.mobile);
            objectRequest.put("HomeTelNo", request.homeTelNo);
            objectRequest.put("HomeTelArea", request.homeTelArea);
            objectRequest.put("HomeAddress", request.address);
            objectRequest.put("HomeCity", request.city);
            objectRequest.put("HomeArea", request.district);
            objectRequest.put("HomeZip", request.districtCode);
            objectRequest.put("Question", request.question);
            objectRequest.put("Answer", request.answer);
            objectRequest.put("Enews", request.agree);
            objectRequest.put("FavoriteBeverage", request.favoriteBeverage);
            objectRequest.put("FavoriteFood", request.favoriteFood);
            objectRequest.put("FavoriteBean", request.favoriteBean);
            objectRequest.put("FavoriteStore", request.favoriteStore);
            objectRequest.put("CommonCarrier", request.code);
            objectRequest.put("CallTime", callTime);
            objectRequest.put("Mask", request.mask);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return toRequestBody(objectRequest);
    }

    /**
     * Sends only CallTime and Mask, with mask input "SBK" + callTime + "appapi". buildConnectBody,
     * buildDisconnectLineBody, createGreetingsRequest, createBorrowQueryRequest and
     * getReceiptInfoBody produce bodies of this same shape.
     */
    public static RequestBody createRequest() {
        JSONObject objectRequest = new JSONObject();
        try {
            String callTime = newCallTime();
            String mask = createMask(new StringBuilder().append("SBK").append(callTime).append("appapi").toString());
            objectRequest.put("CallTime", callTime);
            objectRequest.put("Mask", mask);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return toRequestBody(objectRequest);
    }

    /**
     * Builds the same profile fields and mask prefix as registerBody, with goldCardName appended
     * after the favorite fields and before callTime. It sends GoldCardName where registerBody
     * sends CommonCarrier. Like registerBody, it overwrites request.mask on the caller's object.
     */
    public static RequestBody registerGoldCardBody(RegisterRequest request) {

        String callTime = newCallTime();
        request.mask = createMask(new StringBuilder().append("SBK").append(request.email).append(request.password).append(request.name).append(request.gender).append(request.birthday).append(request.mobile).append(request.homeTelArea).append(request.homeTelNo).append(request.city).append(request.district).append(request.address).append(request.districtCode).append(request.question).append(request.answer).append(request.agree).append(request.favoriteBeverage).append(request.favoriteFood).append(request.favoriteBean).append(request.favoriteStore).append(request.goldCardName).append(callTime).append("appapi").toString());

        JSONObject objectRequest = new JSONObject();
        try {
            objectRequest = new JSONObject();
            objectRequest.put("Email", request.email);
            objectRequest.put("Passwd", request.password);
            objectRequest.put("Name", request.name);
            objectRequest.put("Gender", request.gender);
            objectRequest.put("Birthday", request.birthday);
            objectRequest.put("Mobile", request.mobile);
            objectRequest.put("HomeTelNo", request.homeTelNo);
            objectRequest.put("HomeTelArea", request.homeTelArea);
            objectRequest.put("HomeAddress", request.address);
            objectRequest.put("HomeCity", request.city);
            objectRequest.put("HomeArea", request.district);
            objectRequest.put("HomeZip", request.districtCode);
            objectRequest.put("Question", request.question);
            objectRequest.put("Answer", request.answer);
            objectRequest.put("Enews", request.agree);
            objectRequest.put("FavoriteBeverage", request.favoriteBeverage);
            objectRequest.put("FavoriteFood", request.favoriteFood);
            objectRequest.put("FavoriteBean", request.favoriteBean);
            objectRequest.put("FavoriteStore", request.favoriteStore);
            objectRequest.put("GoldCardName", request.goldCardName);
            objectRequest.put("CallTime", callTime);
            objectRequest.put("Mask", request.mask);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return toRequestBody(objectRequest);
    }

    /**
     * Maps oldPassword to Passwd, newPassword to ConfirmPasswd and confirmPassword to
     * ReConfirmPasswd, and masks them in that order before callTime. Nothing here checks that the
     * new password and its confirmation match; both are sent as given.
     */
    public static RequestBody toJson(RequestUpdatePassword request){
        String callTime = newCallTime();
        JSONObject objectRequest = new JSONObject();
        try {
            objectRequest = new JSONObject();
            objectRequest.put("Passwd", request.oldPassword);
            objectRequest.put("ConfirmPasswd", request.newPassword);
            objectRequest.put("ReConfirmPasswd", request.confirmPassword);
            objectRequest.put("CallTime", callTime);
            objectRequest.put("Mask", createMask(new StringBuilder().append("SBK").append(request.oldPassword).append(request.newPassword).append(request.confirmPassword).append(callTime).append("appapi").toString()));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return toRequestBody(objectRequest);
    }

    /**
     * Sign-in: Email and Passwd, both masked, in that order.
     */
    public static RequestBody loginBody(String _Email, String _Passwd) {
        JSONObject objectRequest = new JSONObject();
        try {
            String callTime = newCallTime();
            objectRequest.put("Email", _Email);
            objectRequest.put("Passwd", _Passwd);
            objectRequest.put("CallTime", callTime);
            objectRequest.put("Mask", createMask(new StringBuilder().append("SBK").append(_Email).append(_Passwd).append(callTime).append("appapi").toString()));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return toRequestBody(objectRequest);
    }

    /**
     * Masks Email then SmsCode, followed by callTime, matching the two fields sent.
     */
    public static RequestBody smsValidateBody(String _Email, String _SmsCode) {
        JSONObject objectRequest = new JSONObject();
        try {
            String callTime = newCallTime();
            objectRequest.put("Email", _Email);
            objectRequest.put("SmsCode", _SmsCode);
            objectRequest.put("CallTime", callTime);
            objectRequest.put("Mask", createMask(new StringBuilder().append("SBK").append(_Email).append(_SmsCode).append(callTime).append("appapi").toString()));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return toRequestBody(objectRequest);
    }

    /**
     * A String argument binds to this overload rather than the JSONObject one. A bare null literal
     * would be ambiguous among the single-parameter toRequestBody overloads and would not compile.
     * The push token is masked and sent as PushToken.
     */
    public static RequestBody toRequestBody(String _PushToken) {
        JSONObject objectRequest = new JSONObject();
        try {
            String callTime = newCallTime();

            objectRequest.put("PushToken", _PushToken);
            objectRequest.put("CallTime", callTime);
            objectRequest.put("Mask", createMask(new StringBuilder().append("SBK").append(_PushToken).append(callTime).append("appapi").toString()));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return toRequestBody(objectRequest);
    }

    /**
     * Reads the refresh token from the SharedPreferencesHelper singleton at call time and sends it
     * alone, with no CallTime or Mask. If the stored token is null, JSONObject.put leaves the key
     * out and the body is an empty object.
     */
    public static RequestBody buildRequestBody() {
        JSONObject objectRequest = new JSONObject();
        try {
            objectRequest.put("RefreshToken", SharedPreferencesHelper.getInstance().getRefreshToken());

        } catch (JSONException e) {
            e.printStackTrace();
        }
        return toRequestBody(objectRequest);
    }

    /**
     * The promotion argument is sent as one string under PromotionCodeList, not as a JSON array,
     * and that same whole string is masked.
     */
    public static RequestBody createPromotionCodeBody(String _Promotion) {
        JSONObject objectRequest = new JSONObject();
        try {
            String callTime = newCallTime();
            objectRequest.put("PromotionCodeList", _Promotion);
            objectRequest.put("CallTime", callTime);
            objectRequest.put("Mask", createMask(new StringBuilder().append("SBK").append(_Promotion).append(callTime).append("appapi").toString()));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return toRequestBody(objectRequest);
    }

    /**
     * Sends the single barCode field with no call time and no mask.
     */
    public static RequestBody mobileBarcodeBody(String _barCheckPara) {
        JSONObject objectRequest = new JSONObject();
        try {
            objectRequest.put("barCode", _barCheckPara);

        } catch (JSONException e) {
            e.printStackTrace();
        }
        return toRequestBody(objectRequest);
    }

    /**
     * Sends the carrier id as CommonCarrier and masks it ahead of callTime.
     */
    public static RequestBody commonCarrierBody(String carrierId) {
        JSONObject objectRequest = new JSONObject();
        try {
            String callTime = newCallTime();
            objectRequest.put("CommonCarrier", carrierId);
            objectRequest.put("CallTime", callTime);
            objectRequest.put("Mask", createMask(new StringBuilder().append("SBK").append(carrierId).append(callTime).append("appapi").toString()));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return toRequestBody(objectRequest);
    }

    /**
     * Same shape as createRequest: only CallTime and Mask over "SBK" + callTime + "appapi".
     */
    public static RequestBody buildConnectBody() {
        JSONObject objectRequest = new JSONObject();
        try {
            String callTime = newCallTime();
            objectRequest.put("CallTime", callTime);
            objectRequest.put("Mask", createMask(new StringBuilder().append("SBK").append(callTime).append("appapi").toString()));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return toRequestBody(objectRequest);
    }

    /**
     * TextUtils.isEmpty(validateCode), which is true for null or "", controls both the mask and
     * the body. When it is empty, validateCode is left out of both. Otherwise it sits between
     * cardNo and defaultCard in the mask and is sent as ValidateCode. The two checks must stay in
     * step so the mask always covers exactly the fields sent. CardNickname is always "" and is not
     * masked.
     */
    public static RequestBody cardModifyBody(String modifiedType, String cardNo, String validateCode, String defaultCard) {
        JSONObject objectRequest = new JSONObject();
        try {

            objectRequest = new JSONObject();
            String callTime = newCallTime();
            String mask;
            // Example: for modifiedType "A", cardNo "123", an empty validateCode and defaultCard
            // "Y", the mask input is "SBKA123Y" + callTime + "appapi".
            if(TextUtils.isEmpty(validateCode)) {
                mask = createMask(new StringBuilder().append("SBK").append(modifiedType).append(cardNo).append(defaultCard).append(callTime).append("appapi").toString());
            } else {
                mask = createMask(new StringBuilder().append("SBK").append(modifiedType).append(cardNo).append(validateCode).append(defaultCard).append(callTime).append("appapi").toString());
            }

            objectRequest.put("ModifiedType", modifiedType);
            objectRequest.put("CardNo", cardNo);
            if(!TextUtils.isEmpty(validateCode)) {
                objectRequest.put("ValidateCode", validateCode);
            }
            objectRequest.put("DefaultCard", defaultCard);
            objectRequest.put("CardNickname","");
            objectRequest.put("CallTime", callTime);
            objectRequest.put("Mask", mask);
            String printRequest=objectRequest.toString(2);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return toRequestBody(objectRequest);
    }

    /**
     * Same shape as createRequest: CallTime and a Mask over the call time alone.
     */
    public static RequestBody buildDisconnectLineBody() {
        JSONObject objectRequest = new JSONObject();
        try {

            objectRequest = new JSONObject();
            String callTime = newCallTime();
            String mask = createMask(new StringBuilder().append("SBK").append(callTime).append("appapi").toString());

            objectRequest.put("CallTime", callTime);
            objectRequest.put("Mask", mask);
            String printRequest=objectRequest.toString(2);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return toRequestBody(objectRequest);
    }

    /**
     * The email is percent-encoded with Uri.encode before use, and the encoded form goes into both
     * the mask and the field "v". Letters, digits and "-_.!~*'()" stay as they are; '@' becomes
     * "%40" and '+' becomes "%2B". The mask therefore has to be computed over the encoded text,
     * not the raw email.
     */
    public static RequestBody createOpenPointBody(String _email) {
        JSONObject objectRequest = new JSONObject();
        try {
            String callTime = newCallTime();
            String _emailSMass = Uri.encode(_email);
            objectRequest = new JSONObject();
            String mask = createMask(new StringBuilder().append("SBK").append(_emailSMass).append(callTime).append("appapi").toString());
            objectRequest.put("CallTime", callTime);
            objectRequest.put("v", _emailSMass);
            objectRequest.put("Mask", mask);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return toRequestBody(objectRequest);
    }

    /**
     * Gid is sent, but the mask covers only the call time, so the mask does not change when Gid
     * changes.
     */
    public static RequestBody buildUnbindBody(String _gid) {
        JSONObject objectRequest = new JSONObject();
        try {
            String callTime = newCallTime();

            String mask = createMask(new StringBuilder().append("SBK").append(callTime).append("appapi").toString());
            objectRequest = new JSONObject();
            objectRequest.put("CallTime", callTime);
            objectRequest.put("Gid", _gid);
            objectRequest.put("Mask", mask);
            String printRequest=objectRequest.toString(2);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return toRequestBody(objectRequest);
    }

    /**
     * Same shape as createRequest: only CallTime and Mask.
     */
    public static RequestBody createGreetingsRequest() {
        JSONObject objectRequest = new JSONObject();
        try {
            String callTime = newCallTime();

            String mask = createMask(new StringBuilder().append("SBK").append(callTime).append("appapi").toString());
            objectRequest = new JSONObject();
            objectRequest.put("CallTime", callTime);
            objectRequest.put("Mask", mask);
            String printRequest=objectRequest.toString(2);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return toRequestBody(objectRequest);
    }

    /**
     * Same shape as createRequest: only CallTime and Mask.
     */
    public static RequestBody createBorrowQueryRequest() {
        JSONObject objectRequest = new JSONObject();
        try {
            String callTime = newCallTime();

            String mask = createMask(new StringBuilder().append("SBK").append(callTime).append("appapi").toString());
            objectRequest = new JSONObject();
            objectRequest.put("CallTime", callTime);
            objectRequest.put("Mask", mask);
            String printRequest=objectRequest.toString(2);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return toRequestBody(objectRequest);
    }

    /**
     * CardNo is sent but is not part of the mask, which covers only the call time.
     */
    public static RequestBody queryTxnBody(String cardNo) {
        JSONObject objectRequest = new JSONObject();
        try {
            String callTime = newCallTime();

            String mask = createMask(new StringBuilder().append("SBK").append(callTime).append("appapi").toString());
            objectRequest = new JSONObject();
            objectRequest.put("CallTime", callTime);
            objectRequest.put("Mask", mask);
            objectRequest.put("CardNo", cardNo);
            String printRequest=objectRequest.toString(2);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return toRequestBody(objectRequest);
    }

    /**
     * Returns the JSONObject itself rather than a RequestBody, so the caller decides how to send
     * it. ID defaults to "guest". When StarbucksApplication.isLoggedIn() is true,
     * Carrier comes from GlobalClass, and ID is replaced by the stored mid if that is non-empty.
     * Otherwise ID is "guest" and Carrier is "". ID and Carrier are masked in that order.
     */
    public static JSONObject toJsonObject() {
        JSONObject objectRequest = new JSONObject();
        try {
            String callTime = newCallTime();

            String mask,mid,carrierID;
            if (StarbucksApplication.isLoggedIn()){
                mid="guest";
                // Draws NoiseKey values in the same four-draw pattern as newCallTime; the carrier
                // string comes from dispatch with no arguments and is cast to String.
                int first = NoiseKey.next();
                int second = NoiseKey.next();
                carrierID=(String) GlobalClass.dispatch(first, -657655440, NoiseKey.next(), second, 657655466,
                        NoiseKey.next(), new Object[0]);
                // Any exception while reading the stored member, such as a null member, is printed
                // and leaves mid as "guest", and the object is still completed.
                try {
                if (!TextUtils.isEmpty(SharedPreferencesHelper.getInstance().getMember().getMid())) {
                    mid = SharedPreferencesHelper.getInstance().getMember().getMid();
                }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }else{
                mid="guest";
                carrierID="";
            }
            mask = createMask(new StringBuilder().append("SBK").append(mid).append(carrierID).append(callTime).append("appapi").toString());
            objectRequest = new JSONObject();
            objectRequest.put("ID", mid);
            objectRequest.put("Carrier", carrierID);
            objectRequest.put("CallTime", callTime);
            objectRequest.put("Mask", mask);
            String printRequest=objectRequest.toString(2);

        } catch (JSONException e) {
            e.printStackTrace();
        }
        // On JSONException, the object is returned holding only the keys put before the failure.
        return objectRequest;
    }

    /**
     * Masks the card number then the nickname, followed by callTime, and sends both fields.
     */
    public static RequestBody buildNickNameBody(String _cardNo,String _cardNickname) {
        JSONObject objectRequest = new JSONObject();
        try {

            objectRequest = new JSONObject();
            String callTime = newCallTime();
            String mask = createMask(new StringBuilder().append("SBK").append(_cardNo).append(_cardNickname).append(callTime).append("appapi").toString());

            objectRequest.put("CardNo", _cardNo);
            objectRequest.put("CardNickname", _cardNickname);
            objectRequest.put("CallTime", callTime);
            objectRequest.put("Mask", mask);
            String printRequest=objectRequest.toString(2);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return toRequestBody(objectRequest);
    }

    /**
     * Unlike the other builders, callTime sits in the middle of the mask input, after expireDate
     * and before validationCode, email and osType. Reordering would change the mask. merchantId
     * and terminalId are sent as Mid and Tid, and expireDate as ExpiryDate. callTime and the mask
     * are computed outside the try, so their exceptions reach the caller.
     */
    public static RequestBody qrCodeBody(QrCodeRequest requestBodyData) {
        String callTime = newCallTime();
        String mask = createMask(new StringBuilder().append("SBK").append(requestBodyData.cardNo).append(requestBodyData.issuer).append(requestBodyData.merchantId).append(requestBodyData.terminalId).append(requestBodyData.expireDate).append(callTime).append(requestBodyData.validationCode).append(requestBodyData.email).append(requestBodyData.osType).append("appapi").toString());
        JSONObject objectRequest = new JSONObject();
        try {
            objectRequest = new JSONObject();
            objectRequest.put("Mask", mask);
            objectRequest.put("CardNo", requestBodyData.cardNo);
            objectRequest.put("Issuer", requestBodyData.issuer);
            objectRequest.put("Mid", requestBodyData.merchantId);
            objectRequest.put("Tid", requestBodyData.terminalId);
            objectRequest.put("ExpiryDate", requestBodyData.expireDate);
            objectRequest.put("ValidateCode", requestBodyData.validationCode);
            objectRequest.put("Email", requestBodyData.email);
            objectRequest.put("OsType", requestBodyData.osType);
            objectRequest.put("CallTime", callTime);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return toRequestBody(objectRequest);
    }

    /**
     * Produces the same body as queryCardBody and toRemoveCardBody for the same card number:
     * CardNo, CallTime, and a Mask over the card number then callTime.
     */
    public static RequestBody cardDetailBody(String value_cardNo) {
        JSONObject objectRequest = new JSONObject();
        try {
            String callTime = newCallTime();

            String mask = createMask(new StringBuilder().append("SBK").append(value_cardNo).append(callTime).append("appapi").toString());
            objectRequest = new JSONObject();
            objectRequest.put("CardNo", value_cardNo);
            objectRequest.put("CallTime", callTime);
            objectRequest.put("Mask", mask);
            String printRequest=objectRequest.toString(2);

        } catch (JSONException e) {
            e.printStackTrace();
        }
        return toRequestBody(objectRequest);
    }

    /**
     * Masks the card number then the validation code, in the same order they are sent.
     */
    public static RequestBody createValidateGoldCardBody(String _cardNo,String validateCode) {
        JSONObject objectRequest = new JSONObject();
        try {
            String callTime = newCallTime();

            String mask = createMask(new StringBuilder().append("SBK").append(_cardNo).append(validateCode).append(callTime).append("appapi").toString());
            objectRequest = new JSONObject();
            objectRequest.put("CardNo", _cardNo);
            objectRequest.put("ValidateCode", validateCode);
            objectRequest.put("CallTime", callTime);
            objectRequest.put("Mask", mask);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return toRequestBody(objectRequest);
    }

    /**
     * The mask input runs from card, from code, to card, to code, balance, bonus, from-card
     * status, then callTime. transferBalance and transferBonus are sent as Amount and Bonus. All
     * seven fields are covered by the mask.
     */
    public static RequestBody cardTransferBody(CardTransferRequest requestBodyData) {

        JSONObject objectRequest = new JSONObject();
        try {
            String callTime = newCallTime();

            String mask = createMask(new StringBuilder().append("SBK").append(requestBodyData.fromCardNo).append(requestBodyData.fromValidationCode).append(requestBodyData.toCardNo).append(requestBodyData.toValidationCode).append(requestBodyData.transferBalance).append(requestBodyData.transferBonus).append(requestBodyData.fromCardStatus).append(callTime).append("appapi").toString());
            objectRequest = new JSONObject();
            objectRequest.put("FromCardNo", requestBodyData.fromCardNo);
            objectRequest.put("FromValidateCode", requestBodyData.fromValidationCode);
            objectRequest.put("ToCardNo", requestBodyData.toCardNo);
            objectRequest.put("ToValidateCode", requestBodyData.toValidationCode);
            objectRequest.put("Amount", requestBodyData.transferBalance);
            objectRequest.put("Bonus", requestBodyData.transferBonus);
            objectRequest.put("FromCardStatus", requestBodyData.fromCardStatus);
            objectRequest.put("CallTime", callTime);
            objectRequest.put("Mask", mask);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return toRequestBody(objectRequest);
    }

    /**
     * The argument is sent as one string under LostCardList, not as an array, and that whole
     * string is masked.
     */
    public static RequestBody buildCardNoBody(String _reloadLossPara) {
        JSONObject objectRequest = new JSONObject();
        try {
            String callTime = newCallTime();

            String mask = createMask(new StringBuilder().append("SBK").append(_reloadLossPara).append(callTime).append("appapi").toString());
            objectRequest = new JSONObject();
            objectRequest.put("LostCardList", _reloadLossPara);
            objectRequest.put("CallTime", callTime);
            objectRequest.put("Mask", mask);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return toRequestBody(objectRequest);
    }

    /**
     * Same body as cardDetailBody for the same card number.
     */
    public static RequestBody queryCardBody(String value_cardNo) {
        JSONObject objectRequest = new JSONObject();
        try {
            String callTime = newCallTime();
            String mask = createMask(new StringBuilder().append("SBK").append(value_cardNo).append(callTime).append("appapi").toString());
            objectRequest = new JSONObject();
            objectRequest.put("CardNo", value_cardNo);
            objectRequest.put("CallTime", callTime);
            objectRequest.put("Mask", mask);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return toRequestBody(objectRequest);
    }

    /**
     * The reload amount is sent as Balance, and the mask covers cardNo then amount.
     */
    public static RequestBody toRequestBody(ReloadPaymentRequest requestBody) {
        JSONObject objectRequest = new JSONObject();
        try {
            String callTime = newCallTime();
            String mask = createMask(new StringBuilder().append("SBK").append(requestBody.cardNo).append(requestBody.amount).append(callTime).append("appapi").toString());
            objectRequest = new JSONObject();
            objectRequest.put("CardNo", requestBody.cardNo);
            objectRequest.put("Balance", requestBody.amount);
            objectRequest.put("CallTime", callTime);
            objectRequest.put("Mask", mask);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return toRequestBody(objectRequest);
    }

    /**
     * returnUrl is sent as CancelUrl and payType as PaymentType. The mask covers card, amount, pay
     * type, confirm URL and return URL in that order, then callTime.
     */
    public static RequestBody multipleReloadBody(MultipleReloadRequest requestParm) {
        JSONObject objectRequest = new JSONObject();
        try {
            String callTime = newCallTime();
            String mask = createMask(new StringBuilder().append("SBK").append(requestParm.cardNo).append(requestParm.amount).append(requestParm.payType).append(requestParm.confirmUrl).append(requestParm.returnUrl).append(callTime).append("appapi").toString());
            objectRequest = new JSONObject();
            objectRequest.put("CardNo", requestParm.cardNo);
            objectRequest.put("Balance", requestParm.amount);
            objectRequest.put("PaymentType", requestParm.payType);
            objectRequest.put("ConfirmUrl", requestParm.confirmUrl);
            objectRequest.put("CancelUrl", requestParm.returnUrl);
            objectRequest.put("CallTime", callTime);
            objectRequest.put("Mask", mask);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return toRequestBody(objectRequest);
    }

    /**
     * Same shape as createRequest: only CallTime and Mask.
     */
    public static RequestBody getReceiptInfoBody() {
        JSONObject objectRequest = new JSONObject();
        try {
            String callTime = newCallTime();
            String mask = createMask(new StringBuilder().append("SBK").append(callTime).append("appapi").toString());
            objectRequest = new JSONObject();
            objectRequest.put("CallTime", callTime);
            objectRequest.put("Mask", mask);
            String printRequest=objectRequest.toString(2);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return toRequestBody(objectRequest);
    }

    /**
     * Uses the lower-camel key storeId, and masks the store id before callTime.
     */
    public static RequestBody storeMenuBody(String storeId) {
        JSONObject objectRequest = new JSONObject();
        try {
            String callTime = newCallTime();
            objectRequest = new JSONObject();
            String mask = createMask(new StringBuilder().append("SBK").append(storeId).append(callTime).append("appapi").toString());
            objectRequest.put("storeId", storeId);
            objectRequest.put("CallTime", callTime);
            objectRequest.put("Mask", mask);
            String printRequest=objectRequest.toString(2);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return toRequestBody(objectRequest);
    }

    /**
     * For the same input this builds exactly the same body as foodDetailBody: storeId, itemId sent
     * as "id", and a Mask over storeId then itemId.
     */
    public static RequestBody drinkDetailBody(RequestOrderItemDetail requestObject) {
        JSONObject objectRequest = new JSONObject();
        try {
            String callTime = newCallTime();
            LogUtil.trace();
            String mask = createMask(new StringBuilder().append("SBK").append(requestObject.storeId).append(requestObject.itemId).append(callTime).append("appapi").toString());
            objectRequest = new JSONObject();
            objectRequest.put("storeId", requestObject.storeId);
            objectRequest.put("id", requestObject.itemId);
            objectRequest.put("CallTime", callTime);
            objectRequest.put("Mask", mask);
            String printRequest=objectRequest.toString(2);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return toRequestBody(objectRequest);
    }

    /**
     * Identical to drinkDetailBody; only the calling endpoint tells the two apart.
     */
    public static RequestBody foodDetailBody(RequestOrderItemDetail requestObject) {
        JSONObject objectRequest = new JSONObject();
        try {
            String callTime = newCallTime();
            LogUtil.trace();
            String mask = createMask(new StringBuilder().append("SBK").append(requestObject.storeId).append(requestObject.itemId).append(callTime).append("appapi").toString());
            objectRequest = new JSONObject();
            objectRequest.put("storeId", requestObject.storeId);
            objectRequest.put("id", requestObject.itemId);
            objectRequest.put("CallTime", callTime);
            objectRequest.put("Mask", mask);
            String printRequest=objectRequest.toString(2);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return toRequestBody(objectRequest);
    }

    /**
     * The mask covers only storeId, not the items. Each item becomes {type, id} in list order. A
     * null items list throws NullPointerException, which the JSONException handler does not catch.
     */
    public static RequestBody itemStatusRequestBody(RequestOrderItemStatus requestparam) {
        JSONObject objectRequest = new JSONObject();
        try {
            String callTime = newCallTime();
            String mask = createMask(new StringBuilder().append("SBK").append(requestparam.storeId).append(callTime).append("appapi").toString());
            objectRequest = new JSONObject();
            objectRequest.put("storeId", requestparam.storeId);
            objectRequest.put("CallTime", callTime);
            objectRequest.put("Mask", mask);
            JSONArray itemJSonArray = new JSONArray();
            for (int i=0;i<requestparam.items.size(); i++){
                JSONObject itemObject = new JSONObject();
                itemObject.put("type", requestparam.items.get(i).type);
                itemObject.put("id", requestparam.items.get(i).id);
                itemJSonArray.put(itemObject);
            }
            objectRequest.put("items", itemJSonArray);
            String printRequest=objectRequest.toString(2);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return toRequestBody(objectRequest);
    }

    /**
     * The mask covers only the call time. The cart is converted by OrderUtil.buildCartJson, and
     * because Exception is caught, a failure there leaves menuitemList absent while CallTime and
     * Mask are still sent.
     */
    public static RequestBody rewardRequestBody(RequestOrderReward requestObject) {
        JSONObject objectRequest = new JSONObject();
        try {
            String callTime = newCallTime();
            String mask = createMask(new StringBuilder().append("SBK").append(callTime).append("appapi").toString());
            objectRequest = new JSONObject();
            objectRequest.put("CallTime", callTime);
            objectRequest.put("Mask", mask);
            objectRequest.put("menuitemList", OrderUtil.buildCartJson(requestObject.items));
            String printRequest=objectRequest.toString(2);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return toRequestBody(objectRequest);
    }

    /**
     * The mask covers storeId alone. couponCode is sent as discountInfo, and the bag counts go
     * under their quantity keys. The rewards list is sent twice: rewardList holds each reward's
     * getCustomerBenefitID in order, and startRewardList holds OrderUtil.buildRewardsJson of the
     * same list. Example: two rewards give a two-element rewardList of their two IDs. If rewards
     * is null, the NullPointerException is caught, and both reward keys are absent from the body.
     */
    public static RequestBody orderCalculateBody(RequestOrderCalculate requestObject) {
        JSONObject objectRequest = new JSONObject();
        try {
            String callTime = newCallTime();
            String mask = createMask(new StringBuilder().append("SBK").append(requestObject.storeId).append(callTime).append("appapi").toString());
            objectRequest = new JSONObject();
            objectRequest.put("storeId", requestObject.storeId);
            objectRequest.put("plasticbagQty_4in", requestObject.plasticBag4in);
            objectRequest.put("plasticbagQty_2in", requestObject.plasticBag2in);
            objectRequest.put("giftbagQty", requestObject.paperBagS);
            objectRequest.put("discountInfo", requestObject.couponCode);
            objectRequest.put("CallTime", callTime);
            objectRequest.put("Mask", mask);
            objectRequest.put("menuitemList", OrderUtil.buildCartJson(requestObject.items));
            JSONArray rewardArray = new JSONArray();
            for(int i=0;i<requestObject.rewards.size();i++)
            {
                rewardArray.put(requestObject.rewards.get(i).getCustomerBenefitID());
            }
            objectRequest.put("rewardList", rewardArray);
            objectRequest.put("startRewardList", OrderUtil.buildRewardsJson(requestObject.rewards));
            String printRequest=objectRequest.toString(2);
        } catch (Exception e) {
            e.printStackTrace();
        }
       return toRequestBody(objectRequest);
    }

    /**
     * The mask covers only promoCode, even though storeId and the cart are also sent.
     * pickupMethodType is sent as pickupType and pickupTime as reserveTime.
     */
    public static RequestBody promoCodeRequestBody(RequestOrderPromoCode requestObject) {
        JSONObject objectRequest = new JSONObject();
        try {
            String callTime = newCallTime();
            String mask = createMask(new StringBuilder().append("SBK").append( requestObject.promoCode).append(callTime).append("appapi").toString());
            objectRequest = new JSONObject();
            objectRequest.put("storeId", requestObject.storeId);
            objectRequest.put("CallTime", callTime);
            objectRequest.put("Mask", mask);
            objectRequest.put("orderType", requestObject.orderType);
            objectRequest.put("discountInfo",requestObject.promoCode);
            objectRequest.put("pickupType", requestObject.pickupMethodType);
            objectRequest.put("pointName",requestObject.pointName);
            objectRequest.put("reserveTime", requestObject.pickupTime);
            objectRequest.put("menuitemList", OrderUtil.buildCartJson(requestObject.items));
            JSONArray rewardArray = new JSONArray();
            String printRequest=objectRequest.toString(2);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return toRequestBody(objectRequest);
    }

    /**
     * The mask appends at most one of barcode, taxId and loveCode, taking the first non-empty one
     * in that priority. All three are sent regardless, as barCode, taxId and pCode.
     */
    public static RequestBody toRequestBody(RequestOrderConfirmPayment requestObject) {
        JSONObject objectRequest = new JSONObject();

        try {
            String callTime = newCallTime();
            String mask;
            // Example: with barcode empty and taxId "12345678", the input is "SBK" + storeId +
            // cardNo + "12345678" + callTime + "appapi", and loveCode is ignored even if it is
            // set.
            if (!TextUtils.isEmpty(requestObject.barcode)) {
                mask = createMask(new StringBuilder().append("SBK").append(requestObject.storeId).append(requestObject.cardNo).append(requestObject.barcode).append(callTime).append("appapi").toString());
            } else if (!TextUtils.isEmpty(requestObject.taxId)) {
                mask = createMask(new StringBuilder().append("SBK").append(requestObject.storeId).append(requestObject.cardNo).append(requestObject.taxId).append(callTime).append("appapi").toString());
            } else if (!TextUtils.isEmpty(requestObject.loveCode)) {
                mask = createMask(new StringBuilder().append("SBK").append(requestObject.storeId).append(requestObject.cardNo).append(requestObject.loveCode).append(callTime).append("appapi").toString());
            } else {
                mask = createMask(new StringBuilder().append("SBK").append(requestObject.storeId).append(requestObject.cardNo).append(callTime).append("appapi").toString());
            }
            objectRequest = new JSONObject();
            objectRequest.put("storeId", requestObject.storeId);
            objectRequest.put("CallTime", callTime);
            objectRequest.put("Mask", mask);
            objectRequest.put("plasticbagQty_4in", requestObject.plasticBag4in);
            objectRequest.put("plasticbagQty_2in", requestObject.plasticBag2in);
            objectRequest.put("giftbagQty", requestObject.paperBagS);
            objectRequest.put("cardNo", requestObject.cardNo);
            objectRequest.put("orderType", requestObject.orderType);
            objectRequest.put("pickupType", requestObject.pickupType);
            objectRequest.put("pointName", requestObject.pointName);
            objectRequest.put("mobilePhone", requestObject.phone);
            objectRequest.put("reserveTime", requestObject.pickupTime);
            objectRequest.put("discountInfo", requestObject.promoCode);
            objectRequest.put("barCode", requestObject.barcode);
            objectRequest.put("pCode", requestObject.loveCode);
            objectRequest.put("taxId", requestObject.taxId);
            objectRequest.put("menuitemList", OrderUtil.buildCartJson(requestObject.orderItems));

            JSONArray rewardArray = new JSONArray();

            // Puts the reward objects themselves into rewardList, whereas orderCalculateBody puts
            // each reward's getCustomerBenefitID. startRewardList is built from the same list by
            // OrderUtil.
            for(int i=0;i<requestObject.rewards.size();i++)
            {
                rewardArray.put(requestObject.rewards.get(i));
            }
            objectRequest.put("rewardList", rewardArray);
            objectRequest.put("startRewardList", OrderUtil.buildRewardsJson(requestObject.rewards));

            String printRequest=objectRequest.toString(2);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return toRequestBody(objectRequest);
    }

    /**
     * Sends one {storeId, orderNo} object per list entry, in order; an empty list sends an empty
     * orderList. The mask covers only the call time. A null list is caught as an Exception,
     * leaving orderList absent.
     */
    public static RequestBody pickUpTimeBody(ArrayList<RequestPickUpTime> RequestPickUpTimeArrayList) {

        JSONObject objectRequest = new JSONObject();
        try {
            objectRequest = new JSONObject();
            String callTime = newCallTime();
            String mask = createMask(new StringBuilder().append("SBK").append(callTime).append("appapi").toString());
            objectRequest.put("CallTime", callTime);
            objectRequest.put("Mask", mask);
            JSONArray pickUpArray = new JSONArray();
            for (int i = 0;i < RequestPickUpTimeArrayList.size(); i++) {
                JSONObject itemObject = new JSONObject();
                itemObject.put("storeId", RequestPickUpTimeArrayList.get(i).storeId);
                itemObject.put("orderNo", RequestPickUpTimeArrayList.get(i).orderNo);
                pickUpArray.put(itemObject);
            }
            objectRequest.put("orderList", pickUpArray);
            String printRequest=objectRequest.toString(2);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return toRequestBody(objectRequest);
    }

    /**
     * Sends only pCode, with no CallTime and no Mask.
     */
    public static RequestBody donateCodeBody(String pCodeStr) {
        JSONObject objectRequest = new JSONObject();
        try {
            objectRequest = new JSONObject();
            objectRequest.put("pCode", pCodeStr);
            String printRequest=objectRequest.toString(2);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return toRequestBody(objectRequest);
    }

    /**
     * Sends orderNo and masks it ahead of callTime.
     */
    public static RequestBody createBody(String orderNoStr) {
        JSONObject objectRequest = new JSONObject();
        try {
            objectRequest = new JSONObject();
            String callTime = newCallTime();
            String mask = createMask(new StringBuilder().append("SBK").append(orderNoStr).append(callTime).append("appapi").toString());
            objectRequest.put("orderNo", orderNoStr);
            objectRequest.put("CallTime", callTime);
            objectRequest.put("Mask", mask);

            String printRequest=objectRequest.toString(2);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return toRequestBody(objectRequest);
    }

    /**
     * The mask covers only cardNo. PaymentType, ReloadUnit, ConfirmUrl and CancelUrl are sent but
     * do not affect the mask.
     */
    public static RequestBody toRequestBody(RequestBindCard requestObject) {

        JSONObject objectRequest = new JSONObject();
        try {
            objectRequest = new JSONObject();
            String callTime = newCallTime();
            String mask = createMask(new StringBuilder().append("SBK").append(requestObject.cardNo).append(callTime).append("appapi").toString());
            objectRequest.put("PaymentType", requestObject.paymentType);
            objectRequest.put("ReloadUnit", requestObject.reloadUnit);
            objectRequest.put("ConfirmUrl", requestObject.confirmUrl);
            objectRequest.put("CancelUrl", requestObject.cancelUrl);
            objectRequest.put("CardNo", requestObject.cardNo);
            objectRequest.put("CallTime", callTime);
            objectRequest.put("Mask", mask);
            String printRequest=objectRequest.toString(2);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return toRequestBody(objectRequest);
    }

    /**
     * Same body shape as cardDetailBody: CardNo, CallTime, and a Mask over the card number.
     */
    public static RequestBody toRemoveCardBody(String mCardNo) {
        JSONObject objectRequest = new JSONObject();
        try {
            objectRequest = new JSONObject();
            String callTime = newCallTime();
            String mask = createMask(new StringBuilder().append("SBK").append(mCardNo).append(callTime).append("appapi").toString());
            objectRequest.put("CardNo", mCardNo);
            objectRequest.put("CallTime", callTime);
            objectRequest.put("Mask", mask);

            String printRequest=objectRequest.toString(2);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return toRequestBody(objectRequest);
    }

    /**
     * orderId is sent as ConfirmId and payType as PaymentType. The mask covers them in that order
     * before callTime.
     */
    public static RequestBody toRequestBody(MultipleConfirmRequest requestObject) {
        JSONObject objectRequest = new JSONObject();
        try {
            objectRequest = new JSONObject();
            String callTime = newCallTime();
            String mask = createMask(new StringBuilder().append("SBK").append(requestObject.orderId).append(requestObject.payType).append(callTime).append("appapi").toString());
            objectRequest.put("ConfirmId", requestObject.orderId);
            objectRequest.put("PaymentType", requestObject.payType);
            objectRequest.put("CallTime", callTime);
            objectRequest.put("Mask", mask);

            String printRequest=objectRequest.toString(2);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return toRequestBody(objectRequest);
    }

    /**
     * The mask covers storeId, orderNo and pickupType. Both the outdoor and curbside objects are
     * always sent, whatever the pickup type, so requestObject.outdoor and requestObject.curbside
     * must be non-null. A NullPointerException from either is not caught by the JSONException
     * handler.
     */
    public static RequestBody arrivedNotifyBody(RequestArrivedNotify requestObject) {
        JSONObject objectRequest = new JSONObject();
        try {
            String callTime = newCallTime();
            LogUtil.trace();
            String mask = createMask(new StringBuilder().append("SBK").append(requestObject.storeId).append(requestObject.orderNo).append(requestObject.pickupType).append(callTime).append("appapi").toString());
            objectRequest = new JSONObject();
            objectRequest.put("storeId", requestObject.storeId);
            objectRequest.put("orderNo", requestObject.orderNo);
            objectRequest.put("pickupType", requestObject.pickupType);
                // outdoor carries message and carNo; curbside carries parkingNo, carColor and its
                // own carNo. The two carNo values are read from separate objects.
                JSONObject outdoor=new JSONObject();
                outdoor.put("message",requestObject.outdoor.message);
                outdoor.put("carNo",requestObject.outdoor.carNo);
                objectRequest.put("outdoor",outdoor);
                JSONObject curbside=new JSONObject();
                curbside.put("parkingNo",requestObject.curbside.parkingNo);
                curbside.put("carColor",requestObject.curbside.carColor);
                curbside.put("carNo",requestObject.curbside.carNo);
                objectRequest.put("curbside",curbside);

            objectRequest.put("CallTime", callTime);
            objectRequest.put("Mask", mask);
            String printRequest=objectRequest.toString(2);
        } catch(JSONException e){
            e.printStackTrace();
        }
        return toRequestBody(objectRequest);
    }

}

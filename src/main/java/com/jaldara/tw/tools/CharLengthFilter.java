/*
 * Limits an Android text field by a weighted length: each character counts once, and each match of
 * the regex text adds one more. On each edit it weighs the current text and the incoming source,
 * passes source through if the sum fits maxLength, otherwise keeps the longest prefix of source
 * that still fits.
 */
package com.jaldara.tw.tools;

import android.text.InputFilter;
import android.text.Spanned;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class CharLengthFilter implements InputFilter {
    private int maxLength;
    private String text;

    public CharLengthFilter(int maxLength, String text) {
        this.maxLength = maxLength;
        this.text = text;
    }

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        // The whole of dest is weighed, including any range dstart..dend that the edit would
        // replace.
        int tempLen = dest.toString().length();
        String dest2 = dest.toString();
        Pattern pattern = Pattern.compile(text);
        Matcher matcher = pattern.matcher(dest2);
        while (true) {
            if (!matcher.find()) {
                break;
            }
            tempLen++;
        }

        int tempLen2 = source.toString().length();
        String source2 = source.toString();
        Pattern pattern2 = Pattern.compile(text);
        Matcher matcher2 = pattern2.matcher(source2);
        while (true) {
            if (!matcher2.find()) {
                break;
            }
            tempLen2++;
        }
        int iLen = tempLen + tempLen2;
        if (iLen > maxLength) {
            if (tempLen < maxLength) {
                int iLen2 = 0;
                int iCut = 0;
                // Example: maxLength 5, dest weighs 2, source "xyz" with x and y each matching
                // once weighs 5; prefix "x" gives 2+2=4 and is kept, "xy" gives 2+4=6 and ends the
                // loop, so "x" is returned.
                while (iLen2 + tempLen < maxLength) {
                    int iNext = iCut + 1;
                    String sCut = source.subSequence(0, iNext).toString();
                    int tempLen3 = sCut.toString().length();
                    String sCut22 = sCut.toString();
                    Pattern pattern3 = Pattern.compile(text);
                    Matcher matcher3 = pattern3.matcher(sCut22);
                    while (true) {
                        if (!matcher3.find()) {
                            break;
                        }
                        tempLen3++;
                    }
                    iLen2 = tempLen3;
                    if (tempLen + iLen2 <= maxLength) {
                        iCut = iNext;
                    }
                }
                if (iCut != 0) {
                    return source.subSequence(0, iCut).toString();
                }
            }
            // Returning an empty string rejects the whole insertion, as when dest alone already
            // reaches maxLength.
            return "";
        }
        return source;
    }
}

/*
 * Decodes a Base64 string into an Android Bitmap by turning the text into bytes and passing them
 * to BitmapFactory.
 */
package com.jaldara.tw.tools;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Base64;

public class BitmapTool {
    public static Bitmap decodeBase64Bitmap(String image) {
        // Base64.DEFAULT accepts standard-alphabet input and tolerates line breaks.
        byte[] imageByteArray = Base64.decode(image, Base64.DEFAULT);
        Bitmap decodedImage = BitmapFactory.decodeByteArray( imageByteArray, 0, imageByteArray.length );
        return decodedImage;
    }
}

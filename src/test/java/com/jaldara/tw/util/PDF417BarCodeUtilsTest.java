package com.jaldara.tw.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import com.google.zxing.BarcodeFormat;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The pay code's barcode: a card number drawn as black modules on a transparent bitmap. */
@RunWith(RobolectricTestRunner.class)
public class PDF417BarCodeUtilsTest {

    @Test
    public void encodesCardNumberAsBlackModules() throws Exception {
        Bitmap bitmap = PDF417BarCodeUtils.encode("6104123412341234", BarcodeFormat.CODE_128, 300, 100);
        assertEquals(300, bitmap.getWidth());
        assertEquals(100, bitmap.getHeight());
        int black = 0;
        int clear = 0;
        for (int x = 0; x < bitmap.getWidth(); x++) {
            // Samples only the middle row, y = 50 of 100.
            int pixel = bitmap.getPixel(x, 50);
            if (pixel == 0xFF000000) black++;
            if (pixel == 0) clear++;
        }
        // Each pixel is opaque black (0xFF000000) or fully transparent (0), with no other value,
        // and both kinds appear.
        assertTrue(black > 0 && clear > 0 && black + clear == 300);
        // Null content gives null rather than an exception.
        assertNull(PDF417BarCodeUtils.encode(null, BarcodeFormat.CODE_128, 300, 100));
    }
}

package com.jaldara.tw.util;

import android.graphics.Bitmap;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.MultiFormatWriter;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;

import java.util.EnumMap;
import java.util.Map;

/**
 * Generates a bitmap from any string in the requested BarcodeFormat. See {@link PDF417BarCodeUtils#encode(String, BarcodeFormat, int, int)} below.
 */
public class PDF417BarCodeUtils {

    /**
     * Create a bitmap for the given string of the requested format and size.
     *
     * @param contents          - String to create the bitmap for
     * @param format            - The format of encoding to use
     * @param desiredWidth      - The width in pixels to scale the image to
     * @param desiredHeight     - The height in pixels to scale the image to
     * @return the barcode bitmap, or null if contents is null or cannot be encoded
     * @throws WriterException if encoding fails
     */
    public static Bitmap encode(String contents, BarcodeFormat format, int desiredWidth, int desiredHeight) throws WriterException {

        if (contents == null) {
            return null;
        }

        // The UTF-8 hint is added only when some character is above 0xFF. Otherwise hints stay
        // null and the writer's default character set applies.
        String encoding = null;
        for (int i = 0; i < contents.length(); i++) {
            if (contents.charAt(i) > 0xFF) {
                encoding = "UTF-8";
                break;
            }
        }

        Map<EncodeHintType, Object> hints = null;
        if (encoding != null) {
            hints = new EnumMap<EncodeHintType, Object>(EncodeHintType.class);
            hints.put(EncodeHintType.CHARACTER_SET, encoding);
        }

        MultiFormatWriter writer = new MultiFormatWriter();
        BitMatrix result;

        try {
            result = writer.encode(contents, format, desiredWidth, desiredHeight, hints);
        } catch (IllegalArgumentException iae) {
            return null;
        }

        // Storing pixel data to set them all together at the Bitmap
        int width = result.getWidth();
        int height = result.getHeight();

        // The size comes from the matrix, which can differ from the desired size. A 300 x 100
        // matrix needs 30000 ints.
        int[] pixels = new int[width * height];

        for (int y = 0; y < height; y++) {
            int offset = y * width;
            for (int x = 0; x < width; x++) {
                // Set modules become opaque black (0xFF000000). Unset modules are 0, which is
                // fully transparent, not white.
                pixels[offset + x] = result.get(x, y) ? 0xFF000000 : 0;
            }
        }
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        bitmap.setPixels(pixels, 0, width, 0, 0, width, height);

        return bitmap;
    }
}

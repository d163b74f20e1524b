/*
 * Loads the app's four SoDoSans font files from assets on first use and keeps each Typeface in a
 * shared cache keyed by asset path, so later calls reuse it instead of reading the file again. The
 * four getters differ only in the path they load. TypefaceSpan applies one such typeface to a
 * stretch of styled text.
 */
package com.jaldara.tw.util;

import android.content.Context;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.text.TextPaint;
import android.text.style.MetricAffectingSpan;

import java.util.Hashtable;

public class TextViewFontUtil {

    /**
     * Hashtable locks each get and put, so lookups from several threads do not corrupt the map.
     */
    private static Hashtable<String, Typeface> fontCache = new Hashtable<String, Typeface>();

    public static Typeface getRegularFont(Context context){
        String fontName = "fonts/SoDoSans-Regular.otf"; // font name
        Typeface typeface = fontCache.get(fontName);

        if(typeface == null){
            try{
                typeface = Typeface.createFromAsset(context.getAssets(), fontName);
            } catch(Exception e){
                // On a failed load null is returned and nothing is cached, so the next call reads
                // the asset again and callers must handle null.
                return null;
            }
            fontCache.put(fontName, typeface);
        }
        return typeface;
    }

    public static Typeface getBoldFont(Context context){
        String fontName = "fonts/SoDoSans-Bold.otf"; // font name
        Typeface typeface = fontCache.get(fontName);

        if(typeface == null){
            try{
                typeface = Typeface.createFromAsset(context.getAssets(), fontName);
            } catch(Exception e){
                return null;
            }
            fontCache.put(fontName, typeface);
        }
        return typeface;
    }

    public static Typeface getSemiBoldFont(Context context){
        String fontName = "fonts/SoDoSans-SemiBold.otf"; // font name
        Typeface typeface = fontCache.get(fontName);

        if(typeface == null){
            try{
                typeface = Typeface.createFromAsset(context.getAssets(), fontName);
            } catch(Exception e){
                return null;
            }
            fontCache.put(fontName, typeface);
        }
        return typeface;
    }

    public static Typeface getLightFont(Context context){
        String fontName = "fonts/SoDoSans-Light.otf"; // font name
        Typeface typeface = fontCache.get(fontName);

        if(typeface == null){
            try{
                typeface = Typeface.createFromAsset(context.getAssets(), fontName);
            } catch(Exception e){
                return null;
            }
            fontCache.put(fontName, typeface);
        }
        return typeface;
    }

    public static class TypefaceSpan extends MetricAffectingSpan {
        private Typeface typeface;

        /**
         * Span that draws and measures text with the given {@link Typeface}.
         */
        public TypefaceSpan(Typeface typeface) {
            this.typeface = typeface;
        }

        @Override
        public void updateMeasureState(TextPaint p) {
            p.setTypeface(typeface);

            // The same typeface and flag go into both measuring and drawing, so the widths used
            // for layout match the glyphs drawn; the OR keeps any flags already set on the paint.
            p.setFlags(p.getFlags() | Paint.SUBPIXEL_TEXT_FLAG);
        }

        @Override
        public void updateDrawState(TextPaint tp) {
            tp.setTypeface(typeface);

            tp.setFlags(tp.getFlags() | Paint.SUBPIXEL_TEXT_FLAG);
        }
    }
}

package com.jaldara.tw.view.blurView;

import android.content.Context;
import android.graphics.Bitmap;
import android.renderscript.Allocation;
import android.renderscript.Element;
import android.renderscript.RSRuntimeException;
import android.renderscript.RenderScript;
import android.renderscript.ScriptIntrinsicBlur;

/**
 * Stateless helper with static methods only, so it cannot be instantiated.
 */
final class RenderScriptBlurHelper {

  private static final String TAG = "RenderScriptBlurHelper";

  private RenderScriptBlurHelper() {}

  /**
   * Blurs an image using a Renderscript. It allows to change whether the given {@code bitmap}
   * will be blurred in place or not.
   *
   * @param bitmap the image to blur
   * @param radius the blur radius
   * @param inPlace Whether to blur the given {@code bitmap} itself or a copy of it.
   * @param context Context to use
   * @return the blurred image, or null if RenderScript fails
   */
  public static Bitmap doBlur(Bitmap bitmap, int radius, boolean inPlace, Context context) {

    // Without inPlace the blur runs on a mutable copy, so the caller's bitmap stays unchanged.
    if (!inPlace) {
      bitmap = bitmap.copy(bitmap.getConfig(), true);
    }
    // The intrinsic below uses U8_4, four bytes per pixel, so RGB_565 input is converted first.
    // The conversion makes a new bitmap, so the caller's bitmap is then untouched even with
    // inPlace.
    if (bitmap.getConfig() == Bitmap.Config.RGB_565) {
      bitmap = convertRGB565toARGB888(bitmap);
    }

    RenderScript renderScript = null;
    Allocation input = null;
    Allocation output = null;
    ScriptIntrinsicBlur scriptIntrinsicBlur = null;
    try {
      renderScript = RenderScript.create(context);
      input = Allocation.createFromBitmap(renderScript, bitmap, Allocation.MipmapControl.MIPMAP_NONE,
          Allocation.USAGE_SCRIPT);
      // The output is a separate allocation of the same type, and the result is copied back into
      // bitmap afterwards.
      output = Allocation.createTyped(renderScript, input.getType());
      scriptIntrinsicBlur = ScriptIntrinsicBlur.create(renderScript, Element.U8_4(renderScript));
      // setRadius only accepts 0 < radius <= 25. Other values throw a subtype of
      // RSRuntimeException, which is caught below and gives null.
      scriptIntrinsicBlur.setRadius(radius);
      scriptIntrinsicBlur.setInput(input);
      scriptIntrinsicBlur.forEach(output);
      output.copyTo(bitmap);
    } catch (RSRuntimeException e) {
      return null;
    } finally {
      if (scriptIntrinsicBlur != null) {
        scriptIntrinsicBlur.destroy();
      }
      if (output != null) {
        output.destroy();
      }
      if (input != null) {
        input.destroy();
      }
      if (renderScript != null) {
        renderScript.destroy();
      }
    }
    return bitmap;
  }

  private static Bitmap convertRGB565toARGB888(Bitmap input) {
    return input.copy(Bitmap.Config.ARGB_8888, true);
  }
}

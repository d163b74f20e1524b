package com.jaldara.tw.view.blurView;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;

import androidx.fragment.app.DialogFragment;

/**
 * A dialog shown over a blurred copy of the screen behind it. Subclasses tune the blur through
 * the overridable getters, whose defaults are the statics here.
 */
public class BlurDialogFragment extends DialogFragment {

    /**
     * These statics are shared by every dialog; changing one affects each subclass that does not
     * override the matching getter.
     */
    public static boolean debug = false;
    public static boolean dimming = false;
    public static int radius = 8;
    public static float downScaleFactor = 4f;

    private ImageView blurredBackground;

    /**
     * Shows the dialog through the given transaction (added under the tag, then committed allowing
     * state loss: the passcode is asked in onRestart, while the activity's fragments are stopped).
     */
    public void showFt(androidx.fragment.app.FragmentTransaction ft, String tag, androidx.fragment.app.Fragment fragment) {
        ft.add(fragment, tag);
        ft.commitAllowingStateLoss();
    }

    /** Sets up the dialog's views; subclasses fill it. */
    public void config() {
    }

    public boolean isDimmingEnable() {
        return dimming;
    }

    public boolean isActionBarBlurred() {
        return false;
    }

    public boolean isDebugEnable() {
        return debug;
    }

    public float getDownScaleFactor() {
        return downScaleFactor;
    }

    public int getBlurRadius() {
        return radius;
    }

    @Override
    public void onStart() {
        super.onStart();
        // With the dim flag cleared, only the blurred copy sits behind the dialog.
        if (getDialog() != null && getDialog().getWindow() != null && !isDimmingEnable()) {
            getDialog().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        }
        // Runs on every start. onStop removes the copy, so a fresh one is taken each time the
        // dialog returns.
        addBlurredBackground();
    }

    @Override
    public void onStop() {
        // Removed on every stop, so no copy stays over the activity while the dialog is hidden.
        removeBlurredBackground();
        super.onStop();
    }

    private void addBlurredBackground() {
        Activity activity = getActivity();
        // Guards against stacking a second copy when onStart runs again before onStop.
        if (activity == null || blurredBackground != null) {
            return;
        }
        View decor = activity.getWindow().getDecorView();
        // Before layout the decor has no size, and createBitmap rejects a zero width or height.
        if (decor.getWidth() == 0 || decor.getHeight() == 0) {
            return;
        }
        // A factor below 1 is raised to 1, so the copy is never larger than the screen. Example: a
        // 1080x1920 decor at 4 gives a 270x480 bitmap.
        float factor = Math.max(1f, getDownScaleFactor());
        Bitmap shot = Bitmap.createBitmap((int) (decor.getWidth() / factor), (int) (decor.getHeight() / factor), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(shot);
        // The canvas is scaled down so the full-size decor fits the smaller bitmap.
        canvas.scale(1f / factor, 1f / factor);
        // White fills any area the decor leaves transparent.
        canvas.drawColor(Color.WHITE);
        decor.draw(canvas);
        Bitmap blurred;
        try {
            blurred = RenderScriptBlurHelper.doBlur(shot, getBlurRadius(), true, activity);
        } catch (RuntimeException e) {
            // No RenderScript on this device: the sharp copy is shown instead.
            blurred = shot;
        }
        blurredBackground = new ImageView(activity);
        // FIT_XY stretches the small bitmap back to the full decor size.
        blurredBackground.setScaleType(ImageView.ScaleType.FIT_XY);
        blurredBackground.setImageBitmap(blurred);
        ((ViewGroup) decor).addView(blurredBackground, new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    private void removeBlurredBackground() {
        if (blurredBackground != null && blurredBackground.getParent() != null) {
            ((ViewGroup) blurredBackground.getParent()).removeView(blurredBackground);
        }
        // Cleared even when the view had no parent, so the next start builds a new copy.
        blurredBackground = null;
    }
}

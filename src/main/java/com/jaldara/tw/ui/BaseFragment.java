/*
 * An abstract base for pages hosted in MainActivity. On creation it resets the activity's shared
 * controls: the left text button, second button, extra view and order history. On each resume it
 * registers the subclass's page name and button listener as the main button. It also forwards
 * loading-dialog calls to the host activity and toggles system-window fitting and the title and
 * bottom bars. It offers static helpers that test whether now lies between two date strings and
 * whether a voucher status is in a fixed set. Most activity access casts getActivity(), so the
 * host must be a MainActivity.
 */
package com.jaldara.tw.ui;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.fragment.app.Fragment;

import com.bumptech.glide.Glide;
import com.jaldara.tw.StarbucksApplication;
import com.jaldara.tw.activity.BaseActivity;
import com.jaldara.tw.activity.MainActivity;
import com.jaldara.tw.listener.MainButton2Listener;
import com.jaldara.tw.listener.MainButtonListener;
import com.jaldara.tw.util.GeneralUtils;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

public abstract class BaseFragment extends Fragment {

    /**
     * Holds the simple name of the runtime subclass, for example "ZoomImageFragment" for that
     * page.
     */
    public String className = this.getClass().getSimpleName();
    public MainButtonListener buttonListener;
    /**
     * When false, onResume leaves the activity's main button untouched; it defaults to true.
     */
    public boolean shouldTrackOnResume = true;

    /**
     * Used as the title passed to setMainButton on resume; ZoomImageFragment returns null.
     */
    protected abstract String getPageName();

    protected abstract MainButtonListener getButtonListener();

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Returns before any activity cast when the fragment is not attached.
        if (getActivity() == null) {
            return;
        }

        // Skipped when the activity has no left text view.
        if (((MainActivity) getActivity()).leftTextView != null) {
            String leftButtonBackground2 = "";
            String leftButtonForeground2 = "";
            // The left button is shown only when both strings are non-empty; both are empty here,
            // so the else branch hides it.
            if (!TextUtils.isEmpty(leftButtonBackground2) && !TextUtils.isEmpty(leftButtonForeground2)) {
                ((MainActivity) getActivity()).centerTextView.setText("");
                ((MainActivity) getActivity()).titleTextView.setText("");
                ((MainActivity) getActivity()).leftTextView.setOnClickListener(null);
                ((MainActivity) getActivity()).leftTextView.setVisibility(View.VISIBLE);
                GeneralUtils.playPulseAnimation(((MainActivity) getActivity()).leftTextView);
            } else {
                ((MainActivity) getActivity()).leftTextView.setVisibility(View.GONE);
            }
        }
        ((MainActivity) getActivity()).setSecondButton("", (MainButton2Listener) null);
        if (((MainActivity) getActivity()).extraView != null) {
            ((MainActivity) getActivity()).extraView.setVisibility(View.GONE);
        }

        ((MainActivity) getActivity()).showOrderHistory((ArrayList) null);

        Glide.with(this.getActivity());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Returning null gives the fragment no view of its own; subclasses override this to
        // inflate their layout.
        return null;
    }

    @Override
    public void onResume() {
        super.onResume();
        if (getActivity() == null) {
            return;
        }

        // Runs on every resume, so returning to a page re-registers its title and listener.
        if (shouldTrackOnResume) {
            ((MainActivity) getActivity()).setMainButton(getPageName(), getButtonListener());
        }


    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }


    /**
     * Queues showLoading on the application's handler instead of calling it directly. Attachment
     * is checked both now and when the runnable runs, because the fragment may detach in between.
     */
    public final void postToActivity() {
        try {
            if (getActivity() != null) {
                //post for activity
                final BaseFragment fragment = BaseFragment.this;
                StarbucksApplication.getInstance().handler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (fragment.getActivity() != null) {
                            ((BaseActivity) fragment.getActivity()).showLoading();
                        }

                    }
                });
            }
        } catch (Exception e) {
            // Any exception while posting is printed and dropped.
            e.printStackTrace();
        }
    }

    /**
     * Hides loading at once on the calling thread, unlike postToActivity, which posts.
     */
    public final void notifyActivity() {
        if (getActivity() != null) {
            ((BaseActivity) getActivity()).hideLoading();
        }
    }

    public final void setContentFitsSystemWindows(boolean fitsSystemWindows) {
        if (getActivity() != null) {
            MainActivity mainActivity = ((MainActivity) getActivity());
            RelativeLayout content = mainActivity.rootLayout;
            if (content != null) {
                // When fitting is turned off, the padding already applied is cleared by hand,
                // because unsetting the flag does not remove it.
                content.setFitsSystemWindows(fitsSystemWindows);
                if (!fitsSystemWindows) {
                    mainActivity.rootLayout.setPadding(0, 0, 0, 0);
                }
            }
        }
    }

    /**
     * Parses both strings as yyyy/MM/dd in the default time zone. Parsing stops after the date, so
     * "yyyy/MM/dd HH:mm" resolves to midnight of that day. Bounds are strict, so the end day
     * itself counts as outside. If either parse fails, endDate keeps its creation time, which is
     * not after now, so the result is false.
     */
    public static boolean isNowBetweenSlashDates(String start, String end) {
        if (!TextUtils.isEmpty(start) && !TextUtils.isEmpty(end)) {
            // Swaps an ISO-style "T" separator for a space before parsing.
            start = start.replace("T", " ");
            end = end.replace("T", " ");
            DateFormat dateFormat = new SimpleDateFormat("yyyy/MM/dd");
            Date startDate = new Date();
            Date endDate = new Date();
            try {
                startDate = dateFormat.parse(start);
                endDate = dateFormat.parse(end);
            } catch (ParseException e) {
                e.printStackTrace();
            }
            Calendar calendar = Calendar.getInstance();
            if (calendar.getTime().getTime() > startDate.getTime() && calendar.getTime().getTime() < endDate.getTime()) {
                return true;
            }
        }
        return false;
    }

    /**
     * The same check as isNowBetweenSlashDates, but with yyyy-MM-dd HH:mm:ss. For example,
     * "yyyy-MM-ddTHH:mm:ss" becomes "yyyy-MM-dd HH:mm:ss" before parsing. Bounds are strict, and
     * any parse failure in effect returns false.
     */
    public static boolean isNowBetweenDateTimes(String start, String end) {
        if (!TextUtils.isEmpty(start) && !TextUtils.isEmpty(end)) {
            start = start.replace("T", " ");
            end = end.replace("T", " ");
            DateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            Date startDate = new Date();
            Date endDate = new Date();
            try {
                startDate = dateFormat.parse(start);
                endDate = dateFormat.parse(end);
            } catch (ParseException e) {
                e.printStackTrace();
            }
            Calendar calendar = Calendar.getInstance();
            if (calendar.getTime().getTime() > startDate.getTime() && calendar.getTime().getTime() < endDate.getTime()) {
                return true;
            }
        }
        return false;
    }

    /**
     * Returns true only for 1, 2, 4, 6 and 7; for example, 3 or 5 return false.
     */
    public static boolean isStatusInGroup(int voucherStatus) {
        if (voucherStatus == 1 || voucherStatus == 2
                || voucherStatus == 6 || voucherStatus == 7
                || voucherStatus == 4) {
            return true;
        }
        return false;
    }


    /** The activity's loading dialog, shown for this page's work. */
    public final void showLoading() {
        // Does nothing when detached.
        if (getActivity() != null) {
            ((BaseActivity) getActivity()).showLoading();
        }
    }

    public final void hideLoading() {
        if (getActivity() != null) {
            ((BaseActivity) getActivity()).hideLoading();
        }
    }

    /** Shows or hides the main screen's own top bar and bottom tabs around this page. */
    public final void setDefaultUiVisible(boolean visible) {
        // Uses instanceof instead of a cast, so under any other host activity it does nothing.
        if (getActivity() instanceof MainActivity) {
            MainActivity mainActivity = (MainActivity) getActivity();
            int visibility = visible ? View.VISIBLE : View.GONE;
            if (mainActivity.titleBar != null) {
                mainActivity.titleBar.setVisibility(visibility);
            }
            if (mainActivity.bottomBar != null) {
                mainActivity.bottomBar.setVisibility(visibility);
            }
        }
    }

    /** Set false in onResume and true in onPause by pages that track it. */
    public boolean paused;

    public final void setPaused(boolean paused) {
        this.paused = paused;
    }
}

package com.jaldara.tw.activity;

import android.app.Dialog;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.widget.ProgressBar;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.jaldara.tw.GlobalClass;
import com.jaldara.tw.R;
import com.jaldara.tw.listener.BackPressedListener;
import com.jaldara.tw.listener.LastOneBackListener;
import com.jaldara.tw.listener.PermissionListener;
import com.jaldara.tw.net.result.BaseResult;

import java.util.ArrayList;

/**
 * The app's activities' base: fragment navigation in the main container, the loading dialog,
 * messages and errors, back-press and permission hand-offs to the showing fragment.
 */
public class BaseActivity extends AppCompatActivity {

    public static final String TAG = "BaseActivity";
    /** The container of the main screen's fragments (MainActivity's root layout). */
    public static final int FRAGMENT_CONTAINER_ID = 2131297167;
    /**
     * Answers carrying any other request code are ignored by onRequestPermissionsResult.
     */
    public static final int PERMISSION_REQUEST_CODE = 1001;

    public FragmentManager fragmentManager;
    /** When set, a back press goes to it instead of the back stack. */
    public BackPressedListener backPressedListener;
    /** Told the result of the permissions asked through {@link #checkPermissions}. */
    public PermissionListener permissionListener;
    /**
     * Listeners are only added, never removed, and live as long as the activity.
     */
    private final ArrayList<LastOneBackListener> lastOneBackListeners = new ArrayList<>();
    private Dialog loadingDialog;

    @Override
    protected void onCreate(android.os.Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The activity stack AppManager.currentActivity() answers from (network callbacks, dialogs).
        com.jaldara.tw.util.AppManager.addActivity(this);
        fragmentManager = getSupportFragmentManager();
        // Runs on every back-stack change that leaves one entry or none, so each listener may be
        // told several times.
        fragmentManager.addOnBackStackChangedListener(() -> {
            if (fragmentManager.getBackStackEntryCount() <= 1) {
                for (LastOneBackListener listener : lastOneBackListeners) {
                    listener.onLastOneBack();
                }
            }
        });
    }

    public FragmentManager getFragmentManagerCompat() {
        return getSupportFragmentManager();
    }

    // ---- fragments ----

    /**
     * Shows the fragment over the current one; back returns to it. The current one gives up its
     * view until it is on top again, then builds it again (its onCreateView sets what it shows)
     * and resumes (its onResume sets its back listener again); its back listener goes meanwhile
     * (a sub-screen's own back must not run it).
     */
    public void addFragment(Fragment fragment) {
        // Cleared before the new fragment shows, so a back press meanwhile takes the default back.
        backPressedListener = null;
        // Two fragments of one class share a tag and a back-stack name.
        String tag = fragment.getClass().getSimpleName();
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        Fragment below = null;
        try {
            // the screen on top once the queued changes are in (a queued switch replaces it)
            getSupportFragmentManager().executePendingTransactions();
            // Null when the container is empty; then there is nothing to cap.
            below = getSupportFragmentManager().findFragmentById(FRAGMENT_CONTAINER_ID);
        } catch (IllegalStateException changing) {
            // asked while the manager runs its changes: the one below is not known, it stays as it is
        }
        transaction.add(FRAGMENT_CONTAINER_ID, fragment, tag);
        if (below != null) {
            // the pop undoes it: the one below builds its view again and resumes
            transaction.setMaxLifecycle(below, androidx.lifecycle.Lifecycle.State.CREATED);
        }
        transaction.addToBackStack(tag);
        // A commit after the state is saved does not throw; the change may be lost if the activity
        // is restored.
        transaction.commitAllowingStateLoss();
    }

    /** Puts the fragment in place of the current one; back returns to the previous one. */
    public void replaceFragment(Fragment fragment) {
        String tag = fragment.getClass().getSimpleName();
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        // The replaced fragment's view goes; back reverses the replace.
        transaction.replace(FRAGMENT_CONTAINER_ID, fragment, tag);
        transaction.addToBackStack(tag);
        transaction.commitAllowingStateLoss();
    }

    /** Makes the fragment the root of the container: the back stack is cleared first. */
    public void switchFragment(Fragment fragment) {
        FragmentManager manager = getSupportFragmentManager();
        // Queued, not immediate: a page may switch while the manager is creating it.
        manager.popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);
        manager.beginTransaction()
                .replace(FRAGMENT_CONTAINER_ID, fragment, fragment.getClass().getSimpleName())
                .commitAllowingStateLoss();
    }

    public void addLastOneBackListener(LastOneBackListener listener) {
        lastOneBackListeners.add(listener);
    }

    @Override
    protected void onDestroy() {
        // Removed before super.onDestroy, so AppManager no longer answers with this activity.
        com.jaldara.tw.util.AppManager.removeActivity(this);
        super.onDestroy();
    }

    /** True while the back listener runs: a listener that goes back itself gets the default back. */
    private boolean inBackPressedListener;

    @Override
    public void onBackPressed() {
        if (backPressedListener != null && !inBackPressedListener) {
            inBackPressedListener = true;
            try {
                backPressedListener.onBackPressed();
            } finally {
                // Reset in finally, so a listener that throws does not leave later presses on the
                // default back.
                inBackPressedListener = false;
            }
            return;
        }
        super.onBackPressed();
    }

    // ---- loading ----

    /**
     * A modal spinner; one {@link #hideLoading} closes it however often it was shown (the home page
     * shows it for each of its requests and hides it once, when all are back).
     */
    public void showLoading() {
        // One dialog per activity, built on first use and reused after.
        if (loadingDialog == null) {
            loadingDialog = new Dialog(this);
            loadingDialog.setCancelable(false);
            loadingDialog.setContentView(new ProgressBar(this));
            if (loadingDialog.getWindow() != null) {
                loadingDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            }
        }
        // Not shown on a finishing activity, which would have no window for it; a second call
        // while showing does nothing.
        if (!loadingDialog.isShowing() && !isFinishing()) {
            loadingDialog.show();
        }
    }

    public void hideLoading() {
        // Does nothing when the spinner was never shown or is already hidden.
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    public boolean isLoadingShown() {
        return loadingDialog != null && loadingDialog.isShowing();
    }

    // ---- messages ----

    public void showMessage(String message) {
        // A dialog on a finishing activity would have no window to attach to.
        if (isFinishing()) {
            return;
        }
        new AlertDialog.Builder(this)
                .setMessage(message)
                .setPositiveButton(R.string.core_ok, null)
                .show();
    }

    public void showToast(String message) {
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
    }

    /** The server's description of a failed call, else the network error text. */
    public void handleError(BaseResult result, Throwable throwable) {
        // The spinner goes first, so the message is not left under it.
        hideLoading();
        String message = result != null ? result.getCodeDescription() : null;
        // A missing result or an empty description both fall back to the network error text.
        if (TextUtils.isEmpty(message)) {
            message = getString(R.string.core_network_error);
        }
        showMessage(message);
    }

    // ---- permissions ----

    /**
     * GRANTED when all are held; else they are asked for and REQUEST is returned, the answer going
     * to {@link #permissionListener}.
     */
    public GlobalClass.PermissionStatus checkPermissions(String[] permissions) {
        // Only the permissions not yet held are asked for; an empty array gives GRANTED.
        ArrayList<String> missing = new ArrayList<>();
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(this, permission) != PackageManager.PERMISSION_GRANTED) {
                missing.add(permission);
            }
        }
        if (missing.isEmpty()) {
            return GlobalClass.PermissionStatus.GRANTED;
        }
        // The answer comes later in onRequestPermissionsResult; permissionListener must be set by
        // then or it is dropped.
        ActivityCompat.requestPermissions(this, missing.toArray(new String[0]), PERMISSION_REQUEST_CODE);
        return GlobalClass.PermissionStatus.REQUEST;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode != PERMISSION_REQUEST_CODE || permissionListener == null) {
            return;
        }
        // Bounded by both arrays; a cancelled request gives empty arrays and no callback at all.
        for (int i = 0; i < permissions.length && i < grantResults.length; i++) {
            if (grantResults[i] == PackageManager.PERMISSION_GRANTED) {
                // One call per permission, in the order they were asked.
                permissionListener.onPermissionGranted(permissions[i]);
            } else {
                permissionListener.onPermissionDenied(permissions[i]);
            }
        }
    }
}

/*
 * Handles the force-update check for the version string given at construction. A "Y" flag builds a
 * dialog that cannot be cancelled. An "N" flag shows an optional dialog unless this version was
 * ignored earlier. Any other flag shows nothing.
 */
package com.jaldara.tw.activity;

import android.text.TextUtils;

import androidx.fragment.app.DialogFragment;

import com.jaldara.tw.net.ResponseListener;
import com.jaldara.tw.net.result.BaseResult;
import com.jaldara.tw.net.result.ForceUpdateResult;
import com.jaldara.tw.util.MessageDialogUtil;
import com.jaldara.tw.util.SharedPreferencesHelper;

class MainActivity$19 implements ResponseListener {
    final /* synthetic */ MainActivity activity;
    final /* synthetic */ String version;

    MainActivity$19(MainActivity mainActivity, String str) {
        this.activity = mainActivity;
        this.version = str;
    }

    @Override
    public final void onSuccess(Object obj) {
        ForceUpdateResult forceUpdateResult = (ForceUpdateResult) obj;
        // Nothing happens when the activity is finishing, when the result is null, or when
        // isUpdate is empty.
        if (!this.activity.isFinishing() && forceUpdateResult != null && !TextUtils.isEmpty(forceUpdateResult.getResult().getIsUpdate())) {
            DialogFragment create;
            if (forceUpdateResult.getResult().getIsUpdate().equals("Y")) {
                create = MessageDialogUtil.create(this.activity, "", forceUpdateResult.getResult().getNotification(), this.activity.getString(2131755076), this.activity.closeText);
            } else {
                // The ignored-version comparison ignores letter case. The dialog's confirm
                // listener is MainActivity$19$1, which records this version as ignored.
                if (forceUpdateResult.getResult().getIsUpdate().equals("N") && !SharedPreferencesHelper.getInstance().getIgnoredVersion().equalsIgnoreCase(this.version)) {
                    MainActivity mainActivity = this.activity;
                    MessageDialogUtil.show(mainActivity, mainActivity.getString(2131756419), forceUpdateResult.getResult().getNotification(), this.activity.getString(2131755068), new MainActivity$19$1(this), this.activity.getString(2131755076), this.activity.closeText);
                    // saveVersion runs right after show, before the user has answered the dialog.
                    SharedPreferencesHelper.getInstance().saveVersion(this.version);
                }
                // Only the "Y" branch leaves create non-null, so the setCancelable(false) below
                // applies to that dialog alone.
                create = null;
            }
            if (create != null) {
                create.setCancelable(false);
            }
        }
    }

    @Override
    public final void onFailure(BaseResult baseResult, Throwable th) {
        this.activity.handleError(baseResult, th);
    }
}

/*
 * Builds and shows the app's modal message dialogs on a FragmentActivity's support fragment
 * manager. Each method starts a new transaction and fills a MessageTitleDialog or
 * NonCancellableDialog with a title, message, button labels and listeners before showing it. Some
 * variants first pass the message through getErrorMessage. That method swaps low-level exception
 * text for the generic error string and reports a popup screen to FAManager. The confirm, message
 * and two-button variants show their text as given.
 */
package com.jaldara.tw.util;

import android.text.TextUtils;

import androidx.fragment.app.FragmentTransaction;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.jaldara.tw.R;
import com.jaldara.tw.firebaseAnalytics.FAManager;
import com.jaldara.tw.listener.DialogDismissListener;
import com.jaldara.tw.listener.MsgDialogBtnListener;
import com.jaldara.tw.listener.MsgDialogBtnWithCheckBoxListener;
import com.jaldara.tw.ui.dialog.MessageTitleDialog;
import com.jaldara.tw.ui.dialog.NonCancellableDialog;

/**
 * Every method builds its own FragmentTransaction on the activity's fragment manager and shows the
 * dialog under the tag "dialog".
 */
public class MessageDialogUtil {

    /**
     * The message goes through getErrorMessage. This method and showCheckBoxDialog show the dialog
     * with showFt rather than show.
     */
    public static void showErrorDialog(FragmentActivity a, String msg) {

        FragmentManager fragmentManager = a.getSupportFragmentManager();
        FragmentTransaction bsr = fragmentManager.beginTransaction();
        MessageTitleDialog messageDialog = new MessageTitleDialog();
        msg = getErrorMessage(msg, a);
        messageDialog.setMessage(msg);
        messageDialog.setConfirmText(a.getString(R.string.ok));
        messageDialog.showFt(bsr, "dialog", messageDialog);
    }

    /**
     * Uses NonCancellableDialog with the plain show call; the message still goes through
     * getErrorMessage.
     */
    public static void showNonCancellableDialog(FragmentActivity a, String msg) {

        FragmentManager fragmentManager = a.getSupportFragmentManager();
        FragmentTransaction bsr = fragmentManager.beginTransaction();
        NonCancellableDialog messageDialog = new NonCancellableDialog();
        msg = getErrorMessage(msg, a);
        messageDialog.setMessage(msg);
        messageDialog.setConfirmText(a.getString(R.string.ok));
        messageDialog.show(bsr, "dialog");
    }

    /**
     * Any exception thrown while the dialog is built or shown is caught and printed here, so it
     * does not reach the caller.
     */
    public static void showErrorDialogWithDismiss(FragmentActivity a, String msg, DialogDismissListener dismissListener) {
        try {
            FragmentManager fragmentManager = a.getSupportFragmentManager();
            FragmentTransaction bsr = fragmentManager.beginTransaction();
            MessageTitleDialog messageDialog = new MessageTitleDialog();
            msg = getErrorMessage(msg, a);
            messageDialog.setMessage(msg);
            messageDialog.setConfirmText(a.getString(R.string.ok));
            messageDialog.show(bsr, "dialog");
            messageDialog.setDismissListener(dismissListener);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The title is shown as given; only the message goes through getErrorMessage.
     */
    public static void showTitleMessageDialog(FragmentActivity a, String title, String msg, DialogDismissListener listener) {
        FragmentManager fragmentManager = a.getSupportFragmentManager();
        FragmentTransaction bsr = fragmentManager.beginTransaction();
        MessageTitleDialog messageDialog = new MessageTitleDialog();
        msg = getErrorMessage(msg, a);
        messageDialog.setTitleMessage(title, msg);
        messageDialog.setConfirmText(a.getString(R.string.ok));
        messageDialog.show(bsr, "dialog");
        messageDialog.setDismissListener(listener);
    }

    /**
     * Keeps MessageTitleDialog but turns cancelling off with setCancelable(false) after show, then
     * attaches the dismiss listener.
     */
    public static void showNonCancellableErrorDialog(FragmentActivity a, String message, DialogDismissListener dismissListener) {
        FragmentManager fragmentManager = a.getSupportFragmentManager();
        FragmentTransaction bsr = fragmentManager.beginTransaction();
        MessageTitleDialog messageDialog = new MessageTitleDialog();
        message = getErrorMessage(message, a);
        messageDialog.setMessage(message);
        messageDialog.setConfirmText(a.getString(R.string.ok));
        messageDialog.show(bsr, "dialog");
        messageDialog.setCancelable(false);
        messageDialog.setDismissListener(dismissListener);
    }


    /**
     * The message skips getErrorMessage, so exception text would appear as written and no popup
     * screen is tracked.
     */
    public static void showConfirmDialog(FragmentActivity a, String title, String message, String okBtnText, MsgDialogBtnListener okListener) {
        FragmentManager fragmentManager = a.getSupportFragmentManager();
        FragmentTransaction bsr = fragmentManager.beginTransaction();
        MessageTitleDialog messageDialog = new MessageTitleDialog();
        messageDialog.setTitleMessage(title, message);
        messageDialog.setConfirmText(okBtnText);
        messageDialog.setConfirmListener(okListener);
        messageDialog.show(bsr, "dialog");
    }

    public static void showMessageDialog(FragmentActivity a, String message, String okBtnText, MsgDialogBtnListener okListener) {
        FragmentManager fragmentManager = a.getSupportFragmentManager();
        FragmentTransaction bsr = fragmentManager.beginTransaction();
        MessageTitleDialog messageDialog = new MessageTitleDialog();
        messageDialog.setMessage(message);
        messageDialog.setConfirmText(okBtnText);
        messageDialog.setConfirmListener(okListener);
        messageDialog.show(bsr, "dialog");
    }

    /**
     * Returns the dialog so the caller keeps a reference to the shown instance.
     */
    public static MessageTitleDialog showTwoButtonDialog(FragmentActivity a, String title, String message, String cancelText, MsgDialogBtnListener cancelListener, String okBtnText, MsgDialogBtnListener okListener) {
        FragmentManager fragmentManager = a.getSupportFragmentManager();
        FragmentTransaction bsr = fragmentManager.beginTransaction();
        MessageTitleDialog messageDialog = new MessageTitleDialog();

        messageDialog.setTitleMessage(title, message);
        messageDialog.setCancelText(cancelText);
        messageDialog.setCancelListener(cancelListener);
        messageDialog.setConfirmText(okBtnText);
        messageDialog.setConfirmListener(okListener);
        messageDialog.show(bsr, "dialog");
        return messageDialog;
    }


    public static void showCancelableMessageDialog(FragmentActivity a, String msg, String cancelText, String okBtnText, MsgDialogBtnListener okListener) {
        FragmentManager fragmentManager = a.getSupportFragmentManager();
        FragmentTransaction bsr = fragmentManager.beginTransaction();
        MessageTitleDialog messageDialog = new MessageTitleDialog();

        messageDialog.setMessage(msg);
        messageDialog.setCancelText(cancelText);
        // The cast selects the MsgDialogBtnListener overload of setCancelListener rather than the
        // check-box one, so the cancel button shows cancelText with no listener.
        messageDialog.setCancelListener((MsgDialogBtnListener) null);
        messageDialog.setConfirmText(okBtnText);
        messageDialog.setConfirmListener(okListener);
        messageDialog.show(bsr, "dialog");
    }

    /**
     * Unlike the other dismiss variants, this one attaches the dismiss listener before show.
     */
    public static void showTwoButtonDialogWithDismiss(FragmentActivity a, String title, String message, String cancelText, MsgDialogBtnListener cancelListener, String okBtnText, MsgDialogBtnListener okListener, DialogDismissListener dismissListener) {
        FragmentManager fragmentManager = a.getSupportFragmentManager();
        FragmentTransaction bsr = fragmentManager.beginTransaction();
        MessageTitleDialog messageDialog = new MessageTitleDialog();
        messageDialog.setTitleMessage(title, message);
        messageDialog.setCancelText(cancelText);
        messageDialog.setCancelListener(cancelListener);
        messageDialog.setConfirmText(okBtnText);
        messageDialog.setConfirmListener(okListener);
        messageDialog.setDismissListener(dismissListener);
        if (a != null) messageDialog.show(bsr, "dialog");
    }

    /**
     * Same steps as showConfirmDialog, but the dialog instance is returned.
     */
    public static MessageTitleDialog showConfirmDialogAndReturn(FragmentActivity a, String title, String message, String okBtnText, MsgDialogBtnListener okListener) {
        FragmentManager fragmentManager = a.getSupportFragmentManager();
        FragmentTransaction bsr = fragmentManager.beginTransaction();
        MessageTitleDialog messageDialog = new MessageTitleDialog();
        messageDialog.setTitleMessage(title, message);
        messageDialog.setConfirmText(okBtnText);
        messageDialog.setConfirmListener(okListener);
        messageDialog.show(bsr, "dialog");
        return messageDialog;
    }

    /**
     * Both buttons take the check-box listener type, and setCheckBoxText supplies the check box
     * label; the message goes through getErrorMessage.
     */
    public static void showCheckBoxDialog(FragmentActivity a, String title, String message, String cancelText, MsgDialogBtnWithCheckBoxListener cancelListener, String okBtnText, MsgDialogBtnWithCheckBoxListener okListener, String checkBoxText) {
        FragmentManager fragmentManager = a.getSupportFragmentManager();
        FragmentTransaction bsr = fragmentManager.beginTransaction();
        MessageTitleDialog messageDialog = new MessageTitleDialog();
        message = getErrorMessage(message, a);

        messageDialog.setTitleMessage(title, message);
        messageDialog.setCancelText(cancelText);
        messageDialog.setCancelListener(cancelListener);
        messageDialog.setConfirmText(okBtnText);
        messageDialog.setConfirmListener(okListener);
        messageDialog.setCheckBoxText(checkBoxText);
        messageDialog.showFt(bsr, "dialog", messageDialog);
    }


    /**
     * A null message returns the generic error string at once, with no tracking. A message
     * starting with "javax", or containing "SocketTimeoutException" or "UnknownHostException",
     * becomes the generic error. One containing "java.net.ConnectException" becomes null, and any
     * other message is kept. "Card expired", for example, comes back unchanged.
     */
    private static String getErrorMessage(String message, FragmentActivity activity) {

        if (message == null) {
            message = activity.getString(R.string.error);
            return message;
        }

        String errorMessage;
        if (message.startsWith("javax")) {
            errorMessage = activity.getString(R.string.error);
        } else if (message.contains("SocketTimeoutException")) {
            errorMessage = activity.getString(R.string.error);
        } else if (message.contains("UnknownHostException")) {
            errorMessage = activity.getString(R.string.error);
        } else if (message.contains("java.net.ConnectException")) {
            errorMessage = null;
        } else {
            errorMessage = message;
        }

        // Runs after the chain above, so a message that begins with "java", which covers "javax"
        // too, gives the generic error whichever branch matched. "java.net.ConnectException:
        // refused" therefore ends as the generic error, not null.
        if (message.startsWith("java")) {
            errorMessage = activity.getString(R.string.error);
        }
        if (!TextUtils.isEmpty(message)) {
            // The screen name is "Popup_" plus the result, such as "Popup_Card expired".
            // String.valueOf turns a null result into the text "null".
            FAManager.trackScreen(activity, "Popup_%s".replace("%s", String.valueOf(errorMessage)));
        }

        return errorMessage;
    }

    /** The message with an OK button; the listener is told when it is tapped. */
    public static void showMessage(FragmentActivity a, String message, MsgDialogBtnListener okListener) {
        showMessageDialog(a, message, a.getString(R.string.ok), okListener);
    }
}

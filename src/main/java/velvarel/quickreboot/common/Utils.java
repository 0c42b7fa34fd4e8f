/*
 * Static helpers for an Android app that confirm and carry out power actions such as shutdown and
 * the reboot variants, plus toasts and about dialogs. Both confirm methods build a dialog from
 * R.layout.dialog_confirm. On Yes, they show a progress indicator and then call actionFromUser,
 * which runs the matching MyProcess method on a background thread. The progress indicator is
 * either a system-alert dialog or an overlay view added to an Activity. The static field dialog is
 * shared by the confirm, about and new-version dialogs, so a new one is built only when none is
 * showing. Every dialog size comes from the SCREEN_WIDTH and SCREEN_HEIGHT preferences, which have
 * to be stored before these methods run, or 0 is used.
 */
package velvarel.quickreboot.common;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.AsyncTask;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.niw.utility.DebugLog;
import com.niw.utility.SharedPreference;

import velvarel.quickreboot.MyProcess;
import velvarel.quickreboot.R;
import velvarel.quickreboot.view.ProgressView;

public class Utils {

    /**
     * Shared by the confirm, about and new-version dialogs; each of their dismiss handlers sets it
     * back to null. Because it is checked for isShowing, a second request while one is visible is
     * ignored instead of stacking dialogs.
     */
    private static Dialog dialog = null;
    /**
     * Owned only by showProgressDialog and cleared only by dismissCurrentDialog.
     */
    private static Dialog dialogProgress = null;

    /**
     * Sets process-wide static flags on the logging utility before start(context) is called, so
     * start runs after all six values are in place. Calling this again simply reassigns the same
     * values.
     */
    public static void upLog(Context context) {
        com.niw.utility.UtilityMain.isRecordLog = false;
        com.niw.utility.UtilityMain.CRASH_RECORD = true;
        com.niw.utility.UtilityMain.DEBUG_E = true;
        com.niw.utility.UtilityMain.DEBUG_D = false;
        com.niw.utility.UtilityMain.DEBUG_N = false;
        com.niw.utility.UtilityMain.isUpLog = true;
        com.niw.utility.UtilityMain.start(context);
    }

    @SuppressLint("NewApi")
    public static void showToast(Context context, String content) {
        // A null content throws a NullPointerException here, and an empty string shows no toast at
        // all.
        if (!content.isEmpty()) {
            Toast toast = Toast.makeText(context, content, Toast.LENGTH_SHORT);
            // Gravity.CENTER with a y offset of 230 places the toast 230 pixels below the screen
            // centre.
            toast.setGravity(Gravity.CENTER, 0, 230);
            toast.show();
        }
    }

    /**
     * The constants are used as SharedPreference keys; in this class only SCREEN_WIDTH and
     * SCREEN_HEIGHT are read, to size dialogs.
     */
    public static enum Keys {
        SU_GRANTED, SCREEN_WIDTH, SCREEN_HEIGHT, VERSION, RATE, NUMBER, ABOUT_NEW_VERSION,
        THEMES_PREFERENCES, LANGUAGES_PREFERENCES, LANGUAGES_PREFERENCES_DEFAULT,
        SHOW_AIRPLANE_MODE, SHOW_BOOTLOADER, SHOW_DOWNLOADMOD, SHOW_REFRESH, SHOW_RECOVERY,
        SHOW_SAFE_MODE, SHOW_HOT_REBOOT, SHOW_LOCK_SCREEN, SHOW_CLOSE,
        SHOW_DIALOG_CONFIRM_CLICK_WIDGET, SHOW_CAPTURE_SCREEN_BUTTON, SHOW_REGISTER_ADMIN,
        SHOW_BUTTON_DONATE, SHOW_NOTIFI_CAPTURE_SCREEN, SHOW_DIALOG_CONFIM
    }

    public static enum Themes {
        LIGHT, DARK, GREEN, DARK_GREEN, BLUE, BLUE_SKY, FIRE_BRICK, MAROON, PURPLE, MEDIUM_PURPLE
    }

    /**
     * Only POWER_OFF, HOT_REBOOT, REBOOT, REBOOT_RECOVERY, SAFE_MODE, REBOOT_BOOTLOADER and
     * REBOOT_DOWNLOAD_MOD are handled by the confirm dialogs and actionFromUser; any other value
     * passes through every check and does nothing.
     */
    public static enum Action {
        AIR_PLANE_MODE, REFRESH, LOCK_SCREEN, SHOW_BUTTON_CAPTURE, POWER_OFF, HOT_REBOOT, REBOOT,
        SAFE_MODE, REBOOT_RECOVERY, REBOOT_BOOTLOADER, REBOOT_DOWNLOAD_MOD, SHOW_REGISTER_ADMIN,
        CLOSE
    }

    @SuppressLint("InlinedApi")
    public static void showProgressDialog(Context context, String content) {
        // Closes any earlier progress dialog first, so dialogProgress never refers to more than
        // one.
        dismissCurrentDialog();

        dialogProgress = new Dialog(context);
        dialogProgress.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // With a transparent window background, only the layout's own background is drawn.
        dialogProgress.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // Cancelable, so the back key can close the progress dialog even while the action is still
        // running.
        dialogProgress.setCancelable(true);
        dialogProgress.setContentView(R.layout.layout_progress_dialog_all);
        WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
        lp.copyFrom(dialogProgress.getWindow().getAttributes());
        // The width is set after setContentView and read from the stored screen width; if that
        // preference was never saved, the width becomes 0.
        lp.width = SharedPreference.getInt(context, Utils.Keys.SCREEN_WIDTH, 0);
        dialogProgress.getWindow().setAttributes(lp);

        TextView tvTitle = (TextView) dialogProgress.findViewById(R.id.tvTitle);
        tvTitle.setText(content);

        // The system-alert window type must be set before show(). This type lets the dialog appear
        // without an activity window, but show() can then throw; the catch below logs the failure
        // and leaves dialogProgress set.
        dialogProgress.getWindow().setType(WindowManager.LayoutParams.TYPE_SYSTEM_ALERT);

        try {
            dialogProgress.show();
        } catch (Exception e) {
            DebugLog.loge(e);
        }

    }

    /**
     * The context is cast to Activity when the view is added, so passing any other context throws
     * a ClassCastException.
     */
    public static void showProgressDialogAll(Context context, String content) {
        dismissCurrentDialogAll();
        // Any previous overlay is hidden first, then a new ProgressView with the given text
        // replaces it in layoutProgress.
        layoutProgress = new ProgressView(context, content);

        FrameLayout.LayoutParams layoutParamsControl = new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
        // The view fills the content area in both directions, so CENTER_VERTICAL only affects how
        // the frame places it, not its size.
        layoutParamsControl.gravity = Gravity.CENTER_VERTICAL;
        ((Activity) context).addContentView(layoutProgress, layoutParamsControl);
        layoutProgress.setVisibility(View.VISIBLE);
    }

    /**
     * Holds the most recent overlay from showProgressDialogAll until dismissCurrentDialogAll hides
     * it.
     */
    public static ProgressView layoutProgress = null;

    /**
     * Safe to call when no progress dialog exists; dismiss is only called if the dialog is
     * actually showing, and the reference is dropped either way.
     */
    public static void dismissCurrentDialog() {
        if (dialogProgress != null) {
            if (dialogProgress.isShowing()) {
                dialogProgress.dismiss();
            }
            dialogProgress = null;
        }
    }

    /**
     * Hides the overlay with GONE and drops the reference; the view itself stays attached to the
     * activity's content view.
     */
    public static void dismissCurrentDialogAll() {
        if (layoutProgress != null) {
            layoutProgress.setVisibility(View.GONE);
            layoutProgress = null;
        }
    }

    /**
     * Does nothing if a dialog is already showing. The action is typed as Object and matched
     * against Action constants with equals, so passing a value that is not an Action shows the
     * dialog, but Yes then only closes it.
     */
    public static void showDialogConfirm(final Context context, String content,
            final Object action) {
        if (dialog == null || !dialog.isShowing()) {
            dialog = new Dialog(context);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            dialog.setCancelable(true);
            dialog.setContentView(R.layout.dialog_confirm);
            WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
            lp.copyFrom(dialog.getWindow().getAttributes());
            lp.width = SharedPreference.getInt(context, Utils.Keys.SCREEN_WIDTH, 0);
            dialog.getWindow().setAttributes(lp);

            TextView tvContent = (TextView) dialog.findViewById(R.id.tvContent);
            tvContent.setText(content);

            final TextView btnCancel = (TextView) dialog.findViewById(R.id.btnCancel);
            final TextView btnYes = (TextView) dialog.findViewById(R.id.btnYes);

            btnCancel.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    // The listener uses the static field, not a local variable, so it closes
                    // whichever dialog that field holds when tapped.
                    dialog.dismiss();
                    dialog = null;
                }
            });

            btnYes.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    // The confirm dialog is closed and cleared before the progress dialog is
                    // created, so the two never show together.
                    dialog.dismiss();
                    dialog = null;

                    // The checks are independent ifs, but an enum value equals at most one
                    // constant, so at most one branch runs. Example: with REBOOT, the progress
                    // dialog shows lbl_progress_reboot, then actionFromUser(context, REBOOT) runs
                    // doReboot in the background. With LOCK_SCREEN, the dialog just closes.
                    if (action.equals(Action.POWER_OFF)) {
                        Utils.showProgressDialog(context,
                                context.getString(R.string.lbl_progress_power_off));
                        actionFromUser(context, Action.POWER_OFF);
                    }

                    if (action.equals(Action.HOT_REBOOT)) {
                        Utils.showProgressDialog(context,
                                context.getString(R.string.lbl_progress_hot_reboot));
                        actionFromUser(context, Action.HOT_REBOOT);
                    }

                    if (action.equals(Action.REBOOT)) {
                        Utils.showProgressDialog(context,
                                context.getString(R.string.lbl_progress_reboot));
                        actionFromUser(context, Action.REBOOT);
                    }

                    if (action.equals(Action.REBOOT_RECOVERY)) {
                        Utils.showProgressDialog(context,
                                context.getString(R.string.lbl_progress_reboot_recovery));
                        actionFromUser(context, Action.REBOOT_RECOVERY);
                    }

                    if (action.equals(Action.SAFE_MODE)) {
                        Utils.showProgressDialog(context,
                                context.getString(R.string.lbl_progress_reboot_safe_mode));
                        actionFromUser(context, Action.SAFE_MODE);
                    }

                    if (action.equals(Action.REBOOT_BOOTLOADER)) {
                        Utils.showProgressDialog(context,
                                context.getString(R.string.lbl_progress_reboot_bootloader));
                        actionFromUser(context, Action.REBOOT_BOOTLOADER);
                    }
                    if (action.equals(Action.REBOOT_DOWNLOAD_MOD)) {
                        Utils.showProgressDialog(context,
                                context.getString(R.string.lbl_progress_reboot_downloadmod));
                        actionFromUser(context, Action.REBOOT_DOWNLOAD_MOD);
                    }
                }
            });

            // Like the progress dialog, this one uses the system-alert type, so it can be
            // requested from a context that has no activity window.
            dialog.getWindow().setType(WindowManager.LayoutParams.TYPE_SYSTEM_ALERT);

            try {
                dialog.show();
            } catch (Exception e) {
                DebugLog.loge(e);
            }
        }
    }

    /**
     * Same flow as showDialogConfirm, with two differences: Yes shows the in-activity overlay from
     * showProgressDialogAll, and no system-alert type is set. Because of both, the context must be
     * an Activity.
     */
    public static void showDialogConfirmInApp(final Context context, String content,
            final Object action) {
        if (dialog == null || !dialog.isShowing()) {
            dialog = new Dialog(context);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            dialog.setCancelable(true);
            dialog.setContentView(R.layout.dialog_confirm);
            WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
            lp.copyFrom(dialog.getWindow().getAttributes());
            lp.width = SharedPreference.getInt(context, Keys.SCREEN_WIDTH, 0);
            dialog.getWindow().setAttributes(lp);

            TextView tvContent = (TextView) dialog.findViewById(R.id.tvContent);
            tvContent.setText(content);

            final TextView btnCancel = (TextView) dialog.findViewById(R.id.btnCancel);
            final TextView btnYes = (TextView) dialog.findViewById(R.id.btnYes);

            btnCancel.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                    dialog = null;
                }
            });

            btnYes.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    // Cleared before the overlay is added, so a later request can open a new
                    // dialog at once.
                    dialog.dismiss();
                    dialog = null;

                    if (action.equals(Action.POWER_OFF)) {
                        Utils.showProgressDialogAll(context,
                                context.getString(R.string.lbl_progress_power_off));
                        actionFromUser(context, Action.POWER_OFF);
                    }

                    if (action.equals(Action.HOT_REBOOT)) {
                        Utils.showProgressDialogAll(context,
                                context.getString(R.string.lbl_progress_hot_reboot));
                        actionFromUser(context, Action.HOT_REBOOT);
                    }

                    if (action.equals(Action.REBOOT)) {
                        Utils.showProgressDialogAll(context,
                                context.getString(R.string.lbl_progress_reboot));
                        actionFromUser(context, Action.REBOOT);
                    }

                    if (action.equals(Action.REBOOT_RECOVERY)) {
                        Utils.showProgressDialogAll(context,
                                context.getString(R.string.lbl_progress_reboot_recovery));
                        actionFromUser(context, Action.REBOOT_RECOVERY);
                    }

                    if (action.equals(Action.SAFE_MODE)) {
                        Utils.showProgressDialogAll(context,
                                context.getString(R.string.lbl_progress_reboot_safe_mode));
                        actionFromUser(context, Action.SAFE_MODE);
                    }

                    if (action.equals(Action.REBOOT_BOOTLOADER)) {
                        Utils.showProgressDialogAll(context,
                                context.getString(R.string.lbl_progress_reboot_bootloader));
                        actionFromUser(context, Action.REBOOT_BOOTLOADER);
                    }
                    if (action.equals(Action.REBOOT_DOWNLOAD_MOD)) {
                        Utils.showProgressDialogAll(context,
                                context.getString(R.string.lbl_progress_reboot_downloadmod));
                        actionFromUser(context, Action.REBOOT_DOWNLOAD_MOD);
                    }
                }
            });

            // A show() failure is logged and the field keeps the unshown dialog; since it is not
            // showing, the next call still builds a new one.
            try {
                dialog.show();
            } catch (Exception e) {
                DebugLog.loge(e);
            }
        }
    }

    /**
     * The task always runs on THREAD_POOL_EXECUTOR, so it can run alongside other AsyncTasks
     * instead of waiting in the default serial queue. Nothing here dismisses the progress
     * indicator; onPreExecute and onPostExecute only call super.
     */
    public static void actionFromUser(final Context context, final Object action) {
        AsyncTask<Void, Void, Void> asyncTask = new AsyncTask<Void, Void, Void>() {

            @Override
            protected void onPreExecute() {
                super.onPreExecute();
            }

            @Override
            protected void onPostExecute(Void result) {
                super.onPostExecute(result);
            }

            @Override
            protected Void doInBackground(Void... params) {

                // Each matching branch creates a fresh MyProcess with the caller's context and
                // calls the method for that action on the worker thread; unmatched actions return
                // null without doing anything.
                if (action.equals(Action.POWER_OFF)) {
                    new MyProcess(context).doShutdown();
                }

                if (action.equals(Action.HOT_REBOOT)) {
                    new MyProcess(context).doHotReboot();
                }

                if (action.equals(Action.REBOOT)) {
                    new MyProcess(context).doReboot();
                }

                if (action.equals(Action.REBOOT_RECOVERY)) {
                    new MyProcess(context).doRecovery();
                }

                if (action.equals(Action.SAFE_MODE)) {
                    new MyProcess(context).doSafeMode();
                }

                if (action.equals(Action.REBOOT_BOOTLOADER)) {
                    new MyProcess(context).doBootloader();
                }
                if (action.equals(Action.REBOOT_DOWNLOAD_MOD)) {
                    new MyProcess(context).doDownloadMode();
                }

                return null;
            }
        };
        // Returns immediately; the caller gets no result or error back from the background work.
        asyncTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }

    /**
     * Uses the shared dialog field, so it is skipped while a confirm or new-version dialog is
     * visible. Its size is taken from both stored screen dimensions.
     */
    public static void showDialogAbout(final Context context) {
        if (dialog == null || !dialog.isShowing()) {
            dialog = new Dialog(context);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            dialog.setCancelable(true);
            dialog.setContentView(R.layout.dialog_about);
            WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
            lp.copyFrom(dialog.getWindow().getAttributes());
            lp.width = SharedPreference.getInt(context, Utils.Keys.SCREEN_WIDTH, 0);
            lp.height = SharedPreference.getInt(context, Utils.Keys.SCREEN_HEIGHT, 0);
            dialog.getWindow().setAttributes(lp);

            // If the package lookup or formatting fails, the exception is swallowed and tvVersion
            // keeps the text from the layout.
            try {
                PackageInfo pInfo = context.getPackageManager().getPackageInfo(
                        context.getPackageName(), 0);
                String version = pInfo.versionName;

                TextView tvVersion = (TextView) dialog.findViewById(R.id.tvVersion);
                // The versionName from the package manager is inserted into the
                // format_version_name string resource.
                tvVersion.setText(String.format(context.getString(R.string.format_version_name),
                        version));
            } catch (Exception e1) {
            }

            TextView tvAboutContent = (TextView) dialog.findViewById(R.id.tvAboutContent);
            tvAboutContent.setText(context.getString(R.string.lbl_about_title_about_content));

            TextView tvFAQsContent = (TextView) dialog.findViewById(R.id.tvFAQsContent);
            tvFAQsContent.setText(context.getString(R.string.lbl_about_title_qa_content));

            // A tap anywhere on layoutMain, which receives taps not consumed by its children,
            // closes the dialog and clears the shared field.
            dialog.findViewById(R.id.layoutMain).setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                    dialog = null;
                }
            });

            // No system-alert type is set here, so this needs a context with a window, such as an
            // Activity; a failing show() is silently ignored.
            try {
                dialog.show();
            } catch (Exception e) {
            }
        }
    }

    /**
     * Shows what is new in the current version. It follows the same single-dialog rule and
     * full-screen sizing as showDialogAbout.
     */
    public static void showAboutNewVersion(final Context context) {
        if (dialog == null || !dialog.isShowing()) {
            dialog = new Dialog(context);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            dialog.setCancelable(true);
            dialog.setContentView(R.layout.dialog_about_new_version);
            WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
            lp.copyFrom(dialog.getWindow().getAttributes());
            lp.width = SharedPreference.getInt(context, Utils.Keys.SCREEN_WIDTH, 0);
            lp.height = SharedPreference.getInt(context, Utils.Keys.SCREEN_HEIGHT, 0);
            dialog.getWindow().setAttributes(lp);

            try {
                PackageInfo pInfo = context.getPackageManager().getPackageInfo(
                        context.getPackageName(), 0);
                String version = pInfo.versionName;

                TextView tvAboutContent = (TextView) dialog.findViewById(R.id.tvAboutContent);
                // The versionName is inserted into the description_what_new string; if the lookup
                // fails, the layout's own text stays.
                tvAboutContent.setText(String.format(
                        context.getString(R.string.description_what_new), version));

            } catch (Exception e1) {
            }

            // Setting a listener makes layoutCenter clickable, so it consumes its own taps. When
            // it sits inside layoutMain, this keeps taps on the content from reaching the dismiss
            // handler.
            dialog.findViewById(R.id.layoutCenter).setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    // do nothing
                }
            });

            dialog.findViewById(R.id.layoutMain).setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                    dialog = null;
                }
            });

            // Unlike showDialogAbout, this dialog is given the system-alert type before show(), so
            // it can appear without an activity window.
            dialog.getWindow().setType(WindowManager.LayoutParams.TYPE_SYSTEM_ALERT);

            try {
                dialog.show();
            } catch (Exception e) {
            }

        }
    }
}

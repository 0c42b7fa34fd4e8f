/*
 * Turns each action string of a list into a row with a title and an icon, drawn in black or white
 * to match the saved theme, and sends a tap on the row to the matching method of the hosting
 * ActivityMain. getView reuses a recycled row when one is given and reads the theme preference
 * once. It then tests the action against each Utils.Action value's toString in turn, filling the
 * title, the icon and, for two actions, a note. The airplane row is filled by checkAirPlane, which
 * reads the system airplane setting so the label offers the opposite of the current state. The
 * adapter's context must be an ActivityMain, since every click casts it to that type.
 */
package velvarel.quickreboot.adapter;

import android.content.Context;
import android.os.Build;
import android.provider.Settings;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.niw.utility.SharedPreference;

import java.util.ArrayList;

import velvarel.quickreboot.ActivityMain;
import velvarel.quickreboot.MyProcess;
import velvarel.quickreboot.R;
import velvarel.quickreboot.common.Utils;

/**
 * Row adapter over plain strings; a string gets a title, an icon and a click action only when it
 * equals the toString of one of the Utils.Action values tested below.
 */
public class ButtonAdapter extends ArrayAdapter<String> {

    /**
     * Used to inflate rows and to read preferences and resources, and used as the click target,
     * where it is cast to ActivityMain when a row is tapped.
     */
    private Context context;
    /**
     * The same list handed to ArrayAdapter, so getView reads the string at each position directly
     * from it.
     */
    private ArrayList<String> arrButton;

    public ButtonAdapter(Context context, int resource, ArrayList<String> arrButton) {
        super(context, resource, arrButton);
        this.context = context;
        this.arrButton = arrButton;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Inflates only when no recycled row is passed in; otherwise the old row's views are
        // refilled below.
        if (convertView == null) {
            LayoutInflater layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = layoutInflater.inflate(R.layout.adapter_button, null);
        }

        // Final so the click listener created below can capture the action of this position.
        final String action = arrButton.get(position);
        View layoutContent = convertView.findViewById(R.id.layoutContent);
        ImageView imgIcon = (ImageView) convertView.findViewById(R.id.imgIcon);
        TextView tvTitleButton = (TextView) convertView.findViewById(R.id.tvTitleButton);
        TextView tvDescriptionButton = (TextView) convertView.findViewById(R.id.tvDescriptionButton);

        // Hidden on every pass so that a recycled row which showed the bootloader or download note
        // loses it; only those two blocks make it visible again.
        tvDescriptionButton.setVisibility(View.GONE);
        boolean isThemesLight;

        // A missing theme preference defaults to the LIGHT string, so with no saved choice rows
        // get black text and black icons; any other stored value selects white.
        if (SharedPreference.get(context, Utils.Keys.THEMES_PREFERENCES, Utils.Themes.LIGHT.toString()).equals(Utils.Themes.LIGHT.toString())) {
            isThemesLight = true;
            tvTitleButton.setTextColor(context.getResources().getColor(R.color.Black));
            tvDescriptionButton.setTextColor(context.getResources().getColor(R.color.Black));
        } else {
            isThemesLight = false;
            tvTitleButton.setTextColor(context.getResources().getColor(R.color.White));
            tvDescriptionButton.setTextColor(context.getResources().getColor(R.color.White));
        }

        // The title and icon for this row depend on the live airplane setting as well as the
        // theme, so the same row shows a different label once the setting flips and the row is
        // rebuilt.
        if (action.equals(Utils.Action.AIR_PLANE_MODE.toString()))
            checkAirPlane(context, imgIcon, tvTitleButton);

        if (action.equals(Utils.Action.REFRESH.toString())) {
            tvTitleButton.setText(context.getString(R.string.refresh));
            if (isThemesLight)
                imgIcon.setImageResource(R.drawable.ic_refresh_black_48dp);
            else
                imgIcon.setImageResource(R.drawable.ic_refresh_white_48dp);
        }

        if (action.equals(Utils.Action.LOCK_SCREEN.toString())) {
            tvTitleButton.setText(context.getString(R.string.lock_screen));
            if (isThemesLight)
                imgIcon.setImageResource(R.drawable.ic_screen_lock_portrait_black_48dp);
            else
                imgIcon.setImageResource(R.drawable.ic_screen_lock_portrait_white_48dp);
        }

        if (action.equals(Utils.Action.SHOW_BUTTON_CAPTURE.toString())) {
            tvTitleButton.setText(context.getString(R.string.capture_screen));
            if (isThemesLight)
                imgIcon.setImageResource(R.drawable.ic_center_focus_strong_black_48dp);
            else
                imgIcon.setImageResource(R.drawable.ic_center_focus_strong_white_48dp);
        }

        if (action.equals(Utils.Action.POWER_OFF.toString())) {
            tvTitleButton.setText(context.getString(R.string.shutdown));
            if (isThemesLight)
                imgIcon.setImageResource(R.drawable.ic_power_settings_new_black_48dp);
            else
                imgIcon.setImageResource(R.drawable.ic_power_settings_new_white_48dp);
        }

        if (action.equals(Utils.Action.HOT_REBOOT.toString())) {
            tvTitleButton.setText(context.getString(R.string.hot_reboot));
            if (isThemesLight)
                imgIcon.setImageResource(R.drawable.ic_history_black_48dp);
            else
                imgIcon.setImageResource(R.drawable.ic_history_white_48dp);
        }

        if (action.equals(Utils.Action.REBOOT.toString())) {
            tvTitleButton.setText(context.getString(R.string.reboot));
            if (isThemesLight)
                imgIcon.setImageResource(R.drawable.ic_cached_black_48dp);
            else
                imgIcon.setImageResource(R.drawable.ic_cached_white_48dp);
        }

        if (action.equals(Utils.Action.REBOOT_RECOVERY.toString())) {
            tvTitleButton.setText(context.getString(R.string.recovery));
            if (isThemesLight)
                imgIcon.setImageResource(R.drawable.ic_settings_backup_restore_black_48dp);
            else
                imgIcon.setImageResource(R.drawable.ic_settings_backup_restore_white_48dp);
        }

        // The safe mode, bootloader and download rows reuse the recovery icon, so only the title
        // and the note tell them apart.
        if (action.equals(Utils.Action.SAFE_MODE.toString())) {
            tvTitleButton.setText(context.getString(R.string.safe_mode));
            if (isThemesLight)
                imgIcon.setImageResource(R.drawable.ic_settings_backup_restore_black_48dp);
            else
                imgIcon.setImageResource(R.drawable.ic_settings_backup_restore_white_48dp);
        }

        // The bootloader and download rows are the only ones that show the description line, each
        // with its own device note.
        if (action.equals(Utils.Action.REBOOT_BOOTLOADER.toString())) {
            tvTitleButton.setText(context.getString(R.string.bootloader));
            tvDescriptionButton.setVisibility(View.VISIBLE);
            tvDescriptionButton.setText(context.getString(R.string.lbl_non_support_samsung_devices));
            if (isThemesLight)
                imgIcon.setImageResource(R.drawable.ic_settings_backup_restore_black_48dp);
            else
                imgIcon.setImageResource(R.drawable.ic_settings_backup_restore_white_48dp);
        }

        if (action.equals(Utils.Action.REBOOT_DOWNLOAD_MOD.toString())) {
            tvTitleButton.setText(context.getString(R.string.downloadmode));
            tvDescriptionButton.setVisibility(View.VISIBLE);
            tvDescriptionButton.setText(context.getString(R.string.lbl_only_support_samsung_devices));
            if (isThemesLight)
                imgIcon.setImageResource(R.drawable.ic_settings_backup_restore_black_48dp);
            else
                imgIcon.setImageResource(R.drawable.ic_settings_backup_restore_white_48dp);
        }

        if (action.equals(Utils.Action.SHOW_REGISTER_ADMIN.toString())) {
            tvTitleButton.setText(context.getString(R.string.register_admin));
            if (isThemesLight)
                imgIcon.setImageResource(R.drawable.ic_security_black_48dp);
            else
                imgIcon.setImageResource(R.drawable.ic_security_white_48dp);
        }

        if (action.equals(Utils.Action.CLOSE.toString())) {
            tvTitleButton.setText(context.getString(R.string.close));
            if (isThemesLight)
                imgIcon.setImageResource(R.drawable.ic_keyboard_backspace_black_48dp);
            else
                imgIcon.setImageResource(R.drawable.ic_keyboard_backspace_white_48dp);
        }

        // A fresh listener is set on each call and replaces the one from the row's previous
        // position, so a tap on a recycled row runs the action of its current position.
        layoutContent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Every branch casts context to ActivityMain; a context of any other type fails
                // with ClassCastException when a row is tapped, not when the row is built.
                if (action.equals(Utils.Action.AIR_PLANE_MODE.toString()))
                    ((ActivityMain) context).changeAirPlane();

                // Refresh runs doKillRunningBackground on a new MyProcess built from the same
                // context and then finishes the activity.
                if (action.equals(Utils.Action.REFRESH.toString())) {
                    MyProcess myProcess = new MyProcess(context);
                    myProcess.doKillRunningBackground();
                    ((ActivityMain) context).finish();
                }

                if (action.equals(Utils.Action.LOCK_SCREEN.toString()))
                    ((ActivityMain) context).lockScreen();

                if (action.equals(Utils.Action.SHOW_BUTTON_CAPTURE.toString())) {
                    ((ActivityMain) context).checkAccessAlertWindowPermission();
                    ((ActivityMain) context).actionFromUser(Utils.Action.SHOW_BUTTON_CAPTURE);
                }

                if (action.equals(Utils.Action.SHOW_REGISTER_ADMIN.toString())) {
                    ((ActivityMain) context).actionFromUser(Utils.Action.SHOW_REGISTER_ADMIN);
                }

                // Close only finishes the activity; unlike refresh, it runs no MyProcess step.
                if (action.equals(Utils.Action.CLOSE.toString()))
                    ((ActivityMain) context).finish();

                // Power off, reboot and the reboot variants each call a single ActivityMain
                // method; the adapter itself issues no system command.
                if (action.equals(Utils.Action.POWER_OFF.toString()))
                    ((ActivityMain) context).powerOff();

                if (action.equals(Utils.Action.REBOOT.toString()))
                    ((ActivityMain) context).reboot();

                if (action.equals(Utils.Action.HOT_REBOOT.toString()))
                    ((ActivityMain) context).hotReboot();

                if (action.equals(Utils.Action.REBOOT_RECOVERY.toString()))
                    ((ActivityMain) context).rebootRecovery();

                if (action.equals(Utils.Action.SAFE_MODE.toString()))
                    ((ActivityMain) context).rebootSafeMode();

                if (action.equals(Utils.Action.REBOOT_BOOTLOADER.toString()))
                    ((ActivityMain) context).rebootBootloader();

                if (action.equals(Utils.Action.REBOOT_DOWNLOAD_MOD.toString()))
                    ((ActivityMain) context).rebootDownloadMod();

            }
        });

        // Returns the view that was passed in, if there was one, now filled for this position.
        return convertView;
    }

    /**
     * Reads AIRPLANE_MODE_ON through the content resolver with a default of 0, so an absent
     * setting counts as off. Off gives the airplane_on label with the inactive icon, and any
     * nonzero value gives airplane_off with the active icon. The theme preference is read again
     * here rather than taken from getView's isThemesLight.
     */
    public void checkAirPlane(Context context, ImageView imgIcon, TextView tvTitleButton) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            // Example: a stored value of 1 is nonzero, so the title becomes airplane_off, and a
            // light theme picks the black active icon.
            if (Settings.System.getInt(context.getContentResolver(), Settings.Global.AIRPLANE_MODE_ON, 0) == 0) {
                tvTitleButton.setText(context.getResources().getString(R.string.airplane_on));
                if (SharedPreference.get(context, Utils.Keys.THEMES_PREFERENCES, Utils.Themes.LIGHT.toString()).equals(Utils.Themes.LIGHT.toString()))
                    imgIcon.setImageResource(R.drawable.ic_airplanemode_inactive_black_48dp);
                else
                    imgIcon.setImageResource(R.drawable.ic_airplanemode_inactive_white_48dp);
            } else {
                tvTitleButton.setText(context.getResources().getString(R.string.airplane_off));
                if (SharedPreference.get(context, Utils.Keys.THEMES_PREFERENCES, Utils.Themes.LIGHT.toString()).equals(Utils.Themes.LIGHT.toString()))
                    imgIcon.setImageResource(R.drawable.ic_airplanemode_active_black_48dp);
                else
                    imgIcon.setImageResource(R.drawable.ic_airplanemode_active_white_48dp);
            }
        } else {
            if (Settings.System.getInt(context.getContentResolver(), Settings.Global.AIRPLANE_MODE_ON, 0) == 0) {
                tvTitleButton.setText(context.getResources().getString(R.string.airplane_on));
                if (SharedPreference.get(context, Utils.Keys.THEMES_PREFERENCES, Utils.Themes.LIGHT.toString()).equals(Utils.Themes.LIGHT.toString()))
                    imgIcon.setImageResource(R.drawable.ic_airplanemode_inactive_black_48dp);
                else
                    imgIcon.setImageResource(R.drawable.ic_airplanemode_inactive_white_48dp);
            } else {
                tvTitleButton.setText(context.getResources().getString(R.string.airplane_off));
                if (SharedPreference.get(context, Utils.Keys.THEMES_PREFERENCES, Utils.Themes.LIGHT.toString()).equals(Utils.Themes.LIGHT.toString()))
                    imgIcon.setImageResource(R.drawable.ic_airplanemode_active_black_48dp);
                else
                    imgIcon.setImageResource(R.drawable.ic_airplanemode_active_white_48dp);
            }
        }
    }

}

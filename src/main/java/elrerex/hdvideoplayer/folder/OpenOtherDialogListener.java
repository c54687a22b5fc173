/*
 * Settings-screen click handler that calls the activity's applyTheme with true on every click,
 * whichever view was clicked.
 */
package elrerex.hdvideoplayer.folder;

import android.view.View;

import elrerex.hdvideoplayer.SettingActivity;

public class OpenOtherDialogListener implements View.OnClickListener {
    public final SettingActivity activity;

    public OpenOtherDialogListener(SettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.applyTheme(true);
    }
}

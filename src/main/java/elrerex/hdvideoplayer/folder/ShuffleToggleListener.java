/*
 * Checked-change handler on the settings screen: each toggle passes the new checked state to
 * MainActivity's static setSingleVideo, true when switched on and false when off.
 */
package elrerex.hdvideoplayer.folder;

import android.widget.CompoundButton;

import elrerex.hdvideoplayer.MainActivity;
import elrerex.hdvideoplayer.SettingActivity;

public class ShuffleToggleListener implements CompoundButton.OnCheckedChangeListener {
    public final SettingActivity activity;

    public ShuffleToggleListener(SettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(CompoundButton btn, boolean flag) {
        MainActivity.setSingleVideo(flag);
    }
}

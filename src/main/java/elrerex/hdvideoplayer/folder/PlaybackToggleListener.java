/*
 * Checked-change handler on the settings screen: each toggle passes the new checked state straight
 * to MainActivity's static setBackgroundPlay, so the stored setting follows the switch.
 */
package elrerex.hdvideoplayer.folder;

import android.widget.CompoundButton;

import elrerex.hdvideoplayer.MainActivity;
import elrerex.hdvideoplayer.SettingActivity;

public class PlaybackToggleListener implements CompoundButton.OnCheckedChangeListener {
    public final SettingActivity activity;

    public PlaybackToggleListener(SettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(CompoundButton btn, boolean flag) {
        MainActivity.setBackgroundPlay(flag);
    }
}

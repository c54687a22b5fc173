/*
 * Colour-picker callback for the settings screen: confirming stores the chosen colour through
 * MainActivity's static setColor and previews it on the activity's statusImage, while cancelling
 * changes nothing.
 */
package elrerex.hdvideoplayer.folder;

import elrerex.hdvideoplayer.MainActivity;
import elrerex.hdvideoplayer.SettingActivity;
import yuku.ambilwarna.AmbilWarnaDialog;

public class ColorListener implements AmbilWarnaDialog.OnAmbilWarnaListener {
    public final SettingActivity activity;

    public ColorListener(SettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCancel(AmbilWarnaDialog dialog) {
        // No action needed on dismissal
    }

    @Override
    public void onOk(AmbilWarnaDialog dialog, int color) {
        MainActivity.setColor(color);
        activity.statusImage.setBackgroundColor(color);
    }
}

/*
 * Colour-picker callback for the settings screen's theme colour: confirming paints the preview
 * image and content layout with the chosen colour and stores it through MainActivity's static
 * setBackgroundColor, while cancelling does nothing.
 */
package elrerex.hdvideoplayer.folder;

import elrerex.hdvideoplayer.MainActivity;
import elrerex.hdvideoplayer.SettingActivity;
import yuku.ambilwarna.AmbilWarnaDialog;

public class HeaderColorListener implements AmbilWarnaDialog.OnAmbilWarnaListener {
    public final SettingActivity activity;

    public HeaderColorListener(SettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCancel(AmbilWarnaDialog dialog) {
        // No action needed here
    }

    @Override
    public void onOk(AmbilWarnaDialog dialog, int color) {
        activity.themeImage.setBackgroundColor(color);
        activity.contentLayout.setBackgroundColor(color);
        MainActivity.setBackgroundColor(color);
    }
}

package elrerex.hdvideoplayer.folder;

import elrerex.hdvideoplayer.MainActivity;
import elrerex.hdvideoplayer.SettingActivity;
import elrerex.hdvideoplayer.colorpicker.ColorPickerDialog;

/**
 * Applies a picked colour to the theme image and the content layout, and passes it to
 * MainActivity.setBackgroundColor. Dismissing the dialog changes nothing.
 */
public class HeaderColorListener implements ColorPickerDialog.ColorPickerListener {
    public final SettingActivity activity;

    public HeaderColorListener(SettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onColorDialogDismissed(ColorPickerDialog dialog) {
        // No action needed here
    }

    @Override
    public void onColorSelected(ColorPickerDialog dialog, int color) {
        activity.themeImage.setBackgroundColor(color);
        activity.contentLayout.setBackgroundColor(color);
        MainActivity.setBackgroundColor(color);
    }
}

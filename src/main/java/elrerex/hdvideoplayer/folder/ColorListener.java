package elrerex.hdvideoplayer.folder;

import elrerex.hdvideoplayer.MainActivity;
import elrerex.hdvideoplayer.SettingActivity;
import elrerex.hdvideoplayer.colorpicker.ColorPickerDialog;

/**
 * Passes a picked colour to MainActivity.setColor and shows it on the status image. Dismissing the
 * dialog changes nothing.
 */
public class ColorListener implements ColorPickerDialog.ColorPickerListener {
    public final SettingActivity activity;

    public ColorListener(SettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onColorDialogDismissed(ColorPickerDialog dialog) {
        // No action needed on dismissal
    }

    @Override
    public void onColorSelected(ColorPickerDialog dialog, int color) {
        MainActivity.setColor(color);
        activity.statusImage.setBackgroundColor(color);
    }
}

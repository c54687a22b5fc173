package elrerex.hdvideoplayer.colorpicker;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.GridLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatDialog;

/**
 * A grid of colour swatches with the current colour ticked. A tap on a swatch reports its colour
 * and closes the dialog; closing it with back or outside reports a dismissal.
 */
public class ColorPickerDialog extends AppCompatDialog implements View.OnClickListener, DialogInterface.OnCancelListener {

    public static final int[] COLORS = {
            Color.BLACK, Color.WHITE, 0xFF9E9E9E, 0xFF795548,
            0xFFF44336, 0xFFE91E63, 0xFF9C27B0, 0xFF3F51B5,
            0xFF2196F3, 0xFF00BCD4, 0xFF009688, 0xFF4CAF50,
            0xFFCDDC39, 0xFFFFC107, 0xFFFF9800, 0xFFFF5722};

    public final ColorPickerListener listener;

    /**
     * @param color    the colour ticked when the dialog opens
     * @param isFolder both callers pass true; the swatches are the same either way
     */
    public ColorPickerDialog(Context context, int color, boolean isFolder, ColorPickerListener listener) {
        super(context);
        this.listener = listener;
        setTitle("Pick a colour");
        int size = Math.round(56 * context.getResources().getDisplayMetrics().density);
        GridLayout grid = new GridLayout(context);
        grid.setColumnCount(4);
        for (int swatchColor : COLORS) {
            TextView swatch = new TextView(context);
            swatch.setBackgroundColor(swatchColor);
            swatch.setTag(swatchColor);
            swatch.setGravity(Gravity.CENTER);
            if (swatchColor == color) {
                swatch.setText("\u2713");
                swatch.setTextSize(24);
                int brightness = (Color.red(swatchColor) + Color.green(swatchColor) + Color.blue(swatchColor)) / 3;
                swatch.setTextColor(brightness > 128 ? Color.BLACK : Color.WHITE);
            }
            swatch.setOnClickListener(this);
            GridLayout.LayoutParams params = new GridLayout.LayoutParams();
            params.width = size;
            params.height = size;
            grid.addView(swatch, params);
        }
        setContentView(grid);
        setOnCancelListener(this);
    }

    @Override
    public void onClick(View swatch) {
        listener.onColorSelected(this, (Integer) swatch.getTag());
        dismiss();
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        listener.onColorDialogDismissed(this);
    }

    public interface ColorPickerListener {
        void onColorSelected(ColorPickerDialog dialog, int color);

        void onColorDialogDismissed(ColorPickerDialog dialog);
    }
}

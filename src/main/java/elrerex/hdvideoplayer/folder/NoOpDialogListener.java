/*
 * Dialog button handler whose click does nothing at all: it neither dismisses the dialog nor
 * touches the stored videos list activity.
 */
package elrerex.hdvideoplayer.folder;

import android.content.DialogInterface;

import elrerex.hdvideoplayer.VideosListActivty;

public class NoOpDialogListener implements DialogInterface.OnClickListener {
    public final VideosListActivty activity;

    public NoOpDialogListener(VideosListActivty activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // No action needed
    }
}

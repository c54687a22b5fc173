/*
 * Dialog button handler for the videos list screen: a click on any button closes the dialog it
 * came from and does nothing else.
 */
package elrerex.hdvideoplayer.folder;

import android.content.DialogInterface;

import elrerex.hdvideoplayer.VideosListActivty;

public class CancelDialogListener implements DialogInterface.OnClickListener {
    public final VideosListActivty activity;

    public CancelDialogListener(VideosListActivty activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        dialogInterface.dismiss();
    }
}

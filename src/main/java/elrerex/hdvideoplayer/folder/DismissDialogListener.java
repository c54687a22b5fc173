/*
 * Videos-list dialog button handler: a click on any button dismisses the dialog, leaving the
 * activity and its list untouched.
 */
package elrerex.hdvideoplayer.folder;

import android.content.DialogInterface;

import elrerex.hdvideoplayer.VideosListActivty;

public class DismissDialogListener implements DialogInterface.OnClickListener {
    public final VideosListActivty activity;

    public DismissDialogListener(VideosListActivty activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        dialogInterface.dismiss();
    }
}

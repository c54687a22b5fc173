/*
 * Dialog button handler for the main folders screen: a click on any button closes the dialog it
 * came from and has no other effect.
 */
package elrerex.hdvideoplayer.folder;

import android.content.DialogInterface;

import elrerex.hdvideoplayer.MainActivity;

public class CloseDialogListener implements DialogInterface.OnClickListener {
    public final MainActivity activity;

    public CloseDialogListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        dialogInterface.dismiss();
    }
}

/*
 * Confirm-button handler for renaming a video: on click it reads the field's current text and
 * hands it, with the captured file and old name, to the activity's renameVideo; the dialog is not
 * dismissed here.
 */
package elrerex.hdvideoplayer.folder;

import android.content.DialogInterface;
import android.widget.EditText;

import elrerex.hdvideoplayer.VideosListActivty;

import java.io.File;

public class RenameVideoListener implements DialogInterface.OnClickListener {
    public final VideosListActivty activity;
    public final File file;
    public final String name;
    public final EditText editText;

    public RenameVideoListener(VideosListActivty activity, File file, String name, EditText editText) {
        this.activity = activity;
        this.file = file;
        this.name = name;
        this.editText = editText;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int which) {
        activity.renameVideo(file, name, editText.getText().toString());
    }
}

/*
 * Confirm-button handler for renaming a folder: it hands the captured file, the old name and the
 * typed text to MainActivity's renameInFolder.
 */
package elrerex.hdvideoplayer.folder;

import android.content.DialogInterface;
import android.widget.EditText;

import elrerex.hdvideoplayer.MainActivity;

import java.io.File;

public class RenameFolderListener implements DialogInterface.OnClickListener {
    public final MainActivity activity;
    public final EditText editText;
    public final File file;
    public final String name;

    public RenameFolderListener(MainActivity activity, EditText editText, File file, String name) {
        this.activity = activity;
        this.editText = editText;
        this.file = file;
        this.name = name;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        // Text is read at click time, so it holds the final edit; an empty field is passed on as
        // an empty string.
        String text = editText.getText().toString();
        System.out.println("jkfkjlasf== " + text);
        activity.renameInFolder(file, name, text);
    }
}

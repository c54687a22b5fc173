/*
 * Handles the delete dialog's click. For each direct child of the folder it removes the media
 * store video row whose path matches and deletes the file. It then deletes the folder, asks the
 * folders adapter to refresh and reports the result in a toast.
 */
package elrerex.hdvideoplayer.folder;

import android.content.ContentResolver;
import android.content.Context;
import android.content.DialogInterface;
import android.provider.MediaStore;
import android.widget.Toast;

import elrerex.hdvideoplayer.MainActivity;

import java.io.File;

/**
 * Deletes a folder's files, their media store rows and the folder itself, then refreshes the
 * folders screen.
 */
public class DeleteConfirmListener implements DialogInterface.OnClickListener {
    public final MainActivity activity;
    public final String path;
    public final Context context;

    public DeleteConfirmListener(MainActivity activity, String path, Context context) {
        this.activity = activity;
        this.path = path;
        this.context = context;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int which) {
        File folder = new File(path);
        ContentResolver resolver = context.getContentResolver();
        // listFiles gives null when the path is not a readable directory; then no child is touched
        // and only the folder delete is tried.
        File[] files = folder.listFiles();
        if (files != null) {
            for (File file : files) {
                // The row is matched on its DATA column against the file's absolute path. It is
                // removed whether or not the file delete below succeeds.
                resolver.delete(MediaStore.Video.Media.EXTERNAL_CONTENT_URI,
                        MediaStore.Video.Media.DATA + "=?", new String[]{file.getAbsolutePath()});
                file.delete();
            }
        }
        // File.delete removes only an empty directory. Any child left behind, such as a non-empty
        // subfolder or a file that failed to delete, makes this false and the toast reads "Folder
        // not deleted".
        boolean deleted = folder.delete();
        // The refresh is scheduled whatever the delete result was.
        activity.adapter.scheduleRefresh();
        Toast.makeText(context, deleted ? "Folder deleted" : "Folder not deleted", Toast.LENGTH_SHORT).show();
        dialogInterface.dismiss();
    }
}

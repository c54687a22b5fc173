/*
 * Confirm-button handler that deletes a video from the media store and from the videos list. It
 * looks up the MediaStore row whose DATA column equals the file's absolute path and deletes that
 * row by its id. It then removes the row at the captured position from the activity's adapter and
 * shows a toast.
 */
package elrerex.hdvideoplayer.folder;

import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.DialogInterface;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;
import android.widget.Toast;

import elrerex.hdvideoplayer.VideosListActivty;

import java.io.File;

public class DeleteVideoListener implements DialogInterface.OnClickListener {
    public final VideosListActivty activity;
    public final File file;
    public final int position;

    public DeleteVideoListener(VideosListActivty activity, File file, int position) {
        this.activity = activity;
        this.file = file;
        this.position = position;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int which) {
        final String selection = MediaStore.Video.Media.DATA + " = ?";
        String path = file.getAbsolutePath();
        String[] selectionArgs = new String[] { path };
        final Uri contentUri = MediaStore.Video.Media.EXTERNAL_CONTENT_URI;
        ContentResolver contentResolver = activity.getContentResolver();
        Cursor c = contentResolver.query(contentUri, new String[] { MediaStore.Video.Media._ID }, selection, selectionArgs, null);
        // When no row matches the path, nothing is deleted, the list is unchanged and the dialog
        // stays open.
        if (c.moveToFirst()) {
            long id = c.getLong(c.getColumnIndexOrThrow(MediaStore.Video.Media._ID));
            Uri deleteUri = ContentUris.withAppendedId(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, id);
            contentResolver.delete(deleteUri, null, null);
            // position must still index the adapter's displayed list; removeItem drops the item
            // from both of its lists.
            activity.recyclerListAdapter.removeItem(position);
            Toast.makeText(activity, "Video delete successfully", Toast.LENGTH_SHORT).show();
            dialogInterface.dismiss();
        }
        c.close();
    }
}

// Stand-in for Android's media scanner, which Robolectric does not have. MediaProvider registers it
// for ACTION_MEDIA_SCANNER_SCAN_FILE with a file: Uri, as the device's media process does.
package com.android.providers.media;

import android.content.BroadcastReceiver;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.provider.MediaStore;

import java.io.File;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

/**
 * Brings the media store in line with one path: a path that no longer exists loses its rows and
 * those of the files under it; an existing video file, or each video file of an existing folder,
 * gets a fresh row.
 */
public class MediaScannerReceiver extends BroadcastReceiver {

    public static final List<String> VIDEO_EXTENSIONS = Arrays.asList("3gp", "avi", "m4v", "mkv", "mov", "mp4", "webm");

    @Override
    public void onReceive(Context context, Intent intent) {
        Uri data = intent.getData();
        if (data == null || data.getPath() == null) {
            return;
        }
        // The rows are written at once, inside onReceive, whereas the device's receiver hands the
        // path to a scanning service that does the work later.
        ContentResolver resolver = context.getContentResolver();
        File file = new File(data.getPath());
        String path = file.getAbsolutePath();
        if (!file.exists()) {
            String under = path + "/";
            resolver.delete(MediaStore.Video.Media.EXTERNAL_CONTENT_URI,
                    MediaStore.Video.Media.DATA + "=? OR substr(" + MediaStore.Video.Media.DATA + ", 1, ?)=?",
                    new String[]{path, String.valueOf(under.length()), under});
        } else if (file.isDirectory()) {
            File[] children = file.listFiles();
            if (children != null) {
                for (File child : children) {
                    scanVideo(resolver, child);
                }
            }
        } else {
            scanVideo(resolver, file);
        }
    }

    private static void scanVideo(ContentResolver resolver, File file) {
        String name = file.getName();
        String extension = name.substring(name.lastIndexOf('.') + 1).toLowerCase(Locale.ROOT);
        // Only video files whose name ends in one of these extensions get a row here; Android's
        // media scanner also indexes audio and image files, which this stub passes over.
        if (!file.isFile() || !VIDEO_EXTENSIONS.contains(extension)) {
            return;
        }
        String path = file.getAbsolutePath();
        resolver.delete(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, MediaStore.Video.Media.DATA + "=?", new String[]{path});
        ContentValues values = new ContentValues();
        values.put(MediaStore.Video.Media.DATA, path);
        values.put(MediaStore.Video.Media.DISPLAY_NAME, name);
        values.put(MediaStore.Video.Media.BUCKET_DISPLAY_NAME, file.getParentFile().getName());
        values.put(MediaStore.Video.Media.DATE_TAKEN, file.lastModified());
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            retriever.setDataSource(path);
            String width = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH);
            String height = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT);
            String duration = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
            if (width != null && height != null) {
                values.put(MediaStore.Video.Media.RESOLUTION, width + "x" + height);
            }
            if (duration != null) {
                values.put(MediaStore.Video.Media.DURATION, Long.parseLong(duration));
            }
        } catch (RuntimeException unreadable) {
            // A file the retriever cannot read is listed without resolution and duration.
        } finally {
            try {
                retriever.release();
            } catch (Exception ignored) {
            }
        }
        resolver.insert(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, values);
    }
}

/*
 * Static Robolectric helpers shared by the tests. boot registers the media provider and resets
 * static app and player state, so each test starts as a fresh process would. grantStorage, video
 * and scan create files that the media scanner indexes, and launch starts whatever launcher
 * activity the manifest names. idle, idleFor and settle drive the main looper, while inDialog,
 * clickYes, find, column and iconOf read what the UI shows. Tests call boot first, because the
 * fields it resets are static and outlive any one activity.
 */
package elrerex.hdvideoplayer;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.android.providers.media.MediaProvider;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import cn.jzvd.JZMediaInterface;
import cn.jzvd.Jzvd;

/**
 * What the device does for the app in the tests and in the README's start: the media store with
 * its scanner, storage permission, video files on external storage, the launcher.
 */
public final class AppHost {

    private AppHost() {
    }

    public static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    /** Registers the media store and puts the app's static state back to a fresh process's. */
    public static void boot() {
        // Registering under the "media" authority sends content resolver queries and deletes on
        // MediaStore URIs to MediaProvider.
        Robolectric.setupContentProvider(MediaProvider.class, "media");
        // Without this reset, a value a test changes, such as MainActivity.color, would carry into
        // later tests.
        MainActivity.firstRun = true;
        MainActivity.color = Color.BLACK;
        MainActivity.backgroundColor = Color.WHITE;
        MainActivity.backgroundPlay = false;
        MainActivity.singleVideo = false;
        // Clearing the current player and the saved surface keeps a previous test's player from
        // being taken as the one playing.
        Jzvd.CURRENT_JZVD = null;
        JZMediaInterface.SAVED_SURFACE = null;
    }

    public static void grantStorage() {
        // After this shadow grant, the app's permission checks see both storage permissions as
        // granted.
        shadowOf(app()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    /** Writes a small video file (1.5 KB) and has the media scanner add it. */
    public static File video(String folder, String name) throws IOException {
        // 1536 bytes is the 1.5 KB default.
        return video(folder, name, 1536);
    }

    public static File video(String folder, String name, int size) throws IOException {
        File dir = new File(Environment.getExternalStorageDirectory(), folder);
        // mkdirs returns false when the directory already exists; the result is ignored because
        // the write below fails if the directory is still missing.
        dir.mkdirs();
        File file = new File(dir, name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            // The content is size zero bytes, which gives the file its length.
            out.write(new byte[size]);
        }
        scan(file);
        return file;
    }

    /** Two videos in Camera, then one in Movies. */
    public static void cameraAndMovies() throws IOException {
        video("Camera", "birthday.mp4");
        video("Camera", "beach.mp4");
        video("Movies", "trailer.mkv");
    }

    public static void scan(File file) {
        app().sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(file)));
        // idle runs pending main-looper work so the scan broadcast is delivered before video
        // returns.
        idle();
    }

    public static void idle() {
        // idle runs every task already due without moving the clock, while idleFor moves the clock
        // by the given time so delayed posts run too.
        shadowOf(Looper.getMainLooper()).idle();
    }

    public static void idleFor(Duration time) {
        shadowOf(Looper.getMainLooper()).idleFor(time);
    }

    /** Lets work on other threads (such as a list filter's) post its result, then runs it. */
    public static void settle() throws InterruptedException {
        // Twenty rounds of 10 ms give other threads about 200 ms in all. The main looper is
        // drained after each round, so results posted in between are handled.
        for (int i = 0; i < 20; i++) {
            Thread.sleep(10);
            idle();
        }
    }

    /** Starts the manifest's launcher activity, as the home screen does. */
    @SuppressWarnings("unchecked")
    public static <T extends Activity> ActivityController<T> launch() throws ClassNotFoundException {
        // The intent comes from the manifest's launcher entry, so tests follow whatever activity
        // the manifest names instead of naming one themselves.
        Intent intent = app().getPackageManager().getLaunchIntentForPackage(app().getPackageName());
        Class<T> launcher = (Class<T>) Class.forName(intent.getComponent().getClassName());
        // setup takes the activity through create, start, resume and visible; idle then runs
        // whatever the screen posted on the way.
        ActivityController<T> controller = Robolectric.buildActivity(launcher, intent).setup();
        idle();
        return controller;
    }

    /** The resource an options menu item's icon was loaded from. */
    public static int iconOf(MenuItem item) {
        return shadowOf(item.getIcon()).getCreatedFromResId();
    }

    /** The first view of the given type in the dialog showing last. */
    public static <T extends View> T inDialog(Class<T> type) {
        // If no dialog has been shown, getLatestDialog is null and this throws.
        return find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), type);
    }

    /** Presses the positive button of the alert dialog showing last. */
    public static void clickYes() {
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // The button's handler may post work, and idle runs it before the test checks the result.
        idle();
    }

    /** The first view of the given type in the tree under root. */
    public static <T extends View> T find(View root, Class<T> type) {
        // The search is depth-first: root itself is tested before its children, which are tried
        // left to right, so the first match in that order wins and null means none.
        if (type.isInstance(root)) {
            return type.cast(root);
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                T found = find(((ViewGroup) root).getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The text of the view with the given id in each row shown by the list. */
    public static List<String> column(RecyclerView list, int id) {
        // A fixed 1080 x 4000 measure and layout makes the RecyclerView bind the rows that fit.
        // Rows below that height are never created and are missing from the result.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 4000);
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            // Every row must contain a TextView with this id, or the cast or the null view makes
            // this throw.
            texts.add(((TextView) list.getChildAt(i).findViewById(id)).getText().toString());
        }
        return texts;
    }
}

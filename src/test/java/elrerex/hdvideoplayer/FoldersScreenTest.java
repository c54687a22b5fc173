/*
 * Robolectric tests of the folders screen. setUp resets state and writes two videos in Camera and
 * one in Movies, but storage is granted only by start, so the permission test can launch without
 * it. Tests drive the screen through menu items, row popup menus, dialogs and the search view.
 * They then check the rows via AppHost.column, the toasts, preferences, files on disk and the next
 * started activity. Rename and delete end with the screen finishing and starting its own intent,
 * which restarted follows to read the reloaded list.
 */
package elrerex.hdvideoplayer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Color;
import android.net.Uri;
import android.os.Environment;
import android.widget.EditText;
import android.widget.PopupMenu;
import android.widget.SearchView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import elrerex.hdvideoplayer.folder.NameFilter;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowPopupMenu;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.Arrays;
import java.util.Collections;

/**
 * The folders screen (MainActivity) as the launcher starts it.
 */
@RunWith(RobolectricTestRunner.class)
public class FoldersScreenTest {

    /**
     * The Camera folder on external storage, checked before and after rename and delete.
     */
    private File camera;

    @Before
    public void setUp() throws Exception {
        AppHost.boot();
        AppHost.cameraAndMovies();
        camera = new File(Environment.getExternalStorageDirectory(), "Camera");
    }

    private MainActivity start() throws Exception {
        // Calling start again launches a second copy of the screen, which reads whatever the first
        // one stored.
        AppHost.grantStorage();
        return AppHost.<MainActivity>launch().get();
    }

    private static java.util.List<String> titles(MainActivity screen) {
        return AppHost.column(screen.recyclerView, R.id.title);
    }

    /** Restarts the screen the way initTheme asks for it: with the intent it started last. */
    private static MainActivity restarted(MainActivity screen) {
        // The screen restarts by starting an intent and finishing itself; the test checks both and
        // builds the new activity from that intent.
        Intent next = shadowOf(screen).getNextStartedActivity();
        assertTrue(screen.isFinishing());
        MainActivity restarted = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        AppHost.idle();
        return restarted;
    }

    /** Picks an item of the popup that Camera's (the second row's) menu icon opens. */
    private static void cameraRowMenu(MainActivity screen, int item) {
        // Row 1 is Camera, since Movies is listed first; tapping its menu icon opens a PopupMenu.
        screen.recyclerView.getChildAt(1).findViewById(R.id.menuIcon).performClick();
        PopupMenu popup = ShadowPopupMenu.getLatestPopupMenu();
        // The popup's listener is called with the chosen item, as a user's tap would.
        shadowOf(popup).getOnMenuItemClickListener().onMenuItemClick(popup.getMenu().findItem(item));
    }

    private static void renameCameraTo(MainActivity screen, String name) {
        cameraRowMenu(screen, R.id.rename);
        // The dialog's first EditText takes the new name, and clickYes presses its positive
        // button.
        AppHost.inDialog(EditText.class).setText(name);
        AppHost.clickYes();
    }

    @Test
    public void withoutStoragePermissionItAsksAndOnlyAGrantLoadsTheFolders() throws Exception {
        // Only unrelated permissions are granted, so storage stays denied and the screen has to
        // ask for it.
        shadowOf(AppHost.app()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO);
        MainActivity screen = AppHost.<MainActivity>launch().get();

        // 123 is the request code the screen uses for its storage request.
        assertEquals(123, shadowOf(screen).getLastRequestedPermission().requestCode);
        // No adapter means no folders were loaded.
        assertEquals(null, screen.recyclerView.getAdapter());

        String[] storage = {Manifest.permission.READ_EXTERNAL_STORAGE};
        screen.onRequestPermissionsResult(123, storage, new int[]{PackageManager.PERMISSION_DENIED});
        assertEquals(null, screen.recyclerView.getAdapter());
        // Refresh, reverse and search all run with no adapter set; the test passes only if none of
        // them throws.
        shadowOf(screen).clickMenuItem(R.id.action_refresh);
        shadowOf(screen).clickMenuItem(R.id.action_reverse);
        ((SearchView) screen.toolbar.getMenu().findItem(R.id.action_search).getActionView()).setQuery("cam", false);

        // The shadow grant comes before the result callback, so any permission check the screen
        // makes then sees storage as granted.
        AppHost.grantStorage();
        screen.onRequestPermissionsResult(123, storage, new int[]{PackageManager.PERMISSION_GRANTED});
        assertEquals(Arrays.asList("Movies", "Camera"), titles(screen));
    }

    @Test
    public void rowsShowEachBucketWithItsCountInTheStoredColour() throws Exception {
        // The folder named "0" is expected to show as Internal Memory.
        AppHost.video("0", "clip.mp4");
        // The colour stored under "color" is read on start and applied to the titles.
        AppHost.app().getSharedPreferences("MyPref", 0).edit().putInt("color", Color.RED).commit();

        MainActivity screen = start();

        // Three buckets, expected in the order Internal Memory, Movies, Camera, each with its own
        // video count.
        assertEquals(Arrays.asList("Internal Memory", "Movies", "Camera"), titles(screen));
        assertEquals(Arrays.asList("1 videos", "1 videos", "2 videos"), AppHost.column(screen.recyclerView, R.id.count));
        TextView firstTitle = screen.recyclerView.getChildAt(0).findViewById(R.id.title);
        assertEquals(Color.RED, firstTitle.getCurrentTextColor());
    }

    @Test
    public void gridToggleIsStoredAndKeptOnRestart() throws Exception {
        MainActivity screen = start();

        // One tap switches to a grid and stores type 0 with menu_item true.
        shadowOf(screen).clickMenuItem(R.id.action_grid);
        SharedPreferences prefs = screen.getSharedPreferences("MyPref", 0);
        assertTrue(screen.recyclerView.getLayoutManager() instanceof GridLayoutManager);
        assertEquals(0, prefs.getInt("type", -1));
        assertTrue(prefs.getBoolean("menu_item", false));

        // A fresh launch reads these preferences and starts in grid mode, with the grid icon and
        // the same rows.
        MainActivity again = start();
        assertTrue(again.recyclerView.getLayoutManager() instanceof GridLayoutManager);
        assertEquals(R.mipmap.grid, AppHost.iconOf(again.toolbar.getMenu().findItem(R.id.action_grid)));
        assertEquals(Arrays.asList("Movies", "Camera"), titles(again));

        // A second tap goes back to a list layout and stores type 1.
        shadowOf(again).clickMenuItem(R.id.action_grid);
        assertFalse(again.recyclerView.getLayoutManager() instanceof GridLayoutManager);
        assertEquals(1, prefs.getInt("type", -1));
        // The icon is set when the menu is rebuilt, so the menu is invalidated and the looper
        // idled before the icon is read.
        again.invalidateOptionsMenu();
        AppHost.idle();
        assertEquals(R.mipmap.ic_list_white_24dp, AppHost.iconOf(again.toolbar.getMenu().findItem(R.id.action_grid)));
        assertFalse(prefs.getBoolean("menu_item", true));
    }

    @Test
    public void searchKeepsFoldersWhoseNameContainsTheTextInAnyCase() throws Exception {
        MainActivity screen = start();
        SearchView search = (SearchView) screen.toolbar.getMenu().findItem(R.id.action_search).getActionView();

        // The filter's own thread leaves the rows shown alone; only its result on the UI thread swaps them.
        new NameFilter(screen.adapter).performFiltering("cam");
        assertEquals(2, screen.adapter.getItemCount());

        // The upper-case "CAM" still keeps Camera, so the match ignores case.
        search.setQuery("CAM", false);
        // The filter computes on another thread; settle waits until its result has been applied on
        // the main looper.
        AppHost.settle();
        assertEquals(Collections.singletonList("Camera"), titles(screen));

        // An empty query brings every folder back in its earlier order.
        search.setQuery("", false);
        AppHost.settle();
        assertEquals(Arrays.asList("Movies", "Camera"), titles(screen));
    }

    @Test
    public void sortByNameIgnoresCaseAndReverseFlipsTheOrderShown() throws Exception {
        // A case-sensitive sort would give Camera, Movies, alpha, because upper case sorts first;
        // the expected alpha, Camera, Movies shows that case is ignored.
        AppHost.video("alpha", "a.mp4");
        MainActivity screen = start();

        // Refresh applies the sort by name.
        shadowOf(screen).clickMenuItem(R.id.action_refresh);
        assertEquals(Arrays.asList("alpha", "Camera", "Movies"), titles(screen));

        // Reverse flips the order shown.
        shadowOf(screen).clickMenuItem(R.id.action_reverse);
        assertEquals(Arrays.asList("Movies", "Camera", "alpha"), titles(screen));
    }

    @Test
    public void renameFromTheRowMenuRenamesTheFolderAndTheReloadedListShowsIt() throws Exception {
        MainActivity screen = start();
        cameraRowMenu(screen, R.id.rename);
        EditText name = AppHost.inDialog(EditText.class);
        // The dialog opens with the current name filled in.
        assertEquals("Camera", name.getText().toString());

        name.setText("Holiday");
        AppHost.clickYes();
        // Half a second lets the delayed work after the rename run before the checks.
        AppHost.idleFor(Duration.ofMillis(500));

        // The videos moved along with the folder to Holiday.
        assertTrue(new File(camera.getParentFile(), "Holiday/beach.mp4").exists());
        assertEquals("File renamed...", ShadowToast.getTextOfLatestToast());
        // The rename ends in a restart; the reloaded list shows Holiday with its 2 videos before
        // Movies.
        MainActivity reloaded = restarted(screen);
        assertEquals(Arrays.asList("Holiday", "Movies"), titles(reloaded));
        assertEquals(Arrays.asList("2 videos", "1 videos"), AppHost.column(reloaded.recyclerView, R.id.count));
    }

    @Test
    public void renameOntoAnExistingFolderIsRefused() throws Exception {
        MainActivity screen = start();

        // Movies already exists beside Camera, so the rename is refused.
        renameCameraTo(screen, "Movies");

        assertEquals("File all ready created...", ShadowToast.getTextOfLatestToast());
        assertTrue(new File(camera, "beach.mp4").exists());
        // A refused rename leaves the screen running, with no restart.
        assertFalse(screen.isFinishing());
    }

    @Test
    public void renameThatTheFileSystemRefusesSaysSo() throws Exception {
        MainActivity screen = start();

        // The parent directory "missing" does not exist, so the file system cannot rename Camera
        // into it.
        renameCameraTo(screen, "missing/Holiday");

        assertEquals("File not renamed...", ShadowToast.getTextOfLatestToast());
        assertTrue(new File(camera, "beach.mp4").exists());
    }

    @Test
    public void deleteFromTheRowMenuRemovesTheFolderItsVideosAndTheirRows() throws Exception {
        MainActivity screen = start();
        cameraRowMenu(screen, R.id.deleteFimenu);

        // Confirms the delete in the dialog that deleteFimenu opened.
        AppHost.clickYes();
        AppHost.idleFor(Duration.ofMillis(500));

        // The Camera directory is gone, and the restarted screen lists only Movies.
        assertFalse(camera.exists());
        assertEquals(Arrays.asList("Movies"), titles(restarted(screen)));
    }

    @Test
    public void rowClickOpensTheFolderWithItsVideos() throws Exception {
        MainActivity screen = start();

        // Tapping Camera's row sets VideosListActivty's static folder and video list, then starts
        // that screen.
        screen.recyclerView.getChildAt(1).findViewById(R.id.layout_item).performClick();

        Intent next = shadowOf(screen).getNextStartedActivity();
        assertEquals(VideosListActivty.class.getName(), next.getComponent().getClassName());
        assertEquals("Camera", VideosListActivty.folder.getName());
        assertEquals(2, VideosListActivty.videoList.size());
    }

    @Test
    public void swipeAndRefreshItemRestartTheScreenAndSettingsOpensWithTheCurrentValues() throws Exception {
        MainActivity screen = start();
        // The refresh listener is read by reflection from SwipeRefreshLayout's private mListener
        // field and called as a swipe would call it.
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(screen.swipeRefresh)).onRefresh();
        // A swipe restarts the screen with the same intent it was started with.
        assertEquals(screen.getIntent(), restartIntent(screen));

        MainActivity second = start();
        // The theme item also restarts the screen with its own intent.
        shadowOf(second).clickMenuItem(R.id.action_theme);
        assertEquals(second.getIntent(), restartIntent(second));

        MainActivity third = start();
        // The colour is changed just before settings opens; the test expects SettingActivity's
        // statics to carry the current values.
        MainActivity.color = Color.BLUE;
        shadowOf(third).clickMenuItem(R.id.action_settings);
        Intent settings = shadowOf(third).getNextStartedActivity();
        assertEquals(SettingActivity.class.getName(), settings.getComponent().getClassName());
        assertEquals(Color.BLUE, SettingActivity.statusColor);
        // White is the backgroundColor that boot set.
        assertEquals(Color.WHITE, SettingActivity.layoutColor);
    }

    private static Intent restartIntent(MainActivity screen) {
        assertTrue(screen.isFinishing());
        return shadowOf(screen).getNextStartedActivity();
    }

    @Test
    public void rateFallsBackToTheWebStoreAndShareOffersTheStoreLink() throws Exception {
        MainActivity screen = start();
        // With checkActivities on, starting an intent that no activity resolves fails, as it would
        // on a device.
        shadowOf(AppHost.app()).checkActivities(true);
        Intent web = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=elrerex.hdvideoplayer"));
        ResolveInfo browser = new ResolveInfo();
        browser.activityInfo = new android.content.pm.ActivityInfo();
        browser.activityInfo.packageName = "browser";
        browser.activityInfo.name = "Browser";
        // Only the web store URL has a handler, so rate is expected to end on this web address,
        // the fallback.
        shadowOf(AppHost.app().getPackageManager()).addResolveInfoForIntent(web, browser);

        shadowOf(screen).clickMenuItem(R.id.action_Rate);
        assertEquals(web.getData(), shadowOf(screen).getNextStartedActivity().getData());

        // Turning the check off lets the share chooser start.
        shadowOf(AppHost.app()).checkActivities(false);
        shadowOf(screen).clickMenuItem(R.id.action_share);
        Intent chooser = shadowOf(screen).getNextStartedActivity();
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        // The shared text ends with the web store link.
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).endsWith(web.getData().toString()));
    }

    @Test
    public void linksThatNothingHandlesShowTheirToast() throws Exception {
        MainActivity screen = start();
        // With checks on and no handlers registered, privacy and next cannot start anything and
        // show their toasts instead.
        shadowOf(AppHost.app()).checkActivities(true);

        shadowOf(screen).clickMenuItem(R.id.action_privacy);
        assertEquals("Browser Not Found ", ShadowToast.getTextOfLatestToast());

        shadowOf(screen).clickMenuItem(R.id.action_next);
        assertEquals("You don't have Google Play installed", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void addFolderShowsItsToast() throws Exception {
        MainActivity screen = start();

        // Add folder only shows a toast.
        shadowOf(screen).clickMenuItem(R.id.action_addFolder);

        assertEquals("Add folder", ShadowToast.getTextOfLatestToast());
    }
}

/*
 * Covers the videos screen for the Camera folder. setUp adds birthday.mp4 and beach.mp4 to Camera,
 * giving both 65 s and 1280x720 in the metadata retriever and the shadow media player, and adds
 * trailer.mkv in Movies. open() clicks the Camera row on a fresh folders screen and builds a
 * VideosListActivty from the intent that click started. The helpers row, player and popup lay the
 * rows out through AppHost.column before reading a child, and render supplies the surface and
 * rendering event that let a JZ player reach playing. Tests check inline playback and what follows
 * a finished video, row text, the grid toggle, search, sort, the row popup's rename, info, share
 * and delete, back and focus handling, and the other menu screens.
 */
package elrerex.hdvideoplayer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.SurfaceTexture;
import android.media.MediaMetadataRetriever;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;
import android.widget.EditText;
import android.widget.PopupMenu;
import android.widget.SearchView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowPopupMenu;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.time.Duration;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import cn.jzvd.JZMediaSystem;
import cn.jzvd.Jzvd;
import elrerex.hdvideoplayer.folder.VideoFilter;
import elrerex.hdvideoplayer.newDemoVideo.player.VideoStanderd;

/**
 * The videos screen (VideosListActivty) as a folder row click on the folders screen opens it.
 */
@RunWith(RobolectricTestRunner.class)
public class VideosScreenTest {

    /**
     * Both files sit under external storage's Camera folder. Rows list birthday then beach, and
     * playback moves on in that same order.
     */
    private File birthday;
    private File beach;

    @Before
    public void setUp() throws Exception {
        AppHost.boot();
        AppHost.grantStorage();
        File camera = new File(Environment.getExternalStorageDirectory(), "Camera");
        birthday = new File(camera, "birthday.mp4");
        beach = new File(camera, "beach.mp4");
        for (File video : Arrays.asList(birthday, beach)) {
            // 65000 ms is what the rows show as 00:01:05, and width 1280 with height 720 is shown
            // as "1280x720".
            ShadowMediaMetadataRetriever.addMetadata(video.getAbsolutePath(), MediaMetadataRetriever.METADATA_KEY_DURATION, "65000");
            ShadowMediaMetadataRetriever.addMetadata(video.getAbsolutePath(), MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH, "1280");
            ShadowMediaMetadataRetriever.addMetadata(video.getAbsolutePath(), MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT, "720");
            // Registers media info for this path with the shadow media player: a 65000 ms duration
            // and a preparation delay of 0, so preparing completes at once.
            ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(video.getAbsolutePath()), new ShadowMediaPlayer.MediaInfo(65000, 0));
            AppHost.video("Camera", video.getName());
        }
        // A second folder, so Camera is not the folders screen's only row; open() expects Camera
        // at row index 1 with this layout.
        AppHost.video("Movies", "trailer.mkv");
    }

    /** Opens Camera from the folders screen, as a user does. */
    private VideosListActivty open() throws Exception {
        MainActivity folders = AppHost.<MainActivity>launch().get();
        // Index 1 is the Camera row here; adding folders in setUp can change which row this click
        // opens.
        folders.recyclerView.getChildAt(1).findViewById(R.id.layout_item).performClick();
        Intent intent = shadowOf(folders).getNextStartedActivity();
        // As in the settings test, the videos screen is built from the started intent, so it
        // receives whatever extras the folder click put on it.
        VideosListActivty screen = Robolectric.buildActivity(VideosListActivty.class, intent).setup().get();
        AppHost.idle();
        return screen;
    }

    private static List<String> names(VideosListActivty screen) {
        return AppHost.column(screen.recyclerView, R.id.fileName_list);
    }

    private static View row(VideosListActivty screen, int position) {
        // column() is called first so that rows are laid out. getChildAt counts only attached
        // children, so position refers to a row on screen.
        AppHost.column(screen.recyclerView, R.id.fileName_list);
        return screen.recyclerView.getChildAt(position);
    }

    private static VideoStanderd player(VideosListActivty screen, int position) {
        return row(screen, position).findViewById(R.id.myVideo_list);
    }

    private static void popup(VideosListActivty screen, int position, int item) {
        row(screen, position).findViewById(R.id.buttonViewOption_list).performClick();
        PopupMenu popup = ShadowPopupMenu.getLatestPopupMenu();
        // The popup is never shown; its listener is called directly with the chosen item, just as
        // a tap on that item would call it.
        shadowOf(popup).getOnMenuItemClickListener().onMenuItemClick(popup.getMenu().findItem(item));
    }

    private static SearchView search(VideosListActivty screen) {
        androidx.appcompat.widget.Toolbar toolbar = screen.findViewById(R.id.tool);
        // The SearchView is the action view of the toolbar's search item, so tests type into it
        // with setQuery.
        return (SearchView) toolbar.getMenu().findItem(R.id.menu_search).getActionView();
    }

    /** The device shows the player's surface and starts rendering, as a real screen would. */
    private static void render(VideoStanderd player) throws InterruptedException {
        // Calls the listener directly with the surface a laid-out TextureView would report; 160x90
        // is just a size for it.
        player.textureView.getSurfaceTextureListener().onSurfaceTextureAvailable(new SurfaceTexture(0), 160, 90);
        AppHost.settle();
        // The tests expect STATE_PLAYING only after this info event, which is sent by hand once
        // settle has let preparation run.
        player.onInfo(MediaPlayer.MEDIA_INFO_VIDEO_RENDERING_START, 0);
    }

    @Test
    public void rowClickPlaysTheVideoInlineAndGoesOnToTheNextWhenItEnds() throws Exception {
        VideosListActivty screen = open();
        VideoStanderd first = player(screen, 0);

        // Clicking the row's container makes this row's player the current Jzvd and loads the
        // row's own file into it.
        row(screen, 0).findViewById(R.id.Itemcontainer_list).performClick();
        assertSame(first, Jzvd.CURRENT_JZVD);
        assertEquals(birthday.getAbsolutePath(), first.jzDataSource.getCurrentUrl());
        render(first);
        // The MediaPlayer inside JZMediaSystem must report playing, not just the player's state
        // field.
        assertTrue(((JZMediaSystem) first.mediaInterface).mediaPlayer.isPlaying());
        assertEquals(Jzvd.STATE_PLAYING, first.state);

        // When a video finishes, the same player view loads the next row's file, so CURRENT_JZVD
        // is unchanged and the state goes back to PREPARING.
        first.onAutoCompletion();
        assertSame(first, Jzvd.CURRENT_JZVD);
        assertEquals(beach.getAbsolutePath(), first.jzDataSource.getCurrentUrl());
        assertEquals(Jzvd.STATE_PREPARING, first.state);

        // beach is the last row, so a second completion has nothing to go on to: the player keeps
        // beach and ends in STATE_AUTO_COMPLETE.
        first.onAutoCompletion();
        assertEquals(beach.getAbsolutePath(), first.jzDataSource.getCurrentUrl());
        assertEquals(Jzvd.STATE_AUTO_COMPLETE, first.state);
    }

    @Test
    public void withSingleVideoOnTheEndOfAVideoStopsThere() throws Exception {
        // single_video is written to MyPref before open(), just as the settings checkbox would
        // leave it.
        AppHost.app().getSharedPreferences("MyPref", 0).edit().putBoolean("single_video", true).commit();
        VideosListActivty screen = open();
        VideoStanderd first = player(screen, 0);
        row(screen, 0).findViewById(R.id.Itemcontainer_list).performClick();

        // With single video on, the first completion must not load beach; birthday stays loaded in
        // STATE_AUTO_COMPLETE.
        first.onAutoCompletion();

        assertEquals(birthday.getAbsolutePath(), first.jzDataSource.getCurrentUrl());
        assertEquals(Jzvd.STATE_AUTO_COMPLETE, first.state);
    }

    @Test
    public void rowsShowNameSizeResolutionDurationAndSetUpTheirPlayer() throws Exception {
        VideosListActivty screen = open();

        assertEquals(Arrays.asList("birthday.mp4", "beach.mp4"), names(screen));
        assertEquals(Arrays.asList("1.5KB", "1.5KB"), AppHost.column(screen.recyclerView, R.id.video_title_list));
        assertEquals(Arrays.asList("1280x720", "1280x720"), AppHost.column(screen.recyclerView, R.id.NextText_list));
        assertEquals(Arrays.asList("00:01:05", "00:01:05"), AppHost.column(screen.recyclerView, R.id.videoTime_list));
        TextView name = row(screen, 1).findViewById(R.id.fileName_list);
        assertEquals(screen.getColor(2131034478), name.getCurrentTextColor());
        assertEquals(beach.getAbsolutePath(), player(screen, 1).jzDataSource.getCurrentUrl());
        assertEquals("beach.mp4", player(screen, 1).jzDataSource.title);
        // A Glide custom view target tag on the thumbnail shows that a Glide load was started for
        // it; the image itself is not checked.
        assertNotNull(row(screen, 1).findViewById(R.id.video_thumbnail_list).getTag(com.bumptech.glide.R.id.glide_custom_view_target_tag));
    }

    @Test
    public void sizeTextIsInBytesKilobytesOrMegabytes() throws Exception {
        AppHost.video("Camera", "tiny.mp4", 512);
        // 5 * 1024 * 1024 / 2 = 2621440 bytes, and 2621440 / 1048576 = 2.5, so it shows as 2.5MB;
        // the 512-byte file stays in bytes as 512.0B.
        AppHost.video("Camera", "long.mp4", 5 * 1024 * 1024 / 2);
        VideosListActivty screen = open();

        // The two new files come after the two from setUp, in the order they were added.
        assertEquals(Arrays.asList("1.5KB", "1.5KB", "512.0B", "2.5MB"), AppHost.column(screen.recyclerView, R.id.video_title_list));
    }

    @Test
    public void gridToggleIsStoredAndTheIconFollows() throws Exception {
        VideosListActivty screen = open();
        // The grid or list choice is kept in MyPrefNew, a separate file from the MyPref options.
        SharedPreferences prefs = screen.getSharedPreferences("MyPrefNew", 0);

        shadowOf(screen).clickMenuItem(R.id.menu_media_browser_toggle_view);
        // The menu is rebuilt so that the toggle icon read below reflects the new layout.
        screen.invalidateOptionsMenu();
        AppHost.idle();
        assertTrue(screen.recyclerView.getLayoutManager() instanceof GridLayoutManager);
        // type 0 goes with the grid layout and 1 with the list, and grid rows carry R.id.fileName
        // rather than fileName_list.
        assertEquals(0, prefs.getInt("type", -1));
        assertEquals(R.mipmap.grid_menu, AppHost.iconOf(((androidx.appcompat.widget.Toolbar) screen.findViewById(R.id.tool))
                .getMenu().findItem(R.id.menu_media_browser_toggle_view)));
        assertEquals(Arrays.asList("birthday.mp4", "beach.mp4"), AppHost.column(screen.recyclerView, R.id.fileName));

        shadowOf(screen).clickMenuItem(R.id.menu_media_browser_toggle_view);
        assertFalse(screen.recyclerView.getLayoutManager() instanceof GridLayoutManager);
        assertEquals(1, prefs.getInt("type", -1));
        // Going back to the list also leaves menu_item false in MyPrefNew.
        assertFalse(prefs.getBoolean("menu_item", true));
    }

    @Test
    public void searchKeepsTheVideosWhosePathContainsTheTextInAnyCase() throws Exception {
        VideosListActivty screen = open();
        SearchView search = search(screen);

        // The filter's own thread leaves the rows shown alone; only its result on the UI thread swaps them.
        new VideoFilter(screen.recyclerListAdapter).performFiltering("beach");
        assertEquals(2, screen.recyclerListAdapter.getItemCount());

        search.setQuery("beach", false);
        // settle is used rather than idle because filtering runs on the filter's own thread before
        // the UI thread swaps the rows.
        AppHost.settle();
        assertEquals(Collections.singletonList("beach.mp4"), names(screen));

        // The query in upper case gives the same single row, so matching ignores case.
        search.setQuery("BEACH", false);
        AppHost.settle();
        assertEquals(Collections.singletonList("beach.mp4"), names(screen));

        // An empty query brings back every video, in its original order.
        search.setQuery("", false);
        AppHost.settle();
        assertEquals(Arrays.asList("birthday.mp4", "beach.mp4"), names(screen));
    }

    @Test
    public void sortReverseByDateAndRefreshReorderTheRows() throws Exception {
        VideosListActivty screen = open();

        // Name ascending puts beach before birthday, and descending turns that round.
        shadowOf(screen).clickMenuItem(R.id.media_browser_sort_by_name_asc);
        assertEquals(Arrays.asList("beach.mp4", "birthday.mp4"), names(screen));
        shadowOf(screen).clickMenuItem(R.id.media_browser_sort_by_name_dec);
        assertEquals(Arrays.asList("birthday.mp4", "beach.mp4"), names(screen));
        // Sorting by date gives birthday first for these two files.
        shadowOf(screen).clickMenuItem(R.id.media_browser_sort_by_date);
        assertEquals(Arrays.asList("birthday.mp4", "beach.mp4"), names(screen));

        // Refreshing is switched on by hand so the test can see the refresh item switch it off
        // within 500 ms of looper time.
        screen.swipeRefreshLayout.setRefreshing(true);
        shadowOf(screen).clickMenuItem(R.id.media_browser_refresh);
        AppHost.idleFor(Duration.ofMillis(500));
        assertFalse(screen.swipeRefreshLayout.isRefreshing());
    }

    @Test
    public void renameFromThePopupRenamesTheFileAndTheRestartedFoldersScreenHasIt() throws Exception {
        VideosListActivty screen = open();
        // Row 1 is beach.mp4, so the rename dialog starts with that name.
        popup(screen, 1, R.id.rename_option);
        EditText name = AppHost.inDialog(EditText.class);
        assertEquals("beach.mp4", name.getText().toString());

        name.setText("sea.mp4");
        AppHost.clickYes();

        // The rename is checked three ways: on disk, by the toast, and in the folders screen the
        // videos screen starts next. That screen's Camera folder (index 1) must list sea.mp4 and
        // not beach.mp4. The order of the two videos is not fixed, so both paths are collected.
        assertTrue(new File(beach.getParentFile(), "sea.mp4").exists());
        assertEquals("File renamed...", ShadowToast.getTextOfLatestToast());
        Intent restart = shadowOf(screen).getNextStartedActivity();
        MainActivity folders = Robolectric.buildActivity(MainActivity.class, restart).setup().get();
        // Reads exactly two videos, so the folders screen must still show two entries in Camera
        // after the rename.
        List<String> paths = Arrays.asList(folders.folders.get(1).getVideos().get(0).getPath(),
                folders.folders.get(1).getVideos().get(1).getPath());
        assertTrue(paths.toString(), paths.contains(new File(beach.getParentFile(), "sea.mp4").getAbsolutePath()));
        assertFalse(paths.contains(beach.getAbsolutePath()));
    }

    @Test
    public void renameOntoAnExistingFileIsRefused() throws Exception {
        VideosListActivty screen = open();
        popup(screen, 1, R.id.rename_option);
        // birthday.mp4 already exists, so this rename must keep beach, show the refusal toast and
        // start no folders screen.
        AppHost.inDialog(EditText.class).setText("birthday.mp4");

        AppHost.clickYes();

        assertEquals("File all ready created...", ShadowToast.getTextOfLatestToast());
        assertTrue(beach.exists());
        assertNull(shadowOf(screen).getNextStartedActivity());
    }

    @Test
    public void infoShowsTheVideosDetails() throws Exception {
        VideosListActivty screen = open();

        popup(screen, 1, R.id.info_option);

        View info = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        assertEquals("beach.mp4", ((TextView) info.findViewById(R.id.textVideoTitle)).getText().toString());
        assertEquals(beach.getPath(), ((TextView) info.findViewById(R.id.textVideoPath)).getText().toString());
        // In this dialog textVideoName holds the size text and textVideoSize holds the resolution.
        assertEquals("1.5KB", ((TextView) info.findViewById(R.id.textVideoName)).getText().toString());
        // Only the shape of the modified time is checked (two digits, two digits, four digits,
        // then a time), because the file's time depends on when the test made it.
        assertTrue(((TextView) info.findViewById(R.id.textVideoModified)).getText().toString()
                .matches("\\d\\d-\\d\\d-\\d{4}, \\d\\d:\\d\\d:\\d\\d"));
        assertEquals("1280x720", ((TextView) info.findViewById(R.id.textVideoSize)).getText().toString());
        assertEquals("00:01:05", ((TextView) info.findViewById(R.id.textVideoDuration)).getText().toString());
    }

    @Test
    public void shareOffersTheFileThroughTheFileProvider() throws Exception {
        VideosListActivty screen = open();

        popup(screen, 1, R.id.share_option);

        // The started intent carries the share intent in EXTRA_INTENT, as a chooser does.
        Intent share = shadowOf(screen).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        Uri stream = share.getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals("content", stream.getScheme());
        // A content URI under this authority, rather than a file path, is what other apps receive.
        assertEquals("elrerex.hdvideoplayer.provider", stream.getAuthority());
        assertTrue(stream.getPath().endsWith("/Camera/beach.mp4"));
    }

    @Test
    public void deleteRemovesTheMediaStoreRowAndExactlyThatRow() throws Exception {
        VideosListActivty screen = open();
        popup(screen, 1, R.id.delete_option);

        AppHost.clickYes();

        assertEquals(Collections.singletonList("birthday.mp4"), names(screen));
        assertEquals("Video delete successfully", ShadowToast.getTextOfLatestToast());
        // Queries by the exact DATA path, so a wrong row deleted, or a row left behind, both fail
        // the count.
        try (android.database.Cursor rows = screen.getContentResolver().query(MediaStore.Video.Media.EXTERNAL_CONTENT_URI,
                null, MediaStore.Video.Media.DATA + "=?", new String[]{beach.getAbsolutePath()}, null)) {
            assertEquals(0, rows.getCount());
        }
    }

    @Test
    public void aVideoDeletedWhileSearchingStaysGoneWhenTheSearchIsCleared() throws Exception {
        VideosListActivty screen = open();
        SearchView search = search(screen);
        search.setQuery("beach", false);
        AppHost.settle();
        // While filtered, beach is row 0. Deleting it must also drop it from the full list that
        // clearing the search brings back.
        popup(screen, 0, R.id.delete_option);
        AppHost.clickYes();

        search.setQuery("", false);
        AppHost.settle();

        assertEquals(Collections.singletonList("birthday.mp4"), names(screen));
    }

    @Test
    public void deleteOfAVideoTheMediaStoreNoLongerHasChangesNothing() throws Exception {
        VideosListActivty screen = open();
        popup(screen, 1, R.id.delete_option);
        // Every media store row is removed before confirming, so the delete finds no row; the list
        // keeps both videos and no toast appears.
        screen.getContentResolver().delete(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, null, null);

        AppHost.clickYes();

        assertEquals(Arrays.asList("birthday.mp4", "beach.mp4"), names(screen));
        // A null latest toast means no toast was shown at all during this test.
        assertNull(ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void backClosesThePlayerFirstThenTheScreen() throws Exception {
        VideosListActivty screen = open();
        row(screen, 0).findViewById(R.id.Itemcontainer_list).performClick();

        // The first back only releases the player (CURRENT_JZVD becomes null) and keeps the screen
        // open.
        screen.onBackPressed();
        assertNull(Jzvd.CURRENT_JZVD);
        assertFalse(screen.isFinishing());

        // With no player left, the second back finishes the screen.
        screen.onBackPressed();
        assertTrue(screen.isFinishing());
    }

    @Test
    public void losingFocusPausesThePlayerOrStopsItWithBackgroundPlayOn() throws Exception {
        VideosListActivty screen = open();
        VideoStanderd first = player(screen, 0);
        row(screen, 0).findViewById(R.id.Itemcontainer_list).performClick();
        render(first);

        // Without background play, losing focus pauses the player and keeps it current.
        screen.onWindowFocusChanged(false);
        assertSame(first, Jzvd.CURRENT_JZVD);
        assertEquals(Jzvd.STATE_PAUSE, first.state);

        // With the static backgroundPlay flag set, the same focus loss releases the current player
        // instead.
        VideosListActivty.backgroundPlay = true;
        screen.onWindowFocusChanged(false);
        assertNull(Jzvd.CURRENT_JZVD);
    }

    @Test
    public void aPlayingRowScrolledAwayStopsItsPlayer() throws Exception {
        // Twelve more clips make 14 rows, far more than fit in the 300-pixel height used below.
        for (int i = 0; i < 12; i++) {
            AppHost.video("Camera", "clip" + i + ".mp4");
        }
        VideosListActivty screen = open();
        row(screen, 0).findViewById(R.id.Itemcontainer_list).performClick();
        assertSame(player(screen, 0), Jzvd.CURRENT_JZVD);

        // Scrolling to the last position (13) and laying out at 1080x300 detaches row 0, which
        // must release the player that was playing there.
        screen.recyclerView.scrollToPosition(13);
        screen.recyclerView.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.EXACTLY));
        screen.recyclerView.layout(0, 0, 1080, 300);

        assertNull(Jzvd.CURRENT_JZVD);
    }

    @Test
    public void settingsAndMoreAppsItemsStartTheirScreens() throws Exception {
        VideosListActivty screen = open();

        shadowOf(screen).clickMenuItem(R.id.media_browser_setting);
        assertEquals(SettingActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());

        shadowOf(screen).clickMenuItem(R.id.more_apps);
        assertEquals(Intent.ACTION_VIEW, shadowOf(screen).getNextStartedActivity().getAction());

        // checkActivities(true) makes startActivity fail for intents that no activity resolves, so
        // the second more_apps click takes the no-Play-Store branch and shows its toast.
        shadowOf(AppHost.app()).checkActivities(true);
        shadowOf(screen).clickMenuItem(R.id.more_apps);
        assertEquals("You don't have Google Play installed", ShadowToast.getTextOfLatestToast());
    }
}

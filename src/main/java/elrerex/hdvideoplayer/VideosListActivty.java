/*
 * Lists the videos of one folder in a RecyclerView, either as a one-column list or a two-column
 * grid. The layout choice is kept in the MyPrefNew preferences under type and menu_item. Each
 * row's popup menu goes through handleItemClick to play, rename, inspect, share or delete the
 * file. Dialog buttons are handled by listener objects that call back into public methods here,
 * such as renameVideo. File changes are followed by media scanner broadcasts and adapter
 * refreshes. The options menu sorts the folder's videos in place, toggles the layout, refreshes,
 * and opens settings after copying the playback flags into SettingActivity.
 */
package elrerex.hdvideoplayer;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.SubMenu;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.view.animation.LayoutAnimationController;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.PopupMenu;
import android.widget.SearchView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.content.FileProvider;
import androidx.core.view.MenuItemCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

import cn.jzvd.Jzvd;

import androidx.annotation.NonNull;
import elrerex.hdvideoplayer.folder.CancelDialogListener;
import elrerex.hdvideoplayer.folder.DeleteVideoListener;
import elrerex.hdvideoplayer.folder.DismissDialogListener;
import elrerex.hdvideoplayer.folder.FolderAdapter;
import elrerex.hdvideoplayer.folder.FolderItem;
import elrerex.hdvideoplayer.folder.NoOpDialogListener;
import elrerex.hdvideoplayer.folder.RecyclerTouchListener;
import elrerex.hdvideoplayer.folder.RenameVideoListener;
import elrerex.hdvideoplayer.folder.SearchQueryListener;
import elrerex.hdvideoplayer.folder.ThemedActivity;
import elrerex.hdvideoplayer.folder.VideoItem;
import elrerex.hdvideoplayer.folder.VideoLetterComparator;
import elrerex.hdvideoplayer.folder.VideoListAdapter;
import elrerex.hdvideoplayer.folder.VideoMenuItemListener;
import elrerex.hdvideoplayer.folder.VideoNameComparator;
import elrerex.hdvideoplayer.util.AdManager;
import elrerex.hdvideoplayer.ads.BannerHelper;
import elrerex.hdvideoplayer.util.TypefaceSpan;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;

/**
 * Lists the videos of one folder. The folder, list, adapter, text colour and flags come from
 * statics that setSession must fill before start. onCreate dereferences folder, so it must not be
 * null.
 */
public class VideosListActivty extends ThemedActivity {
    public static final boolean debugMode = false;
    public static FolderAdapter folderAdapter;
    public static ArrayList<VideoItem> videoList;
    public static FolderItem folder;
    public static boolean backgroundPlay, singleVideo;
    public static int textColor;
    public RecyclerView recyclerView;
    public LinearLayoutManager listLayoutManager;
    public GridLayoutManager gridLayoutManager;
    public VideoListAdapter recyclerListAdapter;
    public Dialog dialog;
    /**
     * renameSuccess keeps the result of the last rename. gridMode mirrors the menu_item preference
     * and decides which icon the layout toggle shows.
     */
    public boolean renameSuccess, gridMode, adsEnabled = true;
    public SwipeRefreshLayout swipeRefreshLayout;
    public TextView txtEmptyView;
    public CoordinatorLayout coordinatorLayout;
    public SharedPreferences sharedPreferences;
    public SharedPreferences.Editor editor;
    public TextView textHeading;
    public TextView textLabel;
    public InterstitialAd interstitialAd, secondInterstitialAd;
    public AdRequest adRequest, secondAdRequest;
    /**
     * 1 means list and 0 means grid, as stored under the type key; any other stored value leaves
     * setupList without an adapter.
     */
    public int itemType;

    /**
     * Only references are stored, so later changes the caller makes to the same list or adapter
     * objects are visible here.
     */
    public static void setSession(FolderItem folder, ArrayList<VideoItem> videosList
            , FolderAdapter folderAdapter, int textColor, boolean backgroundPlay, boolean singleVideo) {
        VideosListActivty.folder = folder;
        VideosListActivty.videoList = videosList;
        VideosListActivty.folderAdapter = folderAdapter;
        VideosListActivty.textColor = textColor;
        VideosListActivty.backgroundPlay = backgroundPlay;
        VideosListActivty.singleVideo = singleVideo;
    }

    /**
     * Each call builds its own SimpleDateFormat, so no formatter state is shared between calls.
     * Example: 0 ms formats as 01-01-1970, 00:00:00 when the default time zone is UTC.
     */
    private String formatDate(long miliSec) {
        SimpleDateFormat simple = new SimpleDateFormat("dd-MM-yyyy, HH:mm:ss");
        Calendar cal = Calendar.getInstance();
        cal.setTimeInMillis(miliSec);
        return simple.format(cal.getTime());
    }

    /**
     * Deletes the MediaStore row whose _data column equals the file's absolute path, asks the
     * adapter to refresh, then broadcasts a scan of that path. Before KitKat it broadcasts a
     * whole-storage MEDIA_MOUNTED instead and shows a toast.
     */
    private void deleteFromMediaStore(Context context, File file) {
        context.getContentResolver().delete(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, "_data=?", new String[]{file.getAbsolutePath()});
        recyclerListAdapter.stopRefreshDelayed();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            Intent intent = new Intent("android.intent.action.MEDIA_SCANNER_SCAN_FILE");
            Uri contentUri = Uri.fromFile(file);
            intent.setData(contentUri);
            sendBroadcast(intent);
        } else {
            sendBroadcast(new Intent("android.intent.action.MEDIA_MOUNTED", Uri.parse("file://" + Environment.getExternalStorageDirectory())));
            Toast.makeText(this, "Media Scanner Triggered...", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Spans the whole title with a gray colour and the mlight font; the font asset is loaded again
     * on every call.
     */
    private void tintMenuItem(MenuItem item) {
        Typeface typeface = Typeface.createFromAsset(getAssets(), "mlight.ttf");
        SpannableString value = new SpannableString(item.getTitle());
        value.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.theme_color_graythree)), 0, value.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        value.setSpan(new TypefaceSpan("", typeface), 0, value.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        item.setTitle(value);
    }

    private void setupSearch(SearchView searchView) {
        searchView.setOnQueryTextListener(new SearchQueryListener(this));
    }

    /**
     * Static so other activities can reuse it; the mbold asset is loaded again on every call.
     */
    public static void applyBoldFont(TextView propertyView, Activity activity) {
        Typeface typeface = Typeface.createFromAsset(activity.getAssets(), "mbold.ttf");
        propertyView.setTypeface(typeface);
    }

    private void playVideo(VideoListAdapter.VideoViewHolder holder, VideoItem videoItem, File video, int position, ArrayList<VideoItem> videoItems, boolean singleVideo) {
        recyclerListAdapter.playVideo(holder, videoItem, video, videoItems, position, singleVideo);
    }

    /**
     * Only when File.renameTo succeeds does it touch the media store and refresh both the video
     * adapter and the folder adapter; a failed rename returns false with no other effect.
     */
    private boolean renameFile(Context context, File from, File to) {
        if (from.renameTo(to)) {
            scanFile(context, from);
            deleteFromMediaStore(context, to);
            recyclerListAdapter.stopRefreshDelayed();
            folderAdapter.notifyDataSetChanged();
            return true;
        }
        return false;
    }

    /**
     * Same version split as deleteFromMediaStore, except that the adapter refresh is requested
     * only on the KitKat branch.
     */
    private void scanFile(Context context, File file) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            Intent intent = new Intent("android.intent.action.MEDIA_SCANNER_SCAN_FILE");
            Uri contentUri = Uri.fromFile(file);
            intent.setData(contentUri);
            recyclerListAdapter.stopRefreshDelayed();
            sendBroadcast(intent);
        } else {
            sendBroadcast(new Intent("android.intent.action.MEDIA_MOUNTED", Uri.parse("file://" + Environment.getExternalStorageDirectory())));
            Toast.makeText(this, "Media Scanner Triggered...", Toast.LENGTH_SHORT).show();
        }
    }

    private void showRenameDialog(File file) {
        System.out.println("4 :" + file.getParent());
        System.out.println("5 :" + file.getName());
        // The file must have a parent path, because new File((String) null) throws
        // NullPointerException.
        File actualParentFile = new File(file.getParent());
        final String actualoldFile = file.getName();
        AlertDialog.Builder alert = new AlertDialog.Builder(this);
        final EditText editText = new EditText(this);
        alert.setTitle("Rename");
        alert.setView(editText);
        // Prefills the box with the current name, extension included.
        editText.setText(actualoldFile);
        // The listener receives the EditText itself rather than a copy of its current text,
        // together with the parent directory and the old name.
        alert.setPositiveButton("Yes", new RenameVideoListener(this, actualParentFile, actualoldFile, editText));
        alert.setNegativeButton("Cancel", new DismissDialogListener(this));
        alert.show();
    }

    /**
     * type defaults to 1, so a first run shows the list. Both branches build the same adapter and
     * differ only in the layout manager.
     */
    private void setupList() {
        itemType = sharedPreferences.getInt("type", 1);
        if (itemType == 1) {
            recyclerListAdapter = new VideoListAdapter(this, folder, swipeRefreshLayout, itemType, textColor, singleVideo);
            recyclerView.setLayoutManager(listLayoutManager);
            recyclerView.setAdapter(recyclerListAdapter);
            recyclerListAdapter.setActivity(this);
        } else if (itemType == 0) {
            recyclerListAdapter = new VideoListAdapter(this, folder, swipeRefreshLayout, itemType, textColor, singleVideo);
            recyclerView.setLayoutManager(gridLayoutManager);
            recyclerView.setAdapter(recyclerListAdapter);
            recyclerListAdapter.setActivity(this);
        }
        // Attached once here; onOptionsItemSelected swaps adapters without adding another
        // listener.
        recyclerView.addOnChildAttachStateChangeListener(new RecyclerTouchListener(this));
    }

    /**
     * A loaded ad is shown; an unloaded one starts loading so a later call can show it; with no ad
     * object, nothing happens.
     */
    private void showAd() {
        if (interstitialAd != null && interstitialAd.isLoaded()) {
            interstitialAd.show();
        } else if (interstitialAd != null) {
            interstitialAd.loadAd(adRequest);
        }
    }

    /**
     * Tints every submenu item first and then the parent item itself; this reaches only one level
     * of nesting.
     */
    public void tintMenu(Menu menu) {
        for (int i = 0; i < menu.size(); i++) {
            MenuItem item = menu.getItem(i);
            SubMenu subMenu = item.getSubMenu();
            if (subMenu != null && subMenu.size() > 0) {
                for (int j = 0; j < subMenu.size(); j++) {
                    tintMenuItem(subMenu.getItem(j));
                }
            }
            tintMenuItem(item);
        }
    }

    /**
     * The menu is inflated for any row, but the listener is set and the popup shown only when
     * videoItem is non-null.
     */
    public void showItemPopup(View v, File video, VideoItem videoItem, int position, VideoListAdapter.VideoViewHolder holder, ArrayList<VideoItem> videoItems, boolean singleVideo) {
        PopupMenu popup = new PopupMenu(this, v);
        popup.getMenuInflater().inflate(R.menu.main, popup.getMenu());
        if (videoItem != null) {
            popup.setOnMenuItemClickListener(new VideoMenuItemListener(this, position, video, videoItem, holder, videoItems, singleVideo));
            popup.show();
        }
    }

    /**
     * Applies the bold font only to the first child TextView whose text equals the toolbar title.
     * The title must already be set, as onCreate does before calling this, or no child matches.
     */
    public void applyToolbarFont(Toolbar toolbar, Activity activity) {
        for (int i = 0; i < toolbar.getChildCount(); i++) {
            View propertyView = toolbar.getChildAt(i);
            if (propertyView instanceof TextView) {
                TextView toolbarText = (TextView) propertyView;
                if (toolbarText.getText().equals(toolbar.getTitle())) {
                    applyBoldFont(toolbarText, activity);
                    break;
                }
            }
        }
    }

    /**
     * getUriForFile throws IllegalArgumentException if the authority string does not match a
     * declared provider or the file lies outside its configured paths.
     */
    public void shareFile(File file) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("video/*");
        Uri uri =
                FileProvider.getUriForFile(this, "elrerex.hdvideoplayer.provider", file);
        intent.putExtra(Intent.EXTRA_STREAM, uri);
        startActivity(Intent.createChooser(intent, "Share Video"));
    }

    /**
     * Nothing is deleted here; Yes hands the file and its row position to DeleteVideoListener, and
     * Cancel goes to CancelDialogListener.
     */
    public void confirmDelete(File file, int position) {
        AlertDialog.Builder alert = new AlertDialog.Builder(this);
        alert.setMessage("Are you sure want to delete ?");
        alert.setPositiveButton("Yes", new DeleteVideoListener(this, file, position));
        alert.setNegativeButton("Cancel", new CancelDialogListener(this));
        alert.create().show();
    }

    /**
     * Title and path come from the File, while name, size and duration come from the VideoItem and
     * appear as it formats them. The modification time goes through formatDate.
     */
    public void showInfo(File file, VideoItem videoItem) {
        AlertDialog.Builder alert = new AlertDialog.Builder(this);
        LayoutInflater inflater = LayoutInflater.from(this);
        View view = inflater.inflate(R.layout.dialog_video_info, null);
        TextView videoTitle = view.findViewById(R.id.textVideoTitle);
        videoTitle.setText(file.getName());
        TextView videoPath = view.findViewById(R.id.textVideoPath);
        videoPath.setText(file.getPath());
        TextView videoName = view.findViewById(R.id.textVideoName);
        videoName.setText(videoItem.getTitle());
        TextView videoModified = view.findViewById(R.id.textVideoModified);
        videoModified.setText(formatDate(file.lastModified()));
        TextView videoSize = view.findViewById(R.id.textVideoSize);
        videoSize.setText(videoItem.getSize());
        TextView videoDuration = view.findViewById(R.id.textVideoDuration);
        videoDuration.setText(videoItem.getDuration());
        alert.setView(view);
        alert.setPositiveButton("Okay", new NoOpDialogListener(this));
        alert.show();
    }

    /**
     * Example: renaming a.mp4 to b.mp4 in a directory d checks d/b.mp4 first; if it exists, only
     * the toast appears. Otherwise the result is toasted and MainActivity is restarted with
     * CLEAR_TASK and CLEAR_TOP after setFirstRun(false), whether or not the rename worked.
     */
    @SuppressLint("WrongConstant")
    public void renameVideo(File actualParentFile, String actualoldFile, String newFileName) {
        File from = new File(actualParentFile, actualoldFile);
        File to = new File(actualParentFile, newFileName);
        if (to.exists()) {
            Toast.makeText(this, "File all ready created...", Toast.LENGTH_SHORT).show();
            return;
        }
        renameSuccess = renameFile(this, from, to);
        Toast.makeText(this, renameSuccess ? "File renamed..." : "File not renamed...", Toast.LENGTH_SHORT).show();
        Intent startInstance = new Intent(this, MainActivity.class);
        startInstance.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startInstance.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        MainActivity.setFirstRun(false);
        startActivity(startInstance);
    }

    /**
     * Returns true for the five popup ids handled here and false for any other id, so the popup
     * treats that click as unhandled.
     */
    public boolean handleItemClick(MenuItem item, int position, File video, VideoItem videoItem, VideoListAdapter.VideoViewHolder holder, ArrayList<VideoItem> videoItems, boolean singleVideo) {
        switch (item.getItemId()) {
            case R.id.play_option:
                playVideo(holder, videoItem, video, position, videoItems, singleVideo);
                return true;
            case R.id.rename_option:
                showRenameDialog(video);
                return true;
            case R.id.info_option:
                showInfo(video, videoItem);
                return true;
            case R.id.share_option:
                shareFile(video);
                return true;
            case R.id.delete_option:
                confirmDelete(video, position);
                return true;
        }
        return false;
    }

    @Override
    public void onBackPressed() {
        // Back goes to the player first; the activity finishes only when that returns false.
        if (Jzvd.backPress())
            Jzvd.backPress();
        else
            finish();
    }

    @Override
    public void onCreate(@NonNull Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.content_videolist);
        recyclerView = findViewById(R.id.list_video);
        recyclerView.setHasFixedSize(true);
        listLayoutManager = new LinearLayoutManager(this);
        coordinatorLayout = findViewById(R.id.rootLayout);
        swipeRefreshLayout = findViewById(R.id.pull_to_refresh);
        // The grid uses two columns.
        gridLayoutManager = new GridLayoutManager(this, 2);
        sharedPreferences = getSharedPreferences("MyPrefNew", Context.MODE_PRIVATE);
        editor = sharedPreferences.edit();
        // Restores the layout chosen last time; it defaults to list when menu_item was never
        // written.
        gridMode = sharedPreferences.getBoolean("menu_item", false);
        editor.commit();
        // The native ad is requested only when the screen opens in grid mode.
        if (gridMode) {
            BannerHelper.showNativeAd(this, findViewById(R.id.native_base));
        }
        LayoutAnimationController animation = AnimationUtils.loadLayoutAnimation(this, R.anim.layout_animation_slide_right);
        recyclerView.setLayoutAnimation(animation);
        Toolbar toolbar = findViewById(R.id.tool);
        // A folder named "0" is titled Internal Memory, and any other folder shows its own name.
        String toolbarTitle = folder.getName().equals("0") ? "Internal Memory" : folder.getName();
        toolbar.setTitle(toolbarTitle);
        // applyToolbarFont finds the title view by matching text, so it must run after setTitle.
        applyToolbarFont(toolbar, this);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        AdManager.applyStatusBarColor(this, AdManager.getPrimaryColor(this));
        // Runs last because it needs swipeRefreshLayout, both layout managers and
        // sharedPreferences, all assigned above.
        setupList();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.media_browser, menu);
        SearchView searchView = (SearchView) MenuItemCompat.getActionView(menu.findItem(R.id.menu_search));
        searchView.setQueryHint("Search Media Files");
        // Looks up the SearchView's inner text field by its framework resource name so the mlight
        // font can be set on it.
        TextView searchTextView = searchView.findViewById(searchView.getContext()
                .getResources()
                .getIdentifier("android:id/search_src_text", null, null));
        searchTextView.setTypeface(Typeface.createFromAsset(getAssets(), "mlight.ttf"));
        setupSearch(searchView);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int itemId = item.getItemId();
        if (itemId == android.R.id.home) {
            finish();
        } else if (itemId == R.id.menu_media_browser_toggle_view) {
            // Toggle: list (1) becomes grid (0) and grid becomes list. Each side writes type and
            // menu_item together, then builds a new adapter for the new item type and layout
            // manager.
            if (itemType == 1) {
                editor.putInt("type", 0);
                gridMode = true;
                editor.putBoolean("menu_item", gridMode);
                editor.commit();
                item.setIcon(R.mipmap.grid_menu);
                // Read right after the commit, this yields the value just written, 0 here.
                itemType = sharedPreferences.getInt("type", 0);
                recyclerListAdapter = new VideoListAdapter(this, folder, swipeRefreshLayout, itemType, textColor, singleVideo);
                recyclerView.setLayoutManager(gridLayoutManager);
                recyclerView.setAdapter(recyclerListAdapter);
                recyclerListAdapter.setActivity(this);
            } else if (itemType == 0) {
                gridMode = false;
                editor.putBoolean("menu_item", gridMode);
                editor.putInt("type", 1);
                editor.commit();
                item.setIcon(R.mipmap.list_menu);
                itemType = sharedPreferences.getInt("type", 1);
                recyclerListAdapter = new VideoListAdapter(this, folder, swipeRefreshLayout, itemType, textColor, singleVideo);
                recyclerView.setLayoutManager(listLayoutManager);
                recyclerView.setAdapter(recyclerListAdapter);
                recyclerListAdapter.setActivity(this);
            }
        } else if (itemId == R.id.media_browser_refresh) {
            // Refresh only asks the current adapter to refresh; the folder's list is not re-read
            // here.
            recyclerListAdapter.stopRefreshDelayed();
        } else if (itemId == R.id.media_browser_sort_by_name_asc) {
            // Sorts folder.getVideos() in place; the adapter was built from folder, so
            // notifyDataSetChanged shows the new order.
            Collections.sort(folder.getVideos(), new VideoNameComparator(this));
            recyclerListAdapter.notifyDataSetChanged();
            // Of the sort options, only the ascending name sort tries to show an interstitial.
            showAd();
        } else if (itemId == R.id.media_browser_sort_by_name_dec) {
            // Reverses whatever order the list has now. It gives name-descending only after a
            // name-ascending sort; after a date sort it gives the reverse date order.
            Collections.reverse(folder.getVideos());
            recyclerListAdapter.notifyDataSetChanged();
        } else if (itemId == R.id.media_browser_sort_by_date) {
            Collections.sort(folder.getVideos(), new VideoLetterComparator(this));
            recyclerListAdapter.notifyDataSetChanged();
        } else if (itemId == R.id.media_browser_setting) {
            // SettingActivity reads statics, so setSettings must run before startActivity;
            // creating the intent first does not matter.
            Intent intent = new Intent(this, SettingActivity.class);
            // Argument order maps textColor to the status colour, 0 to the list colour,
            // backgroundPlay to the notify box, and singleVideo to the second box.
            SettingActivity.setSettings(textColor, 0, backgroundPlay, singleVideo);
            startActivity(intent);
        } else if (itemId == R.id.more_apps) {
            // Opens the developer page through ACTION_VIEW; when no app can handle it, the
            // ActivityNotFoundException becomes a long toast.
            try {
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/developer?id=Sample+Studio")));
            } catch (ActivityNotFoundException e) {
                Toast.makeText(this, "You don't have Google Play installed", Toast.LENGTH_LONG).show();
            }
        }
        // Every branch falls through to super, so the method returns the base class result even
        // for ids handled above.
        return super.onOptionsItemSelected(item);
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        // The icon follows gridMode: the grid icon while in grid mode, the list icon otherwise.
        if (gridMode) {
            menu.findItem(R.id.menu_media_browser_toggle_view).setIcon(R.mipmap.grid_menu);
        } else {
            menu.findItem(R.id.menu_media_browser_toggle_view).setIcon(R.mipmap.list_menu);
        }
        // Runs on every prepare, so the spans are rebuilt each time the menu is shown.
        tintMenu(menu);
        return super.onPrepareOptionsMenu(menu);
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // On losing focus, playback pauses when backgroundPlay is false and stops when it is true.
        if (!hasFocus) {
            if (!backgroundPlay)
                Jzvd.goOnPlayOnPause();
            else
                Jzvd.releaseAllVideos();
        }
    }
}

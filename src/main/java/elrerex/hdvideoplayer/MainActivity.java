/*
 * Shows the device's videos grouped into folders and runs the folder screen's menus, renaming,
 * delete prompts and settings hand-off. On creation it reads the MyPref preferences and asks for
 * storage permission when needed. Then, either at once or from the permission callback,
 * loadVideoFolders queries MediaStore, groups rows by bucket name into FolderItem lists and binds
 * them to a FolderAdapter in list or grid layout. Menu actions sort or reverse the shared folders
 * list in place and reload the adapter, or rebuild the adapter when the layout is toggled. Static
 * fields and setters carry colours and playback options between this screen, SettingActivity and
 * VideosListActivty.
 */
package elrerex.hdvideoplayer;

import android.Manifest;
import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Color;
import android.graphics.Typeface;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.SubMenu;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.PopupMenu;
import android.widget.SearchView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.core.view.MenuItemCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.gms.ads.InterstitialAd;

import androidx.annotation.NonNull;
import elrerex.hdvideoplayer.folder.CloseDialogListener;
import elrerex.hdvideoplayer.folder.DeleteConfirmListener;
import elrerex.hdvideoplayer.folder.FolderAdapter;
import elrerex.hdvideoplayer.folder.FolderItem;
import elrerex.hdvideoplayer.folder.FolderMenuListener;
import elrerex.hdvideoplayer.folder.FolderNameComparator;
import elrerex.hdvideoplayer.folder.MainDismissListener;
import elrerex.hdvideoplayer.folder.MainSearchListener;
import elrerex.hdvideoplayer.folder.RenameFolderListener;
import elrerex.hdvideoplayer.folder.ThemedActivity;
import elrerex.hdvideoplayer.folder.VideoItem;
import elrerex.hdvideoplayer.util.TypefaceSpan;
import elrerex.hdvideoplayer.util.ActivityHolder;
import elrerex.hdvideoplayer.util.AdManager;
import elrerex.hdvideoplayer.ads.AdmobAds;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.TimeZone;

public class MainActivity extends ThemedActivity {

    public MediaMetadataRetriever metadataRetriever = new MediaMetadataRetriever();
    public static final boolean debug = false;
    public SwipeRefreshLayout swipeRefresh;
    public boolean renamed;
    /**
     * Column indexes of the MediaStore video cursor, set each time loadVideoFolders runs its
     * query.
     */
    public int dateTakenColumn;
    public int durationColumn;
    public int resolutionColumn;
    /**
     * Static flag checked in onCreate: when false, onCreate restarts the activity once through
     * initTheme and sets it back to true. renameInFolder clears it through setFirstRun.
     */
    public static boolean firstRun = true;
    /**
     * Static text and background colours shared across activities. setColor also stores color
     * under the color key, and onCreate paints mainBG with backgroundColor.
     */
    public static  int color = Color.BLACK;
    public static int backgroundColor = Color.WHITE;
    /**
     * Static options handed to SettingActivity by openSettings; their setters write them to
     * preferences under background_play and single_video.
     */
    public static boolean backgroundPlay;
    public static  boolean singleVideo;
    /**
     * Preferences file MyPref and its editor, assigned in onCreate and used by the static setters
     * below.
     */
    public static SharedPreferences preferences2 ;
    public static SharedPreferences.Editor editor;
    public InterstitialAd interstitialAd;
    /**
     * Mirrors the menu_item preference. When true, onPrepareOptionsMenu shows the grid icon and
     * onCreate loads the banner.
     */
    public boolean gridMode;
    public static MenuItem menuItem1;
    public LinearLayout layout;
    /**
     * Colour read from the color preference, defaulting to the static color, and passed to each
     * FolderAdapter.
     */
    public static int savedColor;
    /**
     * Read from background_play in onCreate and passed to VideosListActivty by openFolder,
     * together with singleVideoEnabled.
     */
    public boolean playInBackground;
    public FolderAdapter adapter;
    /**
     * Per-row scratch value written while the cursor is walked; it ends up as each VideoItem's
     * title.
     */
    public String fileSize;
    /**
     * Scratch result of the bucket-name search in loadVideoFolders; k holds the matching index.
     */
    public boolean folderFound;
    public Toolbar toolbar;
    /**
     * Passed to each FolderAdapter built here. Sort and reverse reorder it in place before
     * adapter.reload.
     */
    public ArrayList<FolderItem> folders = new ArrayList<>();
    public RecyclerView recyclerView;
    /**
     * 1 means list layout and 0 means grid layout, matching the type preference.
     */
    public int viewType;
    public boolean singleVideoEnabled;
    /**
     * Both layout managers are built once in onCreate and swapped on the RecyclerView when the
     * layout changes.
     */
    public GridLayoutManager gridLayoutManager;
    public LinearLayoutManager listLayoutManager;
    public TextView counter;
    public TextView updateSub;
    public String duration;


    /**
     * Formats a file's length with binary units and two decimals, or returns Unknown when the path
     * is not a regular file, such as a missing one. For 1536 bytes: 1536/1024 = 1.5, times 100
     * rounds to 150, and over 100 gives 1.5KB.
     */
    private String getFileSize(File f) {

        String tmp="Unknown";

        if (f.isFile()) {

                double file_size = f.length();

                if (file_size < 1024) {

                    // Below 1024 bytes the double is printed as is, so 512 bytes reads 512.0B.
                    tmp = String.valueOf(file_size) + "B";
                }
                else if (file_size >= 1024 && file_size < 1048576) {
                    double tmpSize = Math.round((file_size / 1024) * 100);
                    tmp = String.valueOf(tmpSize / 100) + "KB";
                }
                else if (file_size >= 1048576 && file_size < 1073741824) {
                    double tmpSize = Math.round((file_size / (1024 * 1024)) * 100);
                    tmp = String.valueOf(tmpSize / 100) + "MB";
                }
                else {
                    // Example: 1610612736 bytes divided by 1073741824 is 1.5, giving 1.5GB.
                    double tmpSize = Math.round((file_size / (1024 * 1024 * 1024)) * 100);
                    tmp = String.valueOf(tmpSize / 100) + "GB";
                }


            return tmp;
        }

        return tmp;

    }
    /**
     * Formats milliseconds as HH:MM:SS by reading the clock fields of a UTC calendar set to that
     * instant, so no local offset is added. 3725000 ms is 1 h 2 min 5 s, giving 01:02:05.
     */
    private String getDuration(Long milliseconds){
        Calendar dateTime = Calendar.getInstance();
        dateTime.setTimeZone(TimeZone.getTimeZone("UTC"));
        dateTime.setTimeInMillis(milliseconds);
        return String.format("%02d:%02d:%02d",dateTime.get(Calendar.HOUR_OF_DAY),dateTime.get(Calendar.MINUTE),dateTime.get(Calendar.SECOND));
    }
    /**
     * Deletes the MediaStore Files row whose DATA column equals the file's canonical path. It then
     * asks the adapter to refresh and triggers a media scan.
     */
    private void removeFileFromMediaStore(Context context, File f) {

        ContentResolver resolver = context.getContentResolver();
        Uri uri = MediaStore.Files.getContentUri("external");
        try {
            resolver.delete(uri, MediaStore.Files.FileColumns.DATA + "=?", new String[]{f.getCanonicalPath()});
        } catch (IOException e) {
            e.printStackTrace();
        }

        adapter.scheduleRefresh();

        // From KitKat on, only this one file is scanned. Older releases rescan all external
        // storage through the mounted broadcast and show a toast.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            Intent mediaScanIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
            Uri contentUri = Uri.fromFile(f);
            mediaScanIntent.setData(contentUri);
            sendBroadcast(mediaScanIntent);

        } else {
            sendBroadcast(new Intent(Intent.ACTION_MEDIA_MOUNTED, Uri.parse("file://" + Environment.getExternalStorageDirectory())));
            Toast.makeText(this,"Media Scanner Triggered...",Toast.LENGTH_SHORT).show();
        }
    }



    /**
     * Styles every top-level item and every item of a non-empty submenu, one level deep; deeper
     * submenus are not walked.
     */
    public void styleMenu(Menu m) {
        for( int i = 0; i < m.size(); i++ ) {
            MenuItem item = m.getItem(i);

            //for aapplying a font to subMenu ...
            SubMenu subMenu = item.getSubMenu();
            if (subMenu!=null && subMenu.size() >0 ) {
                for (int j=0; j < subMenu.size(); j++) {
                    MenuItem subMenuItem = subMenu.getItem(j);
                    styleMenuItem(subMenuItem);
                }
            }

            //the method we have create in activity
            styleMenuItem(item);
        }
    }

    /**
     * Loads the mlight asset font on each call. It spans the whole title with the font_color
     * colour and that typeface, replacing the item's plain title.
     */
    private void styleMenuItem(MenuItem item) {
        Typeface mlight = Typeface.createFromAsset(getAssets(),"mlight.ttf");
        SpannableString s = new SpannableString(item.getTitle());
        s.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.font_color)), 0, s.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        s.setSpan(new TypefaceSpan("", mlight), 0, s.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        item.setTitle(s);
    }


    private void setupSearch(SearchView searchView){
        searchView.setOnQueryTextListener(new MainSearchListener(this));
    }

    /**
     * Loads the mbold asset font and sets it on the given view.
     */
    public static void applyBoldFont(TextView textView, Activity activity ) {
        Typeface mbold = Typeface.createFromAsset(activity.getAssets(), "mbold.ttf");
        textView.setTypeface(mbold);
    }

    /**
     * Bolds the first toolbar child TextView whose text equals the toolbar title. onCreate calls
     * it right after setTitle so the title view holds matching text. If no child matches, nothing
     * changes.
     */
    public static void applyToolbarFont(Toolbar toolbar, Activity activity) {

        // find the child view that shows the toolbar title
        for (int i = 0; i < toolbar.getChildCount(); ++i) {
            View child = toolbar.getChildAt(i);
            if (child instanceof TextView) {
                TextView textView = (TextView) child;
                if (textView.getText().equals(toolbar.getTitle())) {
                    applyBoldFont(textView, activity);
                    break;
                }
            }
        }

    }

    /**
     * Shows a dialog prefilled with the file's last path segment. RenameFolderListener gets the
     * edit field, the parent directory and the old name, and handles the Yes button.
     */
    private void showRenameDialog(String path){
        final File file = new File(path);
        File fileParent = new File(file.getParent());
        String name = file.getName();

        AlertDialog.Builder builder = new AlertDialog.Builder(MainActivity.this);
        final EditText editText = new EditText(MainActivity.this);
        builder.setTitle("Rename");
        builder.setView(editText);
        editText.setText(name);
        builder.setPositiveButton("Yes", new RenameFolderListener(MainActivity.this, editText, fileParent, name));
        builder.setNegativeButton("Cancel", new CloseDialogListener(MainActivity.this));
        builder.show();
    }

    /**
     * Returns false straight away when File.renameTo fails, skipping all media updates. On success
     * it scans src, removes dst's MediaStore row and schedules an adapter refresh.
     */
    private boolean renameFile(final Context context, final File src, final File dst) {

        boolean ok = (src.renameTo(dst));
        if (!ok) {
            return ok;
        }

        scanFile(context, src);
        removeFileFromMediaStore(context, dst);
        adapter.scheduleRefresh();

        return true;

    }

    /**
     * Uses the same scan branches as removeFileFromMediaStore. On KitKat and later, the adapter
     * refresh is scheduled before the broadcast goes out.
     */
    private void scanFile(Context context, File file) {

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            Intent mediaScanIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
            Uri contentUri = Uri.fromFile(file);
            mediaScanIntent.setData(contentUri);
            adapter.scheduleRefresh();
            sendBroadcast(mediaScanIntent);

        } else {
            sendBroadcast(new Intent(Intent.ACTION_MEDIA_MOUNTED, Uri.parse("file://" + Environment.getExternalStorageDirectory())));
            Toast.makeText(this,"Media Scanner Triggered...",Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        ActivityHolder.activity = this;

        toolbar = findViewById(R.id.tool_bar);
        toolbar.setTitle("Folders");

        applyToolbarFont(toolbar,this);

        setupToolbar(toolbar);
        preferences2 = getSharedPreferences("MyPref",MODE_PRIVATE);

        editor = preferences2.edit();
        // Reads the saved layout flag; the banner below loads only in grid mode.
        gridMode = preferences2.getBoolean("menu_item",false);
        editor.commit() ;
    if (gridMode) {

        AdmobAds.loadBanner(this, findViewById(R.id.adds));

    }
        // Missing keys fall back to the current static values, which start as black, false and
        // false in a fresh process.
        savedColor = preferences2.getInt("color",color);
        playInBackground = preferences2.getBoolean("background_play",backgroundPlay);
        singleVideoEnabled = preferences2.getBoolean("single_video",singleVideo);


        recyclerView = findViewById(R.id.recycler_view);
        layout = findViewById(R.id.mainBG);

        recyclerView.setHasFixedSize(true);

        listLayoutManager = new LinearLayoutManager(this);
        swipeRefresh = findViewById(R.id.swipe_refresh);
        // The grid layout uses two columns.
        gridLayoutManager = new GridLayoutManager(this,2);

        layout.setBackgroundColor(backgroundColor);

        AdManager.initialize(this,AdManager.getConfig(this));

        // After a rename sets firstRun to false, the next creation finishes and restarts itself
        // once. Resetting the flag stops this from repeating on every creation.
        if (!firstRun){

            initTheme();
            firstRun = true;

        }


        // Sent before the permission check, so it goes out even when the folder load waits for
        // permission.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            Intent mediaScanIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
            sendBroadcast(mediaScanIntent);

        } else {
            sendBroadcast(new Intent(Intent.ACTION_MEDIA_MOUNTED, Uri.parse("file://" + Environment.getExternalStorageDirectory())));
            Toast.makeText(this,"Media Scanner Triggered...",Toast.LENGTH_SHORT).show();
        }

        // Runtime permissions exist only from Marshmallow on; earlier releases go straight to
        // loadVideoFolders.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {

            int readGranted = ContextCompat.checkSelfPermission(this, android.Manifest.permission.READ_EXTERNAL_STORAGE);



            // permissions are requested while storage can't be read
            if (readGranted !=PackageManager.PERMISSION_GRANTED) {


                    // Returning here leaves the folder load to onRequestPermissionsResult. If storage
                    // can be read already, folders load at once.
                    requestPermissions(
                            new String[]{android.Manifest.permission.WRITE_EXTERNAL_STORAGE, android.Manifest.permission.WRITE_SETTINGS,
                                    Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.RECORD_AUDIO, Manifest.permission.CAMERA},
                            123);
                    return;
                }


        }

        loadVideoFolders();


    }



    public static void setFirstRun(boolean run){

        firstRun=run;
    }

    /**
     * Inflates menu_main and sets the search hint and mlight font on the search field. Query
     * events go to MainSearchListener.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_main, menu);

        MenuItem searchMenuItem = menu.findItem(R.id.action_search);

        SearchView searchView = (SearchView) MenuItemCompat.getActionView(searchMenuItem);
        searchView.setQueryHint("Search Media Files");
        // The platform's search_src_text id is looked up by name because SearchView exposes no
        // getter for its text field.
        TextView searchText = searchView.findViewById(searchView.getContext().getResources().getIdentifier("android:id/search_src_text", null, null));
        searchText.setTypeface(Typeface.createFromAsset(getAssets(), "mlight.ttf"));

        setupSearch(searchView);

        return true;
    }

    /**
     * After any case, the result of super.onOptionsItemSelected is returned.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {

            case R.id.action_settings:
                openSettings();
                break;
            // Restarts the activity with its own launch intent through initTheme.
            case R.id.action_theme:
                initTheme();
                break;
            // Sorts with FolderNameComparator; action_reverse flips whatever order the list has
            // now. While storage can't be read there is no adapter to redraw.
            case R.id.action_refresh:

                Collections.sort(folders,new FolderNameComparator(this));
                if (adapter != null) {
                    adapter.reload();
                }
                break;
            case R.id.action_reverse:
                Collections.reverse(folders);
                if (adapter != null) {
                    adapter.reload();
                }
                break;
            // Opens the store app through a market URI. When no activity handles it, the web page
            // for the same package opens instead.
            case R.id.action_Rate:
                try {
                    startActivity(new Intent("android.intent.action.VIEW", Uri.parse("market://details?id=" + getPackageName())));
                } catch (ActivityNotFoundException unused) {
                    startActivity(new Intent("android.intent.action.VIEW", Uri.parse("https://play.google.com/store/apps/details?id=" + getPackageName())));
                }
                break;
            // Opens the privacy page in a browser, or shows a toast when no app can open it.
            case R.id.action_privacy:
                String str = "Browser Not Found ";
                try {
                    startActivity(new Intent("android.intent.action.VIEW", Uri.parse("http://legal.example/")));
                    break;
                } catch (ActivityNotFoundException unused) {
                    Toast.makeText(this, str, Toast.LENGTH_LONG).show();
                    break;
                }
            // Opens the developer's store page, or shows a toast when no app can open it.
            case R.id.action_next:
                String str1 = "You don't have Google Play installed";
                try {
                    startActivity(new Intent("android.intent.action.VIEW", Uri.parse("https://play.google.com/store/apps/developer?id=Sample+App+Studio")));
                    break;
                } catch (ActivityNotFoundException unused) {
                    Toast.makeText(this, str1, Toast.LENGTH_LONG).show();
                    break;
                }
            // Shares a text message ending with the store link for this package through the system
            // chooser.
            case R.id.action_share:

                Intent intent = new Intent("android.intent.action.SEND");

                intent.setType("text/plain");

                String str2 = "https://play.google.com/store/apps/details?id=" + getPackageName();

                intent.putExtra("android.intent.extra.TEXT", "Download HD4 Video Player for Best HD video viewer experience \n" + str2);
                startActivity(Intent.createChooser(intent, "Share"));
                break;


            // Toggles the layout: viewType 0 (grid) switches to list and stores type 1, and
            // viewType 1 switches to grid and stores type 0. Each time, a new FolderAdapter over
            // the same folders list is built and bound with the matching layout manager.
            case R.id.action_grid:
                if(viewType == 0){

                    gridMode = false;
                    editor.putBoolean("menu_item",gridMode);
                    editor.putInt("type",1);
                    editor.commit();
                    item.setIcon(R.mipmap.ic_list_white_24dp);
                    // Reading type right after commit yields the value just stored, 1; the grid
                    // branch below likewise reads back 0.
                    viewType = preferences2.getInt("type", 1);
                    adapter = new FolderAdapter(this, folders, swipeRefresh, viewType,
                            savedColor);

                    recyclerView.setLayoutManager(listLayoutManager);

                    recyclerView.setAdapter(adapter);
                    adapter.setMainActivity(this);

                }
                else if (viewType == 1){

                    editor.putInt("type",0);
                    gridMode = true;
                    editor.putBoolean("menu_item",gridMode);
                    editor.commit();
                    item.setIcon(R.mipmap.grid);
                    viewType = preferences2.getInt("type", 0);
                    adapter = new FolderAdapter(this, folders, swipeRefresh, viewType,
                            savedColor);

                    recyclerView.setLayoutManager(gridLayoutManager);

                    recyclerView.setAdapter(adapter);
                    adapter.setMainActivity(this);

                }
                break;
            // Only shows a toast; no folder is added.
            case R.id.action_addFolder:
                Toast.makeText(this, "Add folder", Toast.LENGTH_SHORT).show();

                break;
        }

        return super.onOptionsItemSelected(item);
    }
    /**
     * Runs each time the menu is prepared: picks the grid or list icon from gridMode and restyles
     * all titles with styleMenu.
     */
    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        if (gridMode){

            menu.findItem(R.id.action_grid).setIcon(R.mipmap.grid);
        }
        else{
            menu.findItem(R.id.action_grid).setIcon(R.mipmap.ic_list_white_24dp);
        }
        styleMenu(menu);
        return super.onPrepareOptionsMenu(menu);
    }

    /**
     * Inflates the popup menu for one folder row and gives FolderMenuListener the row position and
     * file path.
     */
    public void showPopupMenu(View v,final String filePath, final int position) {
        PopupMenu popupMenu = new PopupMenu(this, v);
        MenuInflater inflater = popupMenu.getMenuInflater();
        inflater.inflate(R.menu.popup, popupMenu.getMenu());

        popupMenu.setOnMenuItemClickListener(new FolderMenuListener(this,position,filePath));

        popupMenu.show();

    }
    /**
     * Pushes the current static settings into SettingActivity before starting it.
     */
    private void openSettings(){
        Intent intent = new Intent(this, SettingActivity.class);
        SettingActivity.setSettings(color,backgroundColor,backgroundPlay,singleVideo);
        startActivity(intent);
    }


    /**
     * Hands the folder, its videos, this adapter, the text colour and the playback options to
     * VideosListActivty through a static setSession call before the activity starts.
     */
    public void openFolder(FolderItem currentFolder, int textColor) {

        Intent intent = new Intent(this,VideosListActivty.class);
        VideosListActivty.setSession(currentFolder,currentFolder.getVideos(),adapter,textColor,playInBackground,singleVideoEnabled);
        startActivity(intent);
    }

    /**
     * Renames oldName to newName inside the directory from, refusing when the target already
     * exists. The result goes to renamed and a toast. firstRun is cleared so the next onCreate
     * restarts once.
     */
    public void renameInFolder(File from, String oldName, String newName){

        File src = new File(from, oldName);
        File dst = new File(from, newName);

        // do not overwrite an existing file
        if (dst.exists()) {
            Toast.makeText(this,"File all ready created...",Toast.LENGTH_SHORT).show();
            return;
        }
        renamed = renameFile(this,src, dst);
        Toast.makeText(this,renamed?"File renamed...":"File not renamed...",Toast.LENGTH_SHORT).show();
        MainActivity.setFirstRun(false);

    }

    /**
     * Asks for confirmation. DeleteConfirmListener receives the path and context for the Yes
     * button; MainDismissListener handles Cancel.
     */
    public void confirmDelete(final String path, final int position, Context context) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage("Are you sure want to delete ?");
        builder.setPositiveButton("Yes", new DeleteConfirmListener(this,path,context));
        builder.setNegativeButton("Cancel",new MainDismissListener(this));
        builder.create().show();


    }

    /**
     * Maps the rename and deleteFimenu popup ids to their dialogs. Any other id returns false, so
     * the click counts as unhandled.
     */
    public boolean onPopupItemClicked(MenuItem item, int position, final String filePath){
        switch (item.getItemId()) {
            case R.id.rename:
                showRenameDialog(filePath);
                return true;
            case R.id.deleteFimenu:
                confirmDelete(filePath, position, this);
                return true;
            default:
                return false;
        }
    }

    /**
     * Only updates the static value; unlike the other setters, it writes nothing to preferences.
     */
    public static void setBackgroundColor(int bColor){

        backgroundColor = bColor;
    }
    /**
     * editor is assigned in MainActivity.onCreate, so these setters need a MainActivity to have been
     * created first.
     */
    public static void setBackgroundPlay(boolean b){

        backgroundPlay = b;
        editor.putBoolean("background_play",backgroundPlay);
        editor.commit();
        System.out.println("dafnklajf== "+b);
    }
    public static void setColor(int color1){

        color = color1;
        editor.putInt("color",color);
        editor.commit();
    }
    public static void setSingleVideo(boolean b){

        singleVideo = b;
        editor.putBoolean("single_video",singleVideo);
        editor.commit();
    }


    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }

    /**
     * Recreates the activity by finishing it and starting its own launch intent, so onCreate
     * rereads the preferences and static colours.
     */
    public void initTheme(){

        Intent intent = getIntent();
        finish();
        startActivity(intent);

    }


    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // The request code and the per-permission results are not checked; only the read
        // permission's current state decides.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Folders load only once storage can be read; a denial leaves the list empty.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
            loadVideoFolders();
        }

    }

    /**
     * Rebuilds folders from MediaStore video rows. Each row becomes a VideoItem and joins the
     * FolderItem whose name equals its bucket display name, or starts a new FolderItem at the end.
     * The list is then reversed and bound to a new FolderAdapter with the layout given by the type
     * preference.
     */
    private ArrayList<FolderItem> loadVideoFolders(){

        // Cleared first so each call starts from an empty list.
        folders.clear();
        ContentResolver resolver = getContentResolver();
        Uri videoUri = MediaStore.Video.Media.EXTERNAL_CONTENT_URI;
        // Selection, arguments and sort order are null, so all external video rows come back in
        // the provider's default order.
        Cursor videCursor = resolver.query(videoUri,
                new String[]{
                        MediaStore.Video.Media.DATA,
                        MediaStore.Video.Media.BUCKET_DISPLAY_NAME,
                        MediaStore.Video.Media.RESOLUTION,
                        MediaStore.Video.Media.DATE_TAKEN,
                        MediaStore.Video.Media.DURATION
                },

                null, null, null);

        int dataColumn = videCursor.getColumnIndexOrThrow(MediaStore.Video.Media.DATA);
        int folderNameColumn = videCursor.getColumnIndexOrThrow(MediaStore.Video.Media.BUCKET_DISPLAY_NAME);
        resolutionColumn = videCursor.getColumnIndexOrThrow(MediaStore.Video.Media.RESOLUTION);
        dateTakenColumn = videCursor.getColumnIndexOrThrow(MediaStore.Video.Media.DATE_TAKEN);
        durationColumn = videCursor.getColumnIndexOrThrow(MediaStore.Video.Media.DURATION);

        int k = 0;
        while (videCursor.moveToNext()){
            String dataPath = videCursor.getString(dataColumn);
            String resolution = videCursor.getString(resolutionColumn);
            String dateTaken = videCursor.getString(dateTakenColumn);
            File file = new File(dataPath);
            // File length is read from disk for every row, so a row whose file is gone gets
            // Unknown.
            fileSize = getFileSize(file);
            duration = videCursor.getString(durationColumn);


            // Reads the same DURATION column as a number for getDuration.
            Long timeInMilliseconds = videCursor.getLong(videCursor.getColumnIndex(MediaStore.Video.Media.DURATION));
            String mDuration = getDuration(timeInMilliseconds);
            // look for an existing folder with the same bucket name
            for (int i = 0; i < folders.size(); i++) {

                if (folders.get(i).getName().equals(videCursor.getString(folderNameColumn)))
                {

                    folderFound = true;
                    k = i;
                    break;

                }
                else{

                    folderFound = false;
                }

            }
            // The matching folder's videos are copied into a new list, the new item is appended,
            // and the list is set back on the folder.
            if (folderFound){

                ArrayList<VideoItem> videoItems = new ArrayList<>();
                videoItems.addAll((folders.get(k).getVideos()));

                VideoItem videoItem = new VideoItem();
                videoItem.setPath(dataPath);
                videoItem.setSize(resolution);
                videoItem.setDuration(mDuration);
                // The title holds the formatted file size and the size holds the resolution
                // string. The folder name is the file's parent path, not the bucket name.
                videoItem.setTitle(fileSize);
                videoItem.setFolderName(file.getParent());

                videoItems.add(videoItem);
                folders.get(k).setVideos(videoItems);
            }
            else {

               ArrayList<VideoItem> videoItems = new ArrayList<>();

                VideoItem videoItem = new VideoItem();
                videoItem.setPath(dataPath);
                videoItem.setSize(resolution);
                videoItem.setDuration(mDuration);
                videoItem.setTitle(fileSize);
                videoItem.setFolderName(file.getParent());


                videoItems.add(videoItem);

                FolderItem folderItem = new FolderItem();
                folderItem.setName(videCursor.getString(folderNameColumn));
                folderItem.setVideos(videoItems);
               folders.add(folderItem);
            }

        }
        videCursor.close();
        // Reversed so folders appear in the opposite order of first appearance; the Camera, Movies
        // example ends as Movies, Camera.
        Collections.reverse(folders);

        // A missing type defaults to 1, the list layout; any value other than 0 or 1 binds no new
        // adapter.
        viewType = preferences2.getInt("type", 1);

        if (viewType== 1){

            adapter = new FolderAdapter(this, folders, swipeRefresh, viewType,
                    savedColor);

            recyclerView.setLayoutManager(listLayoutManager);

            recyclerView.setAdapter(adapter);
            adapter.setMainActivity(this);

        }
        else if (viewType ==0){

            adapter = new FolderAdapter(this, folders, swipeRefresh, viewType,
                    savedColor);

            recyclerView.setLayoutManager(gridLayoutManager);

            recyclerView.setAdapter(adapter);
            adapter.setMainActivity(this);
        }

return folders;
    }

    @Override
    public void onRestart() {
        super.onRestart();

    }

    @Override
    public void onDestroy() {
        // The retriever made with the activity holds native resources until it is released.
        try {
            metadataRetriever.release();
        } catch (IOException e) {
            e.printStackTrace();
        }
        super.onDestroy();
    }


}

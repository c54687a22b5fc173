/*
 * Drives the settings screen the way a user reaches it. setUp boots the app host, grants storage,
 * adds one Camera video and launches the folders screen; open() then clicks its Settings menu item
 * and builds a SettingActivity from the intent that click started. Tests check each setting twice:
 * where it is stored (the "MyPref" or default shared preferences) and where it is used (a freshly
 * launched folders screen). Colour tests drive the ambilwarna picker dialog through
 * pickFullBrightColour, which needs a picker already showing.
 */
package elrerex.hdvideoplayer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.preference.PreferenceManager;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

/**
 * The settings screen as the folders screen's Settings item opens it.
 */
@RunWith(RobolectricTestRunner.class)
public class SettingsScreenTest {

    /**
     * The controller is kept alongside the activity because the last test needs it to stop and
     * restart the folders screen and then hand back the activity that replaced it.
     */
    private ActivityController<MainActivity> foldersScreen;
    private MainActivity folders;

    @Before
    public void setUp() throws Exception {
        AppHost.boot();
        AppHost.grantStorage();
        AppHost.video("Camera", "beach.mp4");
        foldersScreen = AppHost.launch();
        folders = foldersScreen.get();
    }

    private SettingActivity open() {
        // clickMenuItem only records the started intent. The activity has to be built from that
        // intent with setup() before it is created, started and resumed, and
        // getNextStartedActivity consumes the intent.
        shadowOf(folders).clickMenuItem(R.id.action_settings);
        SettingActivity screen = Robolectric.buildActivity(SettingActivity.class,
                shadowOf(folders).getNextStartedActivity()).setup().get();
        AppHost.idle();
        return screen;
    }

    private static int background(View view) {
        // Throws ClassCastException unless the background is a plain ColorDrawable, so this only
        // suits views whose background was set as a colour.
        return ((ColorDrawable) view.getBackground()).getColor();
    }

    private static AlertDialog picker() {
        // The cast takes the latest dialog to be the colour picker; it is simply whatever dialog
        // was shown last.
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    /**
     * In the colour picker that is showing, touches the top right corner of the saturation and
     * brightness square, which keeps the hue and makes the colour full and bright, and the top of
     * the alpha strip, which makes it opaque; then presses OK.
     */
    private static void pickFullBrightColour() {
        AppHost.idle();
        View square = picker().findViewById(yuku.ambilwarna.R.id.ambilwarna_viewSatBri);
        // x = square.getWidth(), y = 0 is the top right corner, which gives full saturation and
        // full brightness.
        square.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, square.getWidth(), 0, 0));
        View alpha = picker().findViewById(yuku.ambilwarna.R.id.ambilwarna_alphaCheckered);
        alpha.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, 0, 0));
        // Only OK hands the colour back to the screen; the background test cancels instead and
        // expects nothing to change.
        picker().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        AppHost.idle();
    }

    @Test
    public void opensWithTheFoldersScreensValuesAndHomeOrBackCloseIt() throws Exception {
        // These statics are set before open(), so the assertions prove the screen starts from the
        // folders screen's values rather than from its own defaults.
        MainActivity.color = Color.RED;
        MainActivity.backgroundColor = Color.YELLOW;
        MainActivity.singleVideo = true;
        SettingActivity screen = open();

        assertEquals(Color.RED, background(screen.statusImage));
        assertEquals(Color.YELLOW, background(screen.contentLayout));
        // Background play was not set here, so its box opens unchecked, while singleVideo = true
        // shows as a checked showCheckBox.
        assertFalse(screen.notifyCheckBox.isChecked());
        assertTrue(screen.showCheckBox.isChecked());
        assertTrue(screen.getFragmentManager().findFragmentById(R.id.setting_pref_container) instanceof SettingActivity.SettingsFragment);
        ViewGroup adSlot = screen.findViewById(R.id.native_base);
        // The ad slot's inner group must still be empty once the screen has opened.
        assertEquals(0, ((ViewGroup) adSlot.getChildAt(0)).getChildCount());

        // Home and back are checked on separate instances because a finishing screen cannot be
        // reused; open() builds a fresh one from a new menu click.
        shadowOf(screen).clickMenuItem(android.R.id.home);
        assertTrue(screen.isFinishing());
        SettingActivity again = open();
        again.onBackPressed();
        assertTrue(again.isFinishing());
    }

    @Test
    public void checkBoxesStoreTheirOptionsForTheFoldersScreen() throws Exception {
        SettingActivity screen = open();

        // Each click flips a box that started unchecked, so both options must end true in MyPref,
        // and the next folders screen must read them into its playInBackground and
        // singleVideoEnabled fields.
        screen.notifyCheckBox.performClick();
        screen.showCheckBox.performClick();

        SharedPreferences prefs = screen.getSharedPreferences("MyPref", 0);
        assertTrue(prefs.getBoolean("background_play", false));
        assertTrue(prefs.getBoolean("single_video", false));
        MainActivity next = AppHost.<MainActivity>launch().get();
        assertTrue(next.playInBackground);
        assertTrue(next.singleVideoEnabled);
    }

    @Test
    public void folderColourPickStoresTheColourForTheFolderTitles() throws Exception {
        SettingActivity screen = open();

        // rateView opens the picker for the folder title colour, and the picker starts from black.
        screen.rateView.performClick();
        assertEquals(Color.BLACK, background(picker().findViewById(yuku.ambilwarna.R.id.ambilwarna_oldColor)));
        // Black converts to hue 0, so the full saturation, full brightness, opaque corner gives
        // Color.RED. That is the value checked on the screen, in MyPref and on the folder titles.
        pickFullBrightColour();

        assertFalse(picker().isShowing());
        assertEquals(Color.RED, background(screen.statusImage));
        assertEquals(Color.RED, screen.getSharedPreferences("MyPref", 0).getInt("color", 0));
        MainActivity next = AppHost.<MainActivity>launch().get();
        // Called before getChildAt(0) so that a row is in place whose title can be read.
        AppHost.column(next.recyclerView, R.id.title);
        assertEquals(Color.RED, ((TextView) next.recyclerView.getChildAt(0).findViewById(R.id.title)).getCurrentTextColor());
    }

    @Test
    public void backgroundColourPickPaintsTheScreensAndDismissingChangesNothing() throws Exception {
        SettingActivity screen = open();

        // shareView opens the background colour picker, and a pick there must also paint the root
        // layout of the next folders screen.
        screen.shareView.performClick();
        pickFullBrightColour();
        assertEquals(Color.RED, background(screen.themeImage));
        assertEquals(Color.RED, background(screen.contentLayout));
        assertEquals(Color.RED, background(AppHost.<MainActivity>launch().get().layout));

        // Both pickers are cancelled, so the background must stay red and the title colour must
        // stay at its black default.
        screen.shareView.performClick();
        picker().cancel();
        screen.rateView.performClick();
        picker().cancel();
        assertEquals(Color.RED, background(screen.themeImage));
        assertEquals(Color.BLACK, background(screen.statusImage));
    }

    @Test
    public void aChangedThemeIsAppliedToTheScreen() throws Exception {
        SettingActivity screen = open();

        // The theme is written while the screen is open, so the assertions require the screen to
        // take it up without being reopened.
        PreferenceManager.getDefaultSharedPreferences(screen).edit()
                .putInt("theme_change", androidx.appcompat.R.style.Theme_AppCompat_NoActionBar).commit();
        AppHost.idle();

        // Theme_AppCompat_NoActionBar is the dark AppCompat theme, so the status bar must use
        // primary_dark_material_dark and the toolbar primary_material_dark.
        assertEquals(screen.getColor(androidx.appcompat.R.color.primary_dark_material_dark), screen.getWindow().getStatusBarColor());
        assertEquals(screen.getColor(androidx.appcompat.R.color.primary_material_dark), background(screen.findViewById(R.id.tool)));
    }

    @Test
    public void aScreenComingBackAfterAThemeChangeIsRecreatedInThatTheme() {
        int theme = androidx.appcompat.R.style.Theme_AppCompat_NoActionBar;
        PreferenceManager.getDefaultSharedPreferences(folders).edit().putInt("theme_change", theme).commit();

        // Leaving and returning after a theme change must destroy the old folders activity, and
        // the controller must then hold a new one whose themeId is the stored theme.
        foldersScreen.pause().stop().restart();
        AppHost.idle();

        assertTrue(folders.isDestroyed());
        assertEquals(theme, foldersScreen.get().themeId);
    }
}

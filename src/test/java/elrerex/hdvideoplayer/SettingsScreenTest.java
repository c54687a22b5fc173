package elrerex.hdvideoplayer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridLayout;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import elrerex.hdvideoplayer.colorpicker.ColorPickerDialog;

/**
 * The settings screen as the folders screen's Settings item opens it.
 */
@RunWith(RobolectricTestRunner.class)
public class SettingsScreenTest {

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
        shadowOf(folders).clickMenuItem(R.id.action_settings);
        SettingActivity screen = Robolectric.buildActivity(SettingActivity.class,
                shadowOf(folders).getNextStartedActivity()).setup().get();
        AppHost.idle();
        return screen;
    }

    private static int background(View view) {
        return ((ColorDrawable) view.getBackground()).getColor();
    }

    /** Taps the swatch of the given colour in the colour picker that is showing. */
    private static void pick(int color) {
        GridLayout swatches = AppHost.inDialog(GridLayout.class);
        for (int i = 0; i < swatches.getChildCount(); i++) {
            if (swatches.getChildAt(i).getTag().equals(color)) {
                swatches.getChildAt(i).performClick();
            }
        }
    }

    @Test
    public void opensWithTheFoldersScreensValuesAndHomeOrBackCloseIt() throws Exception {
        MainActivity.color = Color.RED;
        MainActivity.backgroundColor = Color.YELLOW;
        MainActivity.singleVideo = true;
        SettingActivity screen = open();

        assertEquals(Color.RED, background(screen.statusImage));
        assertEquals(Color.YELLOW, background(screen.contentLayout));
        assertFalse(screen.notifyCheckBox.isChecked());
        assertTrue(screen.showCheckBox.isChecked());
        assertTrue(screen.getFragmentManager().findFragmentById(R.id.setting_pref_container) instanceof SettingActivity.SettingsFragment);
        ViewGroup adSlot = screen.findViewById(R.id.native_base);
        assertEquals(0, ((ViewGroup) adSlot.getChildAt(0)).getChildCount());

        shadowOf(screen).clickMenuItem(android.R.id.home);
        assertTrue(screen.isFinishing());
        SettingActivity again = open();
        again.onBackPressed();
        assertTrue(again.isFinishing());
    }

    @Test
    public void checkBoxesStoreTheirOptionsForTheFoldersScreen() throws Exception {
        SettingActivity screen = open();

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

        screen.rateView.performClick();
        GridLayout swatches = AppHost.inDialog(GridLayout.class);
        assertEquals("\u2713", ((TextView) swatches.getChildAt(0)).getText().toString());
        pick(0xFF4CAF50);

        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertEquals(0xFF4CAF50, background(screen.statusImage));
        assertEquals(0xFF4CAF50, screen.getSharedPreferences("MyPref", 0).getInt("color", 0));
        MainActivity next = AppHost.<MainActivity>launch().get();
        AppHost.column(next.recyclerView, R.id.title);
        assertEquals(0xFF4CAF50, ((TextView) next.recyclerView.getChildAt(0).findViewById(R.id.title)).getCurrentTextColor());
    }

    @Test
    public void backgroundColourPickPaintsTheScreensAndDismissingChangesNothing() throws Exception {
        SettingActivity screen = open();

        screen.shareView.performClick();
        pick(0xFFFFC107);
        assertEquals(0xFFFFC107, background(screen.themeImage));
        assertEquals(0xFFFFC107, background(screen.contentLayout));
        assertEquals(0xFFFFC107, background(AppHost.<MainActivity>launch().get().layout));

        screen.shareView.performClick();
        ShadowDialog.getLatestDialog().cancel();
        screen.rateView.performClick();
        ShadowDialog.getLatestDialog().cancel();
        assertEquals(0xFFFFC107, background(screen.themeImage));
        assertEquals(Color.BLACK, background(screen.statusImage));
        assertTrue(ShadowDialog.getLatestDialog() instanceof ColorPickerDialog);
    }

    @Test
    public void aChangedThemeIsAppliedToTheScreen() throws Exception {
        SettingActivity screen = open();

        PreferenceManager.getDefaultSharedPreferences(screen).edit()
                .putInt("theme_change", androidx.appcompat.R.style.Theme_AppCompat_NoActionBar).commit();
        AppHost.idle();

        assertEquals(screen.getColor(androidx.appcompat.R.color.primary_dark_material_dark), screen.getWindow().getStatusBarColor());
        assertEquals(screen.getColor(androidx.appcompat.R.color.primary_material_dark), background(screen.findViewById(R.id.tool)));
    }

    @Test
    public void aScreenComingBackAfterAThemeChangeIsRecreatedInThatTheme() {
        int theme = androidx.appcompat.R.style.Theme_AppCompat_NoActionBar;
        PreferenceManager.getDefaultSharedPreferences(folders).edit().putInt("theme_change", theme).commit();

        foldersScreen.pause().stop().restart();
        AppHost.idle();

        assertTrue(folders.isDestroyed());
        assertEquals(theme, foldersScreen.get().themeId);
    }
}

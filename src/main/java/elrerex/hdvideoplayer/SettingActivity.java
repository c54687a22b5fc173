/*
 * Shows a settings screen whose colours and two playback flags come from statics that setSettings
 * fills before the activity starts. onCreate paints a status swatch and the list background with
 * those colours and ticks two check boxes from the flags. The check boxes and the rate and share
 * rows get listener objects bound to this activity. A nested preference fragment watches the
 * theme_change preference. When that value moves to a different theme, the fragment calls setTheme
 * and initTheme on the host activity and then re-runs its own onCreate.
 */
package elrerex.hdvideoplayer;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceFragment;
import android.preference.PreferenceManager;
import android.view.MenuItem;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import yuku.ambilwarna.AmbilWarnaDialog;

import androidx.annotation.NonNull;
import elrerex.hdvideoplayer.folder.ColorListener;
import elrerex.hdvideoplayer.folder.HeaderColorListener;
import elrerex.hdvideoplayer.folder.OpenDialogClickListener;
import elrerex.hdvideoplayer.folder.OpenOtherDialogListener;
import elrerex.hdvideoplayer.folder.PlaybackToggleListener;
import elrerex.hdvideoplayer.folder.ShuffleToggleListener;
import elrerex.hdvideoplayer.folder.ThemedActivity;
import elrerex.hdvideoplayer.util.AdManager;
import elrerex.hdvideoplayer.ads.AdmobAds;

public class SettingActivity extends ThemedActivity {
    /**
     * Static so setSettings can fill it before any instance exists; onCreate paints the status
     * swatch with it and also copies it into textColor.
     */
    public static int statusColor;
    public static boolean backgroundPlay,singleVideo;
    public static int layoutColor;
    /**
     * textColor seeds the picker that applyColor opens, and backgroundColor seeds the one that
     * applyTheme opens; backgroundColor is only read in this class.
     */
    public int textColor, backgroundColor;
    public ImageView statusImage, themeImage;
    public LinearLayout contentLayout;
    public TextView shareView,rateView;
    public CheckBox notifyCheckBox, showCheckBox;

    /**
     * Must run before startActivity, because onCreate reads these statics rather than intent
     * extras; a later call affects only the next instance created, not one already showing.
     */
    public static void setSettings(int statusColor, int layoutColor, boolean backgroundPlay,boolean singleVideo) {
        SettingActivity.statusColor = statusColor;
        SettingActivity.layoutColor = layoutColor;
        SettingActivity.backgroundPlay = backgroundPlay;
        SettingActivity.singleVideo = singleVideo;
    }

    private void finishScreen() {
        finish();

    }

    /**
     * The picker starts at textColor, and supportsAlpha goes straight to the dialog; the chosen
     * colour is handed to a ColorListener bound to this activity.
     */
    public void applyColor(boolean supportsAlpha) {
        new AmbilWarnaDialog
                (SettingActivity.this, textColor, supportsAlpha, new ColorListener(SettingActivity.this)).show();
    }

    /**
     * Same as applyColor, but the picker is preset to backgroundColor and the result goes to a
     * HeaderColorListener.
     */
    public void applyTheme(boolean supportsAlpha) {
        new AmbilWarnaDialog
                (SettingActivity.this, backgroundColor, supportsAlpha, new HeaderColorListener(SettingActivity.this)).show();

    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finishScreen();
    }

    @Override
    public void onCreate(@NonNull Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting);
        Toolbar toolbar=findViewById(R.id.tool);
        AdmobAds.loadNativeAd(this, findViewById(R.id.native_base));
        toolbar.setTitle("Setting");
        setSupportActionBar(toolbar);
        MainActivity.applyToolbarFont(toolbar, this);
        // getSupportActionBar returns the toolbar only after the setSupportActionBar call above,
        // so these two lines must stay in this order.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        // The colour picker opened by applyColor starts from the current status colour.
        textColor = SettingActivity.statusColor;
        shareView =  findViewById(R.id.tv_share);
        rateView=  findViewById(R.id.tv_rate);
        statusImage =  findViewById(R.id.status_image);
        themeImage =  findViewById(R.id.theme_image);
        statusImage.setBackgroundColor(statusColor);
        contentLayout =  findViewById(R.id.list_layout);
        contentLayout.setBackgroundColor(layoutColor);
        notifyCheckBox =  findViewById(R.id.check_notify);
        notifyCheckBox.setChecked(backgroundPlay);
        showCheckBox =  findViewById(R.id.check_shuffle);
        showCheckBox.setChecked(singleVideo);
        // Uses the framework fragment manager because SettingsFragment extends the framework
        // PreferenceFragment, not an androidx fragment.
        getFragmentManager().beginTransaction().replace(R.id.setting_pref_container, new SettingsFragment()).commit();
        AdManager.applyStatusBarColor(this, AdManager.getPrimaryColor(this));
        notifyCheckBox.setOnCheckedChangeListener(new PlaybackToggleListener(this));
        showCheckBox.setOnCheckedChangeListener(new ShuffleToggleListener(this));
        rateView.setOnClickListener(new OpenDialogClickListener(this));
        shareView.setOnClickListener(new OpenOtherDialogListener(this));
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        // Home closes the screen, but the item is still passed to super, so the return value comes
        // from the base class.
        if (item.getItemId() == android.R.id.home) {
            finishScreen();
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Called by SettingsFragment right after setTheme; it re-applies the status bar and primary
     * colours read through AdManager.
     */
    public void initTheme(){
        AdManager.applyStatusBarColor(this, AdManager.getStatusBarColor(this));
        AdManager.applyPrimaryColor(this, AdManager.getPrimaryColor(this));
    }

    /**
     * The only key it reacts to is theme_change; defaultTheme holds the theme last seen, so
     * writing the same value again does nothing.
     */
    public static class SettingsFragment extends PreferenceFragment implements android.content.SharedPreferences.OnSharedPreferenceChangeListener {
        public SharedPreferences prefs;
        public int defaultTheme;

        @Override
        public void onCreate(final Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            addPreferencesFromResource(R.xml.theme_setting);
            prefs = PreferenceManager.getDefaultSharedPreferences(getActivity());
            // Falls back to AppTheme when no theme has been stored yet.
            defaultTheme = prefs.getInt("theme_change", R.style.AppTheme);

        }

        @Override
        public void onDestroy() {
            getPreferenceScreen().getSharedPreferences().unregisterOnSharedPreferenceChangeListener(this);
            super.onDestroy();
        }

        @Override
        public void onResume() {
            super.onResume();
            // Registered on resume and removed only in onDestroy, so changes made while the
            // fragment is paused still reach the listener.
            getPreferenceScreen().getSharedPreferences().registerOnSharedPreferenceChangeListener(this);
        }

        @Override
        public void onSharedPreferenceChanged(final SharedPreferences sharedPreferences, final String key) {
            if (key.equals("theme_change")) {
                // Example: defaultTheme is AppTheme and the user picks another style, so theme
                // differs and the host is re-themed; picking AppTheme again leaves the two equal
                // and nothing happens.
                final int theme = prefs.getInt("theme_change", defaultTheme);
                if (theme != defaultTheme) {
                    // A detached fragment has no host activity to re-theme, so the change is
                    // dropped.
                    if (getActivity() == null)
                        return;
                    SettingActivity settings = (SettingActivity) getActivity();
                    settings.setTheme(theme);
                    settings.initTheme();
                    // Re-running onCreate reads theme_change into defaultTheme again, so the next
                    // comparison is made against the theme just applied.
                    SettingActivity.SettingsFragment.this.onCreate(null);
                }
            }
        }
    }
}

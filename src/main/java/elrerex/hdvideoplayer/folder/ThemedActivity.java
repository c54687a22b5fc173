/*
 * Base activity that applies a theme id saved in default shared preferences under "theme_change",
 * falling back to AppTheme. On restart it recreates itself when the saved id differs from the one
 * it was created with.
 */
package elrerex.hdvideoplayer.folder;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;

import elrerex.hdvideoplayer.R;
import elrerex.hdvideoplayer.base.BaseActivity;

public class ThemedActivity extends BaseActivity {


    public SharedPreferences preferences;
    public int themeId;

    private void initTheme() {
        preferences = PreferenceManager.getDefaultSharedPreferences(this);
        themeId = preferences.getInt("theme_change", R.style.AppTheme);
        setTheme(themeId);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initTheme();
    }

    @Override
    public void onRestart() {
        super.onRestart();
        // Using themeId as the default means a missing key never triggers a recreate.
        if (preferences.getInt("theme_change", themeId) != themeId) {
           recreate();
        }
    }



}

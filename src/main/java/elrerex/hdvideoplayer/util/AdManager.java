/*
 * Static helpers for ad SDK start-up and theme colours. getConfig reads the AdMob app id from
 * string resources, and initialize passes it to MobileAds. getPrimaryColor and getStatusBarColor
 * read theme attributes through themeColor. The two apply methods paint the window's status bar
 * and the action bar background with a given colour.
 */
package elrerex.hdvideoplayer.util;

import android.app.Activity;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.ColorDrawable;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.MobileAds;

import elrerex.hdvideoplayer.R;

/**
 * Starts the AdMob SDK and applies the current theme's colours to a screen's bars.
 */
public final class AdManager {

    private AdManager() {
    }

    /**
     * The AdMob application id of this app.
     */
    public static String getConfig(Context context) {
        return context.getString(R.string.admob_app_id);
    }

    public static void initialize(Context context, String appId) {
        MobileAds.initialize(context, appId);
    }

    /**
     * colorPrimary of the context's current theme.
     */
    public static int getPrimaryColor(Context context) {
        return themeColor(context, androidx.appcompat.R.attr.colorPrimary);
    }

    /**
     * colorPrimaryDark of the context's current theme.
     */
    public static int getStatusBarColor(Context context) {
        return themeColor(context, androidx.appcompat.R.attr.colorPrimaryDark);
    }

    public static void applyStatusBarColor(Activity activity, int color) {
        // Window.setStatusBarColor exists from API level 21 on.
        activity.getWindow().setStatusBarColor(color);
    }

    public static void applyPrimaryColor(AppCompatActivity activity, int color) {
        // getSupportActionBar is null until an action bar or toolbar is set, for example by
        // BaseActivity.setupToolbar, so call this after that.
        activity.getSupportActionBar().setBackgroundDrawable(new ColorDrawable(color));
    }

    private static int themeColor(Context context, int attr) {
        // The colour is resolved through the context's theme, so an attribute that points to a
        // colour resource is followed to its value.
        TypedArray values = context.getTheme().obtainStyledAttributes(new int[]{attr});
        try {
            // If the attribute is missing, the default 0 is returned, which is fully transparent.
            return values.getColor(0, 0);
        } finally {
            // Recycling in finally returns the TypedArray even if getColor throws.
            values.recycle();
        }
    }
}

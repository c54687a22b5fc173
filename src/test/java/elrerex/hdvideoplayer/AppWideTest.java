/*
 * Tests app start-up, the ad paths and ResourceCompat under Robolectric, after each setUp resets
 * state, grants storage and writes the Camera and Movies videos. The ad checks read fields on the
 * MobileAds and AudienceNetworkAds classes and count AdViews in each ad slot, expecting every one
 * to be empty. The interstitial test fires the close callbacks directly and checks which folder
 * opens next.
 */
package elrerex.hdvideoplayer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.res.ColorStateList;
import android.view.ViewGroup;

import com.facebook.ads.AudienceNetworkAds;
import com.google.android.gms.ads.MobileAds;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import elrerex.hdvideoplayer.compat.ResourceCompat;
import elrerex.hdvideoplayer.folder.AdClosedListener;
import elrerex.hdvideoplayer.folder.AdDismissListener;
import elrerex.hdvideoplayer.folder.FolderAdapter;
import elrerex.hdvideoplayer.folder.ShowAdClickListener;

/**
 * Start-up, the ad paths (the ad stand-ins never fill) and ResourceCompat.
 */
@RunWith(RobolectricTestRunner.class)
public class AppWideTest {

    @Before
    public void setUp() throws Exception {
        AppHost.boot();
        AppHost.grantStorage();
        AppHost.cameraAndMovies();
    }

    /**
     * Counts the AdMob and Audience Network AdViews among the slot's direct children, asserting
     * that each has no child views, that is, that nothing was rendered into it.
     */
    private static int adViewsIn(ViewGroup slot) {
        int ads = 0;
        for (int i = 0; i < slot.getChildCount(); i++) {
            if (slot.getChildAt(i) instanceof com.google.android.gms.ads.AdView
                    || slot.getChildAt(i) instanceof com.facebook.ads.AdView) {
                assertEquals(0, ((ViewGroup) slot.getChildAt(i)).getChildCount());
                ads++;
            }
        }
        return ads;
    }

    @Test
    public void startUpStartsBothAdSdks() throws Exception {
        // Cleared first so the assertion below sees only what this launch sets.
        MobileAds.applicationId = null;

        AppHost.launch();

        // initializedWith must be the Application object itself, not the activity.
        assertSame(AppHost.app(), AudienceNetworkAds.initializedWith);
        assertEquals(AppHost.app().getString(R.string.admob_app_id), MobileAds.applicationId);
    }

    @Test
    public void interstitialFallsBackToAudienceNetworkAndClosingAnAdOpensTheFolder() throws Exception {
        MainActivity screen = AppHost.<MainActivity>launch().get();
        FolderAdapter adapter = screen.adapter;
        // The fallback interstitial exists after launch but has not loaded, so the test calls the
        // close callbacks directly.
        assertNotNull(adapter.fbInterstitial);
        assertFalse(adapter.fbInterstitial.isAdLoaded());

        // folders.get(1) is Camera, since the screen lists Movies first.
        ShowAdClickListener click = new ShowAdClickListener(adapter, screen.folders.get(1));
        // Closing the AdMob interstitial through AdClosedListener opens the click's folder,
        // Camera.
        new AdClosedListener(click).onAdClosed();
        assertEquals("Camera", VideosListActivty.folder.getName());
        assertEquals(VideosListActivty.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());

        // The Audience Network dismiss callback takes the same path; folders.get(0) is Movies.
        new AdDismissListener(new ShowAdClickListener(adapter, screen.folders.get(0))).onInterstitialDismissed(adapter.fbInterstitial);
        assertEquals("Movies", VideosListActivty.folder.getName());
    }

    @Test
    public void bannerAndNativeSlotsGetAnAdViewThatStaysEmpty() throws Exception {
        // menu_item is stored true in both preference files before the first launch.
        AppHost.app().getSharedPreferences("MyPref", 0).edit().putBoolean("menu_item", true).commit();
        AppHost.app().getSharedPreferences("MyPrefNew", 0).edit().putBoolean("menu_item", true).commit();
        MainActivity grid = AppHost.<MainActivity>launch().get();
        // The screen named grid shows exactly one AdView in its adds slot.
        assertEquals(1, adViewsIn(grid.findViewById(R.id.adds)));

        // A second launch is named list; column lays out its rows so that their ad containers
        // exist.
        MainActivity list = AppHost.<MainActivity>launch().get();
        AppHost.column(list.recyclerView, R.id.title);
        // The first row's ad container gets no AdView, while the second row's gets exactly one.
        assertEquals(0, adViewsIn(list.recyclerView.getChildAt(0).findViewById(R.id.ad_container)));
        assertEquals(1, adViewsIn(list.recyclerView.getChildAt(1).findViewById(R.id.ad_container)));

        // Tapping the second row starts the videos screen, which the test builds from the captured
        // intent.
        list.recyclerView.getChildAt(1).findViewById(R.id.layout_item).performClick();
        Intent open = shadowOf(list).getNextStartedActivity();
        VideosListActivty videos = Robolectric.buildActivity(VideosListActivty.class, open).setup().get();
        // idle runs work posted during setup, which adds the native_base ad view.
        AppHost.idle();
        assertEquals(1, adViewsIn(videos.findViewById(R.id.native_base)));
        // Lays out the video rows so that each row's ad slot exists.
        AppHost.column(videos.recyclerView, R.id.fileName_list);
        assertEquals(0, adViewsIn(videos.recyclerView.getChildAt(0).findViewById(R.id.admobadview)));
        // As in the folders list, only the second row carries an AdView.
        assertEquals(1, adViewsIn(videos.recyclerView.getChildAt(1).findViewById(R.id.admobadview)));
    }

    @Test
    public void resourceCompatReturnsColourListsAndDrawables() {
        // mobius is a plain colour, so its list has one default colour and no states.
        ColorStateList plain = ResourceCompat.getColorStateList(AppHost.app(), R.color.mobius);
        assertEquals(0xFF00897B, plain.getDefaultColor());
        assertFalse(plain.isStateful());

        // An AppCompat selector resource gives a stateful list.
        ColorStateList selector = ResourceCompat.getColorStateList(AppHost.app(), androidx.appcompat.R.color.abc_primary_text_material_dark);
        assertTrue(selector.isStateful());

        // The drawable is identified by the resource id it was created from.
        assertEquals(R.mipmap.grid, shadowOf(ResourceCompat.getDrawable(AppHost.app(), R.mipmap.grid)).getCreatedFromResId());
    }
}

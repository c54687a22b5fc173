/*
 * Starts the Audience Network ads SDK once, when the application process is created and before any
 * activity runs.
 */
package elrerex.hdvideoplayer;

import android.app.Application;

import com.facebook.ads.AudienceNetworkAds;

public class MyApplication extends Application {
    @Override
    public void onCreate() {

        super.onCreate();
        AudienceNetworkAds.initialize(this);

    }
}

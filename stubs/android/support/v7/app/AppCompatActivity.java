// Stand-in for the pre-AndroidX support library class that cn.jzvd 7.0.5 (JZUtils) still names.
// No app screen extends it, so the library's instanceof checks are false and it takes its plain
// Activity path.
package android.support.v7.app;

import android.app.Activity;

/**
 * Empty body, unlike the support library class, which extends FragmentActivity.
 */
public class AppCompatActivity extends Activity {
}

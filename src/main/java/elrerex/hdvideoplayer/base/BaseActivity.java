/*
 * A common activity base whose only helper hands a Toolbar to AppCompat as the support action bar.
 */
package elrerex.hdvideoplayer.base;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

/**
 * Base of the app's screens.
 */
public class BaseActivity extends AppCompatActivity {

    /**
     * Makes the screen's toolbar its action bar, so the options menu shows in it.
     */
    public void setupToolbar(Toolbar toolbar) {
        setSupportActionBar(toolbar);
    }
}

/*
 * A single mutable static slot for an Activity that other code sets and reads; nothing here ever
 * clears it.
 */
package elrerex.hdvideoplayer.util;

import android.app.Activity;

/**
 * The folders screen last created, for code that has no Context of its own.
 */
public final class ActivityHolder {

    public static Activity activity;

    private ActivityHolder() {
    }
}

package elrerex.hdvideoplayer.dialog;

import android.content.Context;

import androidx.appcompat.app.AlertDialog;

/**
 * The app's alert dialogs, themed by the screen that shows them.
 */
public final class AlertDialogBuilder {

    private AlertDialogBuilder() {
    }

    public static class DialogBuilder extends AlertDialog.Builder {

        public DialogBuilder(Context context) {
            super(context);
        }
    }
}

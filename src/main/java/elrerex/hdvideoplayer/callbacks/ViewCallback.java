/*
 * Deprecated lifecycle callback that also resets and binds to an inflated Android View.
 */
package elrerex.hdvideoplayer.callbacks;

import android.view.View;

@Deprecated
public interface ViewCallback extends EventCallback
{
    void reset();

    void bindView(View inflatedView);
}

/*
 * Deprecated lifecycle callback that adds a dismiss step to the inherited start, resume, pause and
 * stop.
 */
package elrerex.hdvideoplayer.callbacks;

@Deprecated
public interface ActionCallback extends EventCallback
{
    void dismiss();
}

/*
 * Deprecated base contract of four lifecycle calls, extended by ActionCallback and ViewCallback.
 */
package elrerex.hdvideoplayer.callbacks;

@Deprecated
public interface EventCallback
{
    void start();

    void resume();

    void pause();

    void stop();
}

/*
 * Deprecated contract with a single destroy call.
 */
package elrerex.hdvideoplayer.callbacks;

@Deprecated
public interface Destroyable
{
    void destroy();
}

/*
 * Final class with no members, so it holds no state and cannot be subclassed.
 */
package elrerex.hdvideoplayer.holders;

public final class Holder
{

}

// Stand-in for the pre-AndroidX support library class that cn.jzvd 7.0.5 (JZUtils) still names.
// Nothing creates one, so the library's instanceof checks are false.
package android.support.v7.view;

/**
 * Has only a no-argument constructor, unlike the support library class, which is built from a
 * Context and a theme.
 */
public class ContextThemeWrapper extends android.view.ContextThemeWrapper {
}

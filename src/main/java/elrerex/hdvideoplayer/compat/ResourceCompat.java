/*
 * Resolves color state lists and drawables by resource id. On API 23 and up, color lookups go
 * straight to the context. Below that, a per-Context cache keyed by resource id is checked first;
 * on a miss an XML color list is inflated with the context theme and stored along with the
 * configuration it was built under. Plain color values and failed inflations fall through to
 * ContextCompat. The cache map and its SparseArrays are only read or written while holding sLock.
 */
package elrerex.hdvideoplayer.compat;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.content.res.XmlResourceParser;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.util.Log;
import android.util.SparseArray;
import android.util.TypedValue;

import androidx.annotation.ColorRes;
import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatDrawableManager;
import androidx.core.content.ContextCompat;
import androidx.core.content.res.ColorStateListInflaterCompat;

import java.util.WeakHashMap;

public final class ResourceCompat {

    public static final String TAG = "AppCompatResources";

    /**
     * Holds one TypedValue per thread so that isColorType does not allocate a new one on each
     * lookup; getTypedValue creates it lazily.
     */
    public static final ThreadLocal<TypedValue> TYPED_VALUE_CACHE = new ThreadLocal<>();
    /**
     * Weak keys let a Context be garbage-collected without anyone clearing its entry; each value
     * maps resource id to cached list.
     */
    public static final WeakHashMap<Context, SparseArray<CachedColorList>> sColorStateCache;
    /**
     * Guards sColorStateCache and the SparseArrays inside it, since neither WeakHashMap nor
     * SparseArray is synchronized.
     */
    public static final Object sLock = new Object();

    static {
        sColorStateCache = new WeakHashMap<>(0);
    }

    /**
     * Returns null when the context has no entries or the id is missing. A hit counts only if its
     * stored configuration still equals the current one; for example, after a rotation or
     * night-mode switch the entry is removed and the caller reinflates.
     */
    @Nullable
    public static ColorStateList getCachedColorStateList(@NonNull Context context, @ColorRes int resId) {
        synchronized (sLock) {
            SparseArray<CachedColorList> cache = sColorStateCache.get(context);
            if (cache != null && cache.size() > 0) {
                CachedColorList entry = cache.get(resId);
                if (entry != null) {
                    if (entry.configuration.equals(context.getResources().getConfiguration())) {
                        return entry.colorStateList;
                    }
                    cache.remove(resId);
                }
            }

            return null;
        }
    }

    @NonNull
    public static TypedValue getTypedValue() {
        // The same object is handed to every caller on this thread, so each caller must finish
        // reading it before the next call overwrites it.
        TypedValue value = TYPED_VALUE_CACHE.get();
        if (value == null) {
            value = new TypedValue();
            TYPED_VALUE_CACHE.set(value);
        }

        return value;
    }

    /**
     * The context's SparseArray is created on first use; the entry records the configuration
     * current at insert time.
     */
    public static void addColorStateListToCache(@NonNull Context context, @ColorRes int resId, @NonNull ColorStateList colorStateList) {
        synchronized (sLock) {
            SparseArray<CachedColorList> cache = sColorStateCache.get(context);
            if (cache == null) {
                cache = new SparseArray<>();
                sColorStateCache.put(context, cache);
            }

            // SparseArray.append falls back to put when the key is not larger than the last key,
            // so a repeated resId replaces the old entry.
            cache.append(resId, new CachedColorList(colorStateList, context.getResources().getConfiguration()));
        }
    }

    /**
     * Below API 23 the order is cache, then inflate and cache, then ContextCompat; only successful
     * inflations are cached.
     */
    public static ColorStateList getColorStateList(@NonNull Context context, @ColorRes int resId) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            return context.getColorStateList(resId);
        } else {
            ColorStateList colorStateList = getCachedColorStateList(context, resId);
            if (colorStateList != null) {
                return colorStateList;
            } else {
                colorStateList = inflateColorStateList(context, resId);
                if (colorStateList != null) {
                    addColorStateListToCache(context, resId, colorStateList);
                    return colorStateList;
                } else {
                    // Reached for plain color ints and for XML that failed to inflate.
                    return ContextCompat.getColorStateList(context, resId);
                }
            }
        }
    }

    @Nullable
    public static Drawable getDrawable(@NonNull Context context, @DrawableRes int resId) {
        // Delegates to AppCompat's shared drawable manager singleton.
        return AppCompatDrawableManager.get().getDrawable(context, resId);
    }

    @Nullable
    public static ColorStateList inflateColorStateList(Context context, int resId) {
        // A plain color value is not XML, so there is nothing to inflate. Null sends the caller to
        // ContextCompat.
        if (isColorType(context, resId)) {
            return null;
        } else {
            Resources resources = context.getResources();
            XmlResourceParser parser = resources.getXml(resId);

            try {
                // Passing the context theme lets theme attributes in the XML resolve.
                return ColorStateListInflaterCompat.createFromXml(resources, parser, context.getTheme());
            } catch (Exception e) {
                Log.e(TAG, "Failed to inflate ColorStateList, leaving it to the framework", e);
                return null;
            } finally {
                // Runs on both the success and the exception path, so the parser is closed either
                // way.
                parser.close();
            }
        }
    }

    // True when the resource is a plain color int.
    public static boolean isColorType(@NonNull Context context, @ColorRes int resId) {
        Resources resources = context.getResources();
        TypedValue value = getTypedValue();
        // resolveRefs is true, so an alias pointing at a literal color is reported with the
        // color's own type.
        resources.getValue(resId, value, true);
        // The range covers the ARGB8, RGB8, ARGB4 and RGB4 literal forms.
        return value.type >= TypedValue.TYPE_FIRST_COLOR_INT && value.type <= TypedValue.TYPE_LAST_COLOR_INT;
    }

    /**
     * Pairs an inflated list with the configuration it was inflated under, which
     * getCachedColorStateList compares against.
     */
    private static class CachedColorList {
        public final ColorStateList colorStateList;
        public final Configuration configuration;

        public CachedColorList(@NonNull ColorStateList colorStateList, @NonNull Configuration configuration) {
            this.colorStateList = colorStateList;
            this.configuration = configuration;
        }
    }
}

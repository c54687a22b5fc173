/*
 * A text span that sets a given Typeface object on the paint, overriding the platform
 * TypefaceSpan's lookup by family name, for both drawing and measuring.
 */
package elrerex.hdvideoplayer.util;

import android.graphics.Paint;
import android.graphics.Typeface;
import android.text.TextPaint;

/**
 * A span that draws its text with the given typeface, e.g. one loaded from the app's assets.
 */
public class TypefaceSpan extends android.text.style.TypefaceSpan {

    public final Typeface typeface;

    public TypefaceSpan(String family, Typeface typeface) {
        super(family);
        this.typeface = typeface;
    }

    @Override
    public void updateDrawState(TextPaint paint) {
        apply(paint);
    }

    @Override
    public void updateMeasureState(TextPaint paint) {
        // Measuring uses the same typeface as drawing, so the text is laid out at the widths it is
        // drawn with.
        apply(paint);
    }

    private void apply(Paint paint) {
        paint.setTypeface(typeface);
    }
}

/*
 * Keeps a StaticLayout of the text, which measure rebuilds after every change that affects size:
 * text, typeface, text size and alignment. That layout supplies both the intrinsic size and the
 * drawing. Colour, alpha and colour-filter changes only go to the paint the layout draws with, and
 * then invalidate, since they do not change the measured size. draw centres the layout inside
 * whatever bounds the host gives it.
 */
package com.cyvorix.fups.core.view.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.PixelFormat;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.util.TypedValue;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * A drawable that draws a text, e.g. an icon-font glyph used as a tab or end icon. Its intrinsic
 * size is the size of the laid-out text.
 */
public class IconTextDrawable extends Drawable {

    private final Context context;
    private final TextPaint paint = new TextPaint(TextPaint.ANTI_ALIAS_FLAG);
    private CharSequence text = "";
    private Layout.Alignment alignment = Layout.Alignment.ALIGN_NORMAL;
    /**
     * Built in the constructor, so the size getters and draw never see it unset.
     */
    private StaticLayout layout;

    public IconTextDrawable(Context context) {
        this.context = context;
        measure();
    }

    public CharSequence getText() {
        return text;
    }

    public void setText(@Nullable CharSequence value) {
        // Null becomes an empty text so that measure can read its length.
        text = value == null ? "" : value;
        measure();
    }

    @Nullable
    public Typeface getTypeface() {
        return paint.getTypeface();
    }

    public void setTypeface(@Nullable Typeface typeface) {
        paint.setTypeface(typeface);
        measure();
    }

    public void setTextSize(int unit, float size) {
        // The size can be given in any TypedValue unit and is converted to pixels with this
        // context's display metrics, e.g. 24 sp at scaled density 2 gives 48 px.
        paint.setTextSize(TypedValue.applyDimension(unit, size, context.getResources().getDisplayMetrics()));
        measure();
    }

    public void setAlignment(Layout.Alignment value) {
        alignment = value;
        measure();
    }

    public int getColor() {
        return paint.getColor();
    }

    public void setColor(int color) {
        paint.setColor(color);
        invalidateSelf();
    }

    public void setTextColor(int color) {
        setColor(color);
    }

    private void measure() {
        // The layout is as wide as the text's single-line width rounded up, so it stays on one
        // line unless the text contains line breaks.
        int width = (int) Math.ceil(Layout.getDesiredWidth(text, paint));
        // The width is at least 1, so an empty text still builds a layout.
        layout = StaticLayout.Builder.obtain(text, 0, text.length(), paint, Math.max(width, 1))
                .setAlignment(alignment)
                .build();
        invalidateSelf();
    }

    @Override
    public int getIntrinsicWidth() {
        return layout.getWidth();
    }

    @Override
    public int getIntrinsicHeight() {
        return layout.getHeight();
    }

    @Override
    public void draw(@NonNull Canvas canvas) {
        canvas.save();
        // Example: bounds 100 px wide with a 40 px layout move the text right by 30 px, centring
        // it; a layout larger than its bounds overflows equally on both sides.
        canvas.translate(getBounds().left + (getBounds().width() - layout.getWidth()) / 2f,
                getBounds().top + (getBounds().height() - layout.getHeight()) / 2f);
        layout.draw(canvas);
        canvas.restore();
    }

    @Override
    public void setAlpha(int alpha) {
        paint.setAlpha(alpha);
        invalidateSelf();
    }

    @Override
    public void setColorFilter(@Nullable ColorFilter colorFilter) {
        paint.setColorFilter(colorFilter);
        invalidateSelf();
    }

    @Override
    @SuppressWarnings("deprecation")
    public int getOpacity() {
        // Reported as translucent because only the glyphs are painted and the rest stays
        // transparent.
        return PixelFormat.TRANSLUCENT;
    }
}

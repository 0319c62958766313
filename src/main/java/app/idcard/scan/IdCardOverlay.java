/*
 * Draws a card-scanning guide on a graphic overlay. The constructor picks a card outline image
 * from the state and scan-step ordinals and the isBack flag, decodes it once, and derives the
 * frame rectangles from DetectorFactory's frame top, height and margin. draw then chooses by
 * state: it either writes only the label, or stretches the image into the frame, dims everything
 * outside a rounded cutout, and writes the label over a bottom bar. Reassigning state later
 * changes only which drawing branch runs, not the image, which is chosen only in the constructor.
 */
package app.idcard.scan;

import android.annotation.SuppressLint;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.RectF;

import com.valrevia.evvotra.R;
import com.torletor.idverify.GraphicOverlay;
import com.torletor.idverify.models.IDVerifyState;
import common.DetectorFactory;

public class IdCardOverlay extends GraphicOverlay.Graphic {
    public final Paint textPaint;
    public final Paint fillPaint;
    /**
     * Reused on every draw and reset first, so shapes from earlier frames never accumulate.
     */
    public final Path clipPath = new Path();
    /**
     * Full overlay width; vertically the frame band widened by the margin on both sides, e.g. top
     * 300, height 400 and margin 20 give 280 to 720. Only the area outside this rounded rectangle
     * is dimmed.
     */
    public final RectF clipRect;
    public final Rect bitmapSrcRect;
    /**
     * Same width as clipRect but without the margin, e.g. 300 to 700 for the numbers above. The
     * image is stretched to fill it, so its aspect ratio is not kept.
     */
    public final RectF bitmapDestRect;
    public final Paint redPaint;
    public final Paint greenPaint;
    public int backgroundColor;
    public Bitmap bitmap;
    /**
     * Kept when no branch below assigns an image for the given state and step.
     */
    public Integer drawableRes = R.drawable.idcard_default_red;
    public String label;
    public IDVerifyState state;
    @SuppressLint({"UseCompatLoadingForDrawables", "ResourceType"})
    public IdCardOverlay(GraphicOverlay graphicOverlay, IDVerifyState state, String label, IdCardScanner.ScanStep scanStep, Boolean isBack) {
        super(graphicOverlay);
        this.state = state;
        this.textPaint = new Paint();
        this.textPaint.setColor(androidx.core.content.ContextCompat.getColor(getContext(), R.color.idvTabFontColor));
        this.textPaint.setStyle(Paint.Style.FILL);
        this.textPaint.setTextSize(getContext().getResources().getDimensionPixelSize(R.dimen.idvTabFontSize));
        this.textPaint.setTextAlign(Paint.Align.CENTER);
        this.fillPaint = new Paint();
        this.fillPaint.setColor(androidx.core.content.ContextCompat.getColor(getContext(), R.color.idvTabColor));
        this.fillPaint.setStyle(Paint.Style.FILL);
        this.fillPaint.setAlpha(getContext().getResources().getInteger(R.integer.idvTabAlpha));
        this.clipRect = new RectF(0, DetectorFactory.getFrameTop() - DetectorFactory.getFrameMargin() + 0.0F, graphicOverlay.getRight() - 0, DetectorFactory.getFrameTop() + DetectorFactory.getFrameHeight() + DetectorFactory.getFrameMargin() - 0.0F);
        this.bitmapDestRect = new RectF(0, DetectorFactory.getFrameTop() + 0.0F, graphicOverlay.getRight() - 0, DetectorFactory.getFrameTop() + DetectorFactory.getFrameHeight() - 0.0F);
        // Card outline image chosen by state and scan step ordinals; unmatched cases keep the default red image
        switch (state.ordinal()) {
            case 0:
            case 1:
            case 3:
            case 18: {
                // When isBack is true the front images are used; otherwise the back images are
                // used, with the same green, default and red pattern by step.
                if (isBack) {
                    switch (scanStep.ordinal()) {
                        case 0:
                            this.drawableRes = R.drawable.idcard_front_green;
                            break;
                        case 1:
                            this.drawableRes = R.drawable.idcard_default_green;
                            break;
                        case 2:
                            this.drawableRes = R.drawable.idcard_front_red;
                            break;
                        default:
                            break;
                    }
                } else {
                    switch (scanStep.ordinal()) {
                        case 0:
                            this.drawableRes = R.drawable.idcard_back_green;
                            break;
                        case 1:
                            this.drawableRes = R.drawable.idcard_default_green;
                            break;
                        case 2:
                            this.drawableRes = R.drawable.idcard_back_red;
                            break;
                        default:
                            break;
                    }
                }
                break;
            }
            // This state ignores isBack. Only steps 0 and 2 switch to the red front image, and
            // step 1 keeps the default red.
            case 2: {
                switch (scanStep.ordinal()) {
                    case 0:
                    case 2:
                        this.drawableRes = R.drawable.idcard_front_red;
                        break;
                    default:
                        break;
                }
                break;
            }
            // Same as the first group, except that step 4 also selects the red image.
            case 4: {
                if (isBack) {
                    switch (scanStep.ordinal()) {
                        case 0:
                            this.drawableRes = R.drawable.idcard_front_green;
                            break;
                        case 1:
                            this.drawableRes = R.drawable.idcard_default_green;
                            break;
                        case 2:
                        case 4:
                            this.drawableRes = R.drawable.idcard_front_red;
                            break;
                        default:
                            break;
                    }
                } else {
                    switch (scanStep.ordinal()) {
                        case 0:
                            this.drawableRes = R.drawable.idcard_back_green;
                            break;
                        case 1:
                            this.drawableRes = R.drawable.idcard_default_green;
                            break;
                        case 2:
                        case 4:
                            this.drawableRes = R.drawable.idcard_back_red;
                            break;
                        default:
                            break;
                    }
                }
                break;
            }
            // These states ignore isBack and always use the back images.
            case 5:
            case 7: {
                switch (scanStep.ordinal()) {
                    case 0:
                        this.drawableRes = R.drawable.idcard_back_green;
                        break;
                    case 1:
                        this.drawableRes = R.drawable.idcard_default_green;
                        break;
                    case 2:
                    case 4:
                        this.drawableRes = R.drawable.idcard_back_red;
                        break;
                    default:
                        break;
                }
                break;
            }
            // In any other state, steps 0 and 1 get the green default image and every other step
            // keeps the red default.
            default: {
                switch (scanStep.ordinal()) {
                    case 0:
                    case 1:
                        this.drawableRes = R.drawable.idcard_default_green;
                        break;
                    default:
                        break;
                }
                break;
            }
        }
        this.bitmap = BitmapFactory.decodeResource(
                getContext().getResources(),
                this.drawableRes
        );
        // The source covers the whole decoded image, so draw scales all of it into bitmapDestRect.
        this.bitmapSrcRect = new Rect(0, 0, this.bitmap.getWidth(), this.bitmap.getHeight());
        new Paint().setColor(Color.TRANSPARENT);
        this.redPaint = new Paint();
        this.redPaint.setColor(Color.RED);
        this.redPaint.setStrokeWidth(20f);
        this.greenPaint = new Paint();
        this.greenPaint.setColor(Color.GREEN);
        this.greenPaint.setStrokeWidth(20f);
        // Builds the dimming colour by replacing the first "ff" in the reader colour string with
        // the alpha as two uppercase hex digits, e.g. "#ff123456" with alpha 64 becomes
        // "#40123456". If resolving or parsing fails, the catch falls back to black at alpha 0x40.
        try {
            this.backgroundColor = Color.parseColor(
                    getContext().getResources()
                            .getString(R.color.idvReaderColor)
                            .replaceFirst("ff", String.format("%02X", getContext().getResources().getInteger(R.integer.idvReaderAlpha)))
            );
        } catch (Exception e) {
            this.backgroundColor = Color.parseColor("#40000000");
        }
        this.label = label;
    }

    @Override
    public void draw(Canvas canvas) {
        // States 3 and 6 show only the label; the listed others draw the card frame with a dimmed surrounding
        switch (state.ordinal()) {
            // x is the text centre because textPaint is centre-aligned, and y is the baseline 50
            // px above the bottom edge.
            case 3:
            case 6:
                canvas.drawText(
                        label,
                        canvas.getWidth() / 2f,
                        canvas.getHeight() - 50,
                        this.textPaint
                );
                break;
            case 0:
            case 1:
            case 2:
            case 4:
            case 5:
            case 7:
            case 18:
            case 20:
            case 24:
            case 27:
                // The image is drawn before any clip is set, and it sits wholly inside clipRect,
                // so none of it is dimmed. The margin strips above and below it stay undimmed too.
                canvas.drawBitmap(this.bitmap, this.bitmapSrcRect, this.bitmapDestRect, null);
                clipPath.reset();
                // Corners use a 25 px radius on both axes.
                clipPath.addRoundRect(this.clipRect, 25f, 25f, Path.Direction.CW);
                // The inverse fill type turns the clip into everything outside the rounded
                // rectangle, so drawColor fills only the surroundings. This clip also stays in
                // force for the bar and label below.
                clipPath.setFillType(Path.FillType.INVERSE_EVEN_ODD);
                canvas.clipPath(clipPath);
                canvas.drawColor(this.backgroundColor);
                // The bar is drawn before the label, so it lies behind the text as its background.
                canvas.drawRect(
                        0,
                        canvas.getHeight() - 150,
                        canvas.getWidth(),
                        canvas.getHeight(),
                        this.fillPaint);
                // Same position and paint as the label-only branch.
                canvas.drawText(
                        label,
                        canvas.getWidth() / 2f,
                        canvas.getHeight() - 50,
                        this.textPaint
                );
                break;
            default:
                // Any state not listed makes draw throw, so this overlay must only be drawn while
                // the state is one of these ordinals.
                throw new IllegalStateException("Unexpected value: " + this.state);
        }
    }
}

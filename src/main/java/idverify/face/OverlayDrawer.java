/*
 * Draws a face-capture guide over a camera preview: a centred oval cut-out with a tinted surround,
 * an instruction text above or below it, and a dashed green arc along the oval's edge. The
 * constructor sizes the oval from the overlay, sets faceMisaligned in FACE_DETECTED state, and
 * configures the static paints, which every instance shares. draw renders the arc with the static
 * sweepAngle first and then recomputes it from the current face and state. As a result, each frame
 * shows the value computed by the previous draw.
 */
package idverify.face;

import android.annotation.SuppressLint;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;

import androidx.core.content.ContextCompat;

import com.valrevia.evvotra.R;
import com.torletor.idverify.GraphicOverlay;
import com.torletor.idverify.models.IDVerifyState;

import com.google.mlkit.vision.face.Face;
import com.google.mlkit.vision.face.FaceLandmark;

public class OverlayDrawer extends GraphicOverlay.Graphic {

    public final Face faceResult;
    public final IDVerifyState state;
    /**
     * Tint drawn outside the oval, built from resources in the constructor or taken from the
     * fallback constant if that fails.
     */
    public int overlayColor;
    public final static Paint textPaint = new Paint();
    public final static Paint strokePaint = new Paint();
    public final static Paint fillPaint = new Paint();
    public final RectF ovalBounds;
    public final static Path ovalPath = new Path();
    public final float density;
    /**
     * Shared by all instances and kept between frames, so one drawer's result is drawn by the next
     * one.
     */
    public static float sweepAngle = 0;
    /**
     * When true the text goes below the oval; otherwise it goes above it.
     */
    public static boolean flipped = false;
    /**
     * Set only by the constructor, in FACE_DETECTED state, when some landmark falls outside the
     * oval's bounds.
     */
    public boolean faceMisaligned = false;
    public String text;

    @SuppressLint("ResourceType")
    public OverlayDrawer(final GraphicOverlay graphicOverlay, Face faceResult, IDVerifyState state, String text) {
        super(graphicOverlay);

        this.state = state;
        this.text = text;

        this.faceResult = faceResult;

        // Converts dp to pixels for the dash pattern and stroke width.
        this.density = getApplicationContext().getResources().getDisplayMetrics().density;

        // For a 1000x2000 overlay: left 50, right 950, width 900, height 1197, top 401.5, bottom
        // 1598.5, which centres the oval vertically.
        float ovalLeft = graphicOverlay.getWidth() / 20f;
        float ovalRight = graphicOverlay.getWidth() - ovalLeft;
        float ovalWidth = (ovalRight - ovalLeft);
        float ovalHeight = 1.33f * ovalWidth;
        float ovalTop = (graphicOverlay.getHeight() - ovalHeight) / 2;
        float ovalBottom = graphicOverlay.getHeight() - ovalTop;
        ovalBounds = new RectF(ovalLeft, ovalTop, ovalRight, ovalBottom);

        if(state == IDVerifyState.FACE_DETECTED && faceResult != null) {
            // set only when every landmark lies inside the oval
            boolean overlapping = true;
            for (FaceLandmark landmark : faceResult.getAllLandmarks()) {
                float x = translateX(landmark.getPosition().x);
                float y = translateY(landmark.getPosition().y);
                // A one-pixel rectangle at the landmark's position after it is translated into
                // overlay coordinates.
                RectF mark = new RectF(x, y, x + 1, 1 + y);
                // RectF.contains tests the oval's bounding rectangle, not the ellipse itself.
                if(!ovalBounds.contains(mark)) {
                    overlapping = false;
                    break;
                }
            }

            if(!overlapping) {
                faceMisaligned = true;
            }
        }

        strokePaint.setColor(Color.GREEN);
        strokePaint.setStyle(Paint.Style.STROKE);
        // Dashes are 2.5dp long with 10dp gaps, on a 20dp-wide stroke.
        strokePaint.setPathEffect(new DashPathEffect(new float[]{2.5f * density, 10 * density}, 0));
        strokePaint.setStrokeWidth(20 * density);

        textPaint.setColor(ContextCompat.getColor(getApplicationContext(), R.color.idvTabFontColor));
        textPaint.setTextSize(getApplicationContext().getResources().getDimensionPixelSize(R.dimen.idvTabFontSize));

        textPaint.setTextAlign(Paint.Align.CENTER);

        fillPaint.setColor(Color.RED);
        fillPaint.setStrokeWidth(20f);

        try {
            String newColor = getApplicationContext().getResources().getString(R.color.idvOvalColor);
            int alpha = getApplicationContext().getResources().getInteger(R.integer.idvOvalAlpha);
            // Replaces the first "ff" in the colour string with the alpha as two hex digits; for
            // example, an alpha of 166 becomes "A6".
            newColor = newColor.replaceFirst("ff", String.format("%02X", alpha));
            overlayColor = Color.parseColor(newColor);
        } catch (Exception ex) {
            overlayColor = Color.parseColor("#A6000000");
        }
    }

    @Override
    public void draw(Canvas canvas) {

        // darken everything outside the oval; the clip stays active for the arc below
        ovalPath.reset();
        ovalPath.addOval(ovalBounds, Path.Direction.CW);
        ovalPath.setFillType(Path.FillType.INVERSE_EVEN_ODD);
        canvas.clipPath(ovalPath);
        canvas.drawColor(overlayColor);

        if(flipped) {
            // Places the text halfway between the oval's bottom and the canvas bottom.
            canvas.drawText(text, canvas.getWidth() / 2f, (canvas.getHeight() + ovalBounds.bottom) / 2f, textPaint);
        } else {
            // Places the text halfway between the canvas top and the oval's top.
            canvas.drawText(text, canvas.getWidth() / 2f, ovalBounds.top / 2f, textPaint);
        }

        if(faceResult != null) {
            // The arc starts at 270 degrees, the top of the oval, and sweeps clockwise.
            canvas.drawArc(ovalBounds, 270, sweepAngle, false, strokePaint);

            switch (state) {
                case FACE_DETECTED:
                    // A null getSmilingProbability() counts as 0 and gives 90 degrees; a value of 0.5 gives 135.
                    sweepAngle = (faceResult.getSmilingProbability() != null ? faceResult.getSmilingProbability() : 0f) * 90 + 90;
                    break;
                case FACE_LEFT:
                    // The result stays within 270 to 360. A getHeadEulerAngleY() of 10 gives 300, above 25 gives
                    // 360, and any negative value is clamped to 270.
                    sweepAngle = faceResult.getHeadEulerAngleY() > 25 ? 90 : (3 * faceResult.getHeadEulerAngleY());
                    sweepAngle += 270;
                    if(sweepAngle < 270) {
                        sweepAngle = 270;
                    }

                    break;
                case FACE_RIGHT:
                    // Mirror of LEFT. A getHeadEulerAngleY() of -10 gives 300, below -25 gives 360, and any
                    // positive value is clamped to 270.
                    sweepAngle = faceResult.getHeadEulerAngleY() < -25 ? -90 : (3 * faceResult.getHeadEulerAngleY());
                    sweepAngle = 270 - sweepAngle; //reflect on y
                    if(sweepAngle < 270) {
                        sweepAngle = 270;
                    }

                    break;
                case FACE_UP:
                    // Same scheme as LEFT but uses the X angle: 10 gives 300, above 25 gives 360,
                    // and a negative value is clamped to 270.
                    sweepAngle = faceResult.getHeadEulerAngleX() > 25 ? 90 : (3 * faceResult.getHeadEulerAngleX());
                    sweepAngle += 270;
                    if(sweepAngle < 270) {
                        sweepAngle = 270;
                    }

                    break;
                default:
                    // the state at ordinal 38 also keeps the arc at 270 degrees
                    if (state.ordinal() == 38) {
                        sweepAngle = 270;
                    }
                    break;
            }
        } else {
            // With no face, a zero sweep is drawn and sweepAngle is left as it was.
            canvas.drawArc(ovalBounds, 270, 0, false, strokePaint);
        }
    }
}

// Stands in for MPAndroidChart (com.github.PhilJay:MPAndroidChart, not served by Maven Central): the members the app calls.
package com.github.mikephil.charting.animation;

/** Easing curves for chart animations: input progress 0..1 to eased progress. */
public class Easing {
    public interface EasingFunction {
        float getInterpolation(float input);
    }

    public static final EasingFunction EaseInQuad = input -> input * input;
    public static final EasingFunction EaseInCubic = input -> input * input * input;
}

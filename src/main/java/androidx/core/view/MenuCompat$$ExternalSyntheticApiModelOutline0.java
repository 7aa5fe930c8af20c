/*
 * Static helpers that each build and return a new platform object from the given arguments:
 * display cutouts, window insets builders, and inset animations with their bounds. All are
 * overloads of one name, so the argument list alone picks which object comes back.
 */
package androidx.core.view;

import android.graphics.Insets;
import android.graphics.Rect;
import android.view.DisplayCutout;
import android.view.WindowInsets;
import android.view.WindowInsetsAnimation;
import android.view.animation.Interpolator;

public final class MenuCompat$$ExternalSyntheticApiModelOutline0 {
    public static DisplayCutout m(Insets safeInsets, Rect boundingRectLeft, Rect boundingRectTop, Rect boundingRectRight, Rect boundingRectBottom) {
        return new DisplayCutout(safeInsets, boundingRectLeft, boundingRectTop, boundingRectRight, boundingRectBottom);
    }

    /**
     * Same as the five-argument overload, with waterfall insets added as a sixth argument.
     */
    public static DisplayCutout m(Insets safeInsets, Rect boundingRectLeft, Rect boundingRectTop, Rect boundingRectRight, Rect boundingRectBottom, Insets waterfallInsets) {
        return new DisplayCutout(safeInsets, boundingRectLeft, boundingRectTop, boundingRectRight, boundingRectBottom, waterfallInsets);
    }

    public static WindowInsets.Builder m() {
        return new WindowInsets.Builder();
    }

    /**
     * Unlike the no-argument overload, the builder starts from the given insets.
     */
    public static WindowInsets.Builder m(WindowInsets insets) {
        return new WindowInsets.Builder(insets);
    }

    public static WindowInsetsAnimation.Bounds m(Insets lowerBound, Insets upperBound) {
        return new WindowInsetsAnimation.Bounds(lowerBound, upperBound);
    }

    /**
     * The duration is in milliseconds, and the interpolator shapes the animation's progress.
     */
    public static WindowInsetsAnimation m(int typeMask, Interpolator interpolator, long durationMillis) {
        return new WindowInsetsAnimation(typeMask, interpolator, durationMillis);
    }

    /**
     * Has an empty body, so calling it has no effect.
     */
    public static void doNothing() {
    }

    public static void doNothingElse() {
    }
}

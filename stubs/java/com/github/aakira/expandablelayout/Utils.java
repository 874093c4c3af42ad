// Stand-in for the ExpandableLayout library (com.github.aakira.expandablelayout) written for this project:
// the interpolator factory the app calls.
package com.github.aakira.expandablelayout;

import android.animation.TimeInterpolator;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.LinearInterpolator;

public class Utils {

    public static final int LINEAR_INTERPOLATOR = 0;

    /** LINEAR_INTERPOLATOR gives a linear interpolator; any other type an accelerate-decelerate one. */
    public static TimeInterpolator createInterpolator(int interpolatorType) {
        if (interpolatorType == LINEAR_INTERPOLATOR) {
            return new LinearInterpolator();
        }
        return new AccelerateDecelerateInterpolator();
    }
}

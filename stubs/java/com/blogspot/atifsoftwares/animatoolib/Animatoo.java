// Stand-in for the Animatoo library (com.blogspot.atifsoftwares.animatoolib) written for this project:
// only the two transitions the app calls, built from the platform's own animations.
package com.blogspot.atifsoftwares.animatoolib;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;

public class Animatoo {

    /** Forward transition (the new screen comes in): a cross fade. */
    public static void animateSwipeLeft(Context context) {
        Activity activity = findActivity(context);
        if (activity != null) {
            activity.overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
        }
    }

    /** Back transition: the screens slide to the right. */
    public static void animateSwipeRight(Context context) {
        Activity activity = findActivity(context);
        if (activity != null) {
            activity.overridePendingTransition(android.R.anim.slide_in_left, android.R.anim.slide_out_right);
        }
    }

    // A view's context can be a wrapper around the activity.
    private static Activity findActivity(Context context) {
        while (context instanceof ContextWrapper && !(context instanceof Activity)) {
            context = ((ContextWrapper) context).getBaseContext();
        }
        return context instanceof Activity ? (Activity) context : null;
    }
}

// Stand-in for the Guillotine menu library (com.yalantis.guillotine) written for this project:
// the builder chain FutbolActivity calls; the open view swings the menu in, the close view swings it out.
package com.yalantis.guillotine.animation;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.view.View;

public class GuillotineAnimation {

    private static final long DURATION = 300;

    private final View guillotineView;
    private final long startDelay;

    private GuillotineAnimation(GuillotineBuilder builder) {
        guillotineView = builder.guillotineView;
        startDelay = builder.startDelay;
        // Rotates around its top-left corner; touches on the open menu do not reach the views under it.
        guillotineView.setPivotX(0);
        guillotineView.setPivotY(0);
        guillotineView.setClickable(true);
        if (builder.closedOnStart) {
            guillotineView.setRotation(-90);
            guillotineView.setVisibility(View.GONE);
        }
        builder.guillotineOpenView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                open();
            }
        });
        builder.guillotineCloseView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                close();
            }
        });
    }

    private void open() {
        guillotineView.setRotation(-90);
        guillotineView.setVisibility(View.VISIBLE);
        // The menu swings in over a fixed 300 ms with the animator's default easing, unlike the
        // library, whose open animation adds its own bounce.
        ObjectAnimator animator = ObjectAnimator.ofFloat(guillotineView, View.ROTATION, -90, 0);
        animator.setStartDelay(startDelay);
        animator.setDuration(DURATION);
        animator.start();
    }

    private void close() {
        ObjectAnimator animator = ObjectAnimator.ofFloat(guillotineView, View.ROTATION, guillotineView.getRotation(), -90);
        animator.setStartDelay(startDelay);
        animator.setDuration(DURATION);
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                guillotineView.setVisibility(View.GONE);
            }
        });
        animator.start();
    }

    public static class GuillotineBuilder {
        private final View guillotineView;
        private final View guillotineCloseView;
        private final View guillotineOpenView;
        private long startDelay;
        private boolean closedOnStart;

        public GuillotineBuilder(View guillotineView, View guillotineCloseView, View guillotineOpenView) {
            this.guillotineView = guillotineView;
            this.guillotineCloseView = guillotineCloseView;
            this.guillotineOpenView = guillotineOpenView;
        }

        public GuillotineBuilder setStartDelay(long startDelay) {
            this.startDelay = startDelay;
            return this;
        }

        /** Accepted for the call chain; this stand-in does not animate the action bar. */
        public GuillotineBuilder setActionBarViewForAnimation(View actionBarView) {
            return this;
        }

        public GuillotineBuilder setClosedOnStart(boolean closedOnStart) {
            this.closedOnStart = closedOnStart;
            return this;
        }

        public GuillotineAnimation build() {
            return new GuillotineAnimation(this);
        }
    }
}

package com.renrolia.mobbscan.ux;

import android.animation.ValueAnimator;

/**
 * This class controls the animations of the views
 */
class AnimatorManager {

    /**
     * Starting radius in pixels; animateClip goes from here to finalBorderRadius scaled by
     * density.
     */
    private int radius = 139;
    private int alpha = 0;
    private static final int ALPHA_END = 255;

    private int finalBorderRadius = 200;

    private int clipAnimationTime = 300;
    private int borderAnimationTime = 500;
    private int resultAnimationTime = 600;

    private float displayDensity;
    private ValueAnimator borderAnimator;

    /**
     *
     * @param displayDensity Density of the screen
     */
    AnimatorManager(float displayDensity) {
        this.displayDensity = displayDensity;
    }

    /**
     * Generates a radi size change animation. This is configured previously by {@link #setFinalBorderRadius(int)}
     * and {@link #setClipAnimationTime(int)}
     */
    void animateClip(ValueAnimator.AnimatorUpdateListener listener) {
        // The end radius is in dp, e.g. 200 at density 2.0 ends at 400 px, while the start is the
        // current pixel value.
        ValueAnimator animator = ValueAnimator.ofInt(radius, (int) (finalBorderRadius * displayDensity));
        animator.setDuration(clipAnimationTime);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator valueAnimator) {
                // The current radius is stored before calling the listener so getRadius() is up to
                // date inside the callback.
                AnimatorManager.this.radius = (int) valueAnimator.getAnimatedValue();
                listener.onAnimationUpdate(valueAnimator);
            }
        });
        animator.start();
    }

    /**
     * Generates an opacity change animation which will be repeated indefinitely
     */
    void animateBorder(ValueAnimator.AnimatorUpdateListener listener) {
        // Starts from the current alpha, so a restart continues from where the last border
        // animation left off.
        borderAnimator = ValueAnimator.ofInt(alpha, ALPHA_END);
        borderAnimator.setDuration(borderAnimationTime);
        borderAnimator.setRepeatCount(ValueAnimator.INFINITE);
        // REVERSE with INFINITE repeats makes the border pulse between the start alpha and 255
        // until finishBorderAnimation.
        borderAnimator.setRepeatMode(ValueAnimator.REVERSE);
        borderAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator valueAnimator) {
                AnimatorManager.this.alpha = (int) valueAnimator.getAnimatedValue();
                listener.onAnimationUpdate(valueAnimator);
            }
        });
        borderAnimator.start();
    }

    /**
     * Ends the opacity change animation
     */
    void finishBorderAnimation(ValueAnimator.AnimatorUpdateListener listener) {
        // Does nothing if animateBorder was never called, so the listener is never notified in
        // that case.
        if (borderAnimator != null) {
            borderAnimator.cancel();

            // After cancelling the pulse, alpha is driven from its current value up to fully
            // opaque.
            ValueAnimator animator = ValueAnimator.ofInt(alpha, ALPHA_END);
            animator.setDuration(resultAnimationTime);
            animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator valueAnimator) {
                    AnimatorManager.this.alpha = (int) valueAnimator.getAnimatedValue();
                    listener.onAnimationUpdate(valueAnimator);
                }
            });
            animator.start();
        }
    }

    /**
     * Sets the final value of the border radius in the clip animation
     * @param borderRadius
     */
    void setFinalBorderRadius(int borderRadius) {
        finalBorderRadius = borderRadius;
    }

    /**
     * Sets the duration of the clip animation
     * @param animationMillis
     */
    void setClipAnimationTime(int animationMillis) {
        clipAnimationTime = animationMillis;
    }

    /**
     * Sets the duration of the border animation
     * @param animationMillis
     */
    void setBorderAnimationTime(int animationMillis) {
        borderAnimationTime = animationMillis;
    }

    /**
     * Sets the duration of the animation when finishing the border animation.
     * @param animationMillis
     */
    void setResultAnimationTime(int animationMillis) {
        resultAnimationTime = animationMillis;
    }

    int getRadius() {
        return radius;
    }

    int getAlpha() {
        return alpha;
    }
}

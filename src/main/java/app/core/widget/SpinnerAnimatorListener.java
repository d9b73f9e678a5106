/*
 * Listens to the spinner's arc animator and, on each repeat, switches the drawable between its
 * shrinking and growing phases.
 */
package app.core.widget;

import android.animation.Animator;

public class SpinnerAnimatorListener implements Animator.AnimatorListener {

    public final SpinnerDrawable drawable;

    public SpinnerAnimatorListener(SpinnerDrawable drawable) {
        this.drawable = drawable;
    }

    @Override
    public void onAnimationStart(Animator animator) {
        // Nothing to do
    }

    @Override
    public void onAnimationEnd(Animator animator) {
        // Nothing to do
    }

    @Override
    public void onAnimationCancel(Animator animator) {
        // Nothing to do
    }

    @Override
    public void onAnimationRepeat(Animator animator) {
        drawable.reverse = !drawable.reverse;
        if (drawable.reverse) {
            // Adding 60 degrees keeps the arc in place at the switch. The shrinking phase ends
            // with its start at angle - offset + 300, and with 60 more offset the growing phase
            // starts at angle - offset - 60, the same point on the circle; for example, an offset
            // of 330 becomes 30.
            drawable.rotationOffset += (360 - 300);
            drawable.rotationOffset %= 360;
        }
    }
}

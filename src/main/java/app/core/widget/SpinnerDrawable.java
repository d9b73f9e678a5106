/*
 * Draws a circular progress spinner as one stroked arc that turns while it shrinks and grows. Two
 * one-second animators repeat forever: one moves angle linearly toward 360, the other eases
 * arcLength toward 300. Each property setter invalidates the drawable, so draw runs again with the
 * new values. SpinnerAnimatorListener flips reverse and moves rotationOffset on every repeat of
 * the arc animator, and draw combines all four values into the arc's start and sweep. start and
 * stop check running, so calling either one twice in a row does nothing extra.
 */
package app.core.widget;

import android.animation.ObjectAnimator;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Animatable;
import android.graphics.drawable.Drawable;
import android.util.Property;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.Interpolator;
import android.view.animation.LinearInterpolator;

public class SpinnerDrawable extends Drawable implements Animatable {

    public static final Interpolator LINEAR_INTERPOLATOR = new LinearInterpolator();
    public static final Interpolator DECELERATE_INTERPOLATOR = new DecelerateInterpolator();

    /**
     * The drawable's bounds inset by half the stroke width plus half a pixel, so the stroke is not
     * clipped at the edges; recomputed in onBoundsChange.
     */
    public final RectF arcBounds = new RectF();

    public float angle;
    public float arcLength;
    public float strokeWidth;
    /**
     * Degrees subtracted from the start angle; it grows by 60 on each switch to the growing phase.
     */
    public float rotationOffset;

    public Paint paint;

    public ObjectAnimator rotateAnimator;
    public ObjectAnimator arcAnimator;

    /**
     * False while the arc shrinks from 330 to 30 degrees, true while it grows from 30 back to 330.
     */
    public boolean reverse;
    public boolean running;

    public SpinnerDrawable(int color, float strokeWidth) {
        this.strokeWidth = strokeWidth;
        paint = new Paint();
        paint.setAntiAlias(true);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(strokeWidth);
        paint.setColor(color);

        // angleProperty and arcProperty are declared lower down, but as instance initializers they
        // are assigned before this constructor body runs, so they are not null here.
        rotateAnimator = ObjectAnimator.ofFloat(this, angleProperty, 360f);
        rotateAnimator.setInterpolator(LINEAR_INTERPOLATOR);
        rotateAnimator.setDuration(1000);
        rotateAnimator.setRepeatMode(ObjectAnimator.RESTART);
        rotateAnimator.setRepeatCount(ObjectAnimator.INFINITE);

        arcAnimator = ObjectAnimator.ofFloat(this, arcProperty, 300f);
        arcAnimator.setInterpolator(DECELERATE_INTERPOLATOR);
        arcAnimator.setDuration(1000);
        arcAnimator.setRepeatMode(ObjectAnimator.RESTART);
        arcAnimator.setRepeatCount(ObjectAnimator.INFINITE);
        arcAnimator.addListener(new SpinnerAnimatorListener(this));
    }

    @Override
    public void start() {
        // Without this check, a second start would restart both animators in the middle of a
        // cycle.
        if (running) {
            return;
        }

        running = true;
        rotateAnimator.start();
        arcAnimator.start();
        invalidateSelf();
    }

    @Override
    public void stop() {
        if (!running) {
            return;
        }
        running = false;
        rotateAnimator.cancel();
        arcAnimator.cancel();
        invalidateSelf();
    }

    @Override
    public void draw(Canvas canvas) {
        // While shrinking, the end of the arc stays at angle - offset + 330 and the start moves up
        // to it; while growing, the start stays fixed and the sweep runs from 30 to 330. For
        // example, with angle 90, offset 0 and arcLength 150 while shrinking, the start is 240 and
        // the sweep is 180.
        float startAngle = angle - rotationOffset;
        float sweepAngle;
        if (!reverse) {
            startAngle += arcLength;
            sweepAngle = 360f - arcLength - 30f;
        } else {
            sweepAngle = 30f + arcLength;
        }

        canvas.drawArc(arcBounds, startAngle, sweepAngle, false, paint);
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }

    @Override
    public boolean isRunning() {
        return running;
    }

    @Override
    public void onBoundsChange(Rect bounds) {
        super.onBoundsChange(bounds);
        // For example, bounds from 0 to 100 with a stroke of 8 give an arc rectangle from 4.5 to
        // 95.5, which keeps the whole stroke inside the bounds.
        arcBounds.left = bounds.left + strokeWidth / 2f + 0.5f;
        arcBounds.right = bounds.right - strokeWidth / 2f - 0.5f;
        arcBounds.top = bounds.top + strokeWidth / 2f + 0.5f;
        arcBounds.bottom = bounds.bottom - strokeWidth / 2f - 0.5f;
    }

    @Override
    public void setAlpha(int alpha) {
        paint.setAlpha(alpha);
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        paint.setColorFilter(colorFilter);
    }

    /**
     * The animators write through these Property objects instead of looking up setters by name,
     * and every set triggers a redraw.
     */
    public Property<SpinnerDrawable, Float> angleProperty =
            new Property<SpinnerDrawable, Float>(Float.class, "angle") {
                @Override
                public Float get(SpinnerDrawable object) {
                    return object.angle;
                }

                @Override
                public void set(SpinnerDrawable object, Float value) {
                    object.angle = value;
                    object.invalidateSelf();
                }
            };

    public Property<SpinnerDrawable, Float> arcProperty =
            new Property<SpinnerDrawable, Float>(Float.class, "arc") {
                @Override
                public Float get(SpinnerDrawable object) {
                    return object.arcLength;
                }

                @Override
                public void set(SpinnerDrawable object, Float value) {
                    object.arcLength = value;
                    object.invalidateSelf();
                }
            };
}

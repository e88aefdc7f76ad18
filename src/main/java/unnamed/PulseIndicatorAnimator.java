/*
 * Draws a circle whose radius is half the target's smaller side times scale. The animator sweeps
 * scale from 0.2 up to 1 and back each second, repeating forever, and invalidates the target on
 * every frame so draw runs again with the new value.
 */
package unnamed;

import android.animation.ValueAnimator;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.View;

/**
 * A circle that grows and shrinks around the centre of its target.
 */
public class PulseIndicatorAnimator extends IndicatorAnimator {

    private float scale = 1;

    @Override
    public void draw(Canvas canvas, Paint paint) {
        View target = getTarget();
        // For example, a 200 by 100 view gives a radius of 50, which is drawn at 10 when scale is
        // 0.2.
        float radius = Math.min(target.getWidth(), target.getHeight()) / 2f;
        canvas.drawCircle(target.getWidth() / 2f, target.getHeight() / 2f, radius * scale, paint);
    }

    @Override
    public ValueAnimator createAnimation() {
        ValueAnimator animator = ValueAnimator.ofFloat(0.2f, 1f, 0.2f);
        animator.setDuration(1000);
        animator.setRepeatCount(ValueAnimator.INFINITE);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                scale = (float) animation.getAnimatedValue();
                getTarget().invalidate();
            }
        });
        return animator;
    }
}

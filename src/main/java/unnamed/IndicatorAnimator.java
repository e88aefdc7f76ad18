/*
 * Base for drawn indicators. A subclass supplies the drawing and the ValueAnimator, initAnimation
 * builds and starts that animator, and setAnimationStatus later starts, ends or cancels it. Set
 * the target before any drawing or animating, because PulseIndicatorAnimator reads it both in draw
 * and in its update listener.
 */
package unnamed;

import android.animation.ValueAnimator;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.View;

public abstract class IndicatorAnimator {

    private View target;
    private ValueAnimator animator;

    public enum Action {
        START, END, CANCEL
    }

    public void setTarget(View target) {
        this.target = target;
    }

    public View getTarget() {
        return target;
    }

    public abstract void draw(Canvas canvas, Paint paint);

    public abstract ValueAnimator createAnimation();

    public void initAnimation() {
        animator = createAnimation();
        animator.start();
    }

    public void setAnimationStatus(Action action) {
        // Before initAnimation has run there is no animator, so every action is ignored.
        if (animator == null) {
            return;
        }
        switch (action) {
            case START:
                animator.start();
                break;
            case END:
                animator.end();
                break;
            case CANCEL:
                animator.cancel();
                break;
        }
    }
}

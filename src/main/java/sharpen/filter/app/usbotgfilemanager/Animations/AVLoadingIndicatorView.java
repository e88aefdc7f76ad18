/*
 * Shows a loading indicator that an IndicatorAnimator draws, and ties that animator's life to the
 * view's. The constructor reads the indicator type and color from XML attributes, builds one fill
 * paint and creates the animator. The first layout starts the animation. Visibility changes,
 * window attach and detach then send START, END or CANCEL. Every onDraw hands the canvas and the
 * shared paint to the animator. When the parent does not force a size, the view measures to 45 dp.
 */
package sharpen.filter.app.usbotgfilemanager.Animations;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import sharpen.filter.app.usbotgfilemanager.R;

import unnamed.IndicatorAnimator;
import unnamed.PulseIndicatorAnimator;

public class AVLoadingIndicatorView extends View {

    IndicatorAnimator indicator;
    Paint paint;
    int color;
    int indicatorType;
    /**
     * Set on the first layout only, so initAnimation runs once; onAttachedToWindow restarts the
     * animation only after this has happened.
     */
    private boolean laidOut;

    public AVLoadingIndicatorView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initAttributes(attrs, 0);
    }

    private void initAttributes(AttributeSet attrs, int defStyle) {
        TypedArray typedArray = getContext().obtainStyledAttributes(
                attrs, R.styleable.AVLoadingIndicatorView);
        indicatorType = typedArray.getInt(R.styleable.AVLoadingIndicatorView_indicator, 0);
        // Opaque white is used when the attribute is absent.
        color = typedArray.getColor(R.styleable.AVLoadingIndicatorView_indicator_color, 0xFFffffff);
        typedArray.recycle();
        paint = new Paint();
        paint.setColor(color);
        paint.setStyle(Paint.Style.FILL);
        paint.setAntiAlias(true);

        createIndicator();
    }


    private void createIndicator() {
        switch (indicatorType) {

            // Type 23 is the only value mapped here, to a pulse animator.
            case 23:
                indicator = new PulseIndicatorAnimator();
                break;
        }
        // Binds the animator to this view before any draw or status call reaches it.
        indicator.setTarget(this);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = measureDimension(dpToPx(45), widthMeasureSpec);
        int height = measureDimension(dpToPx(45), heightMeasureSpec);
        setMeasuredDimension(width, height);
    }

    /**
     * With EXACTLY the parent's size wins, with AT_MOST the smaller of the default and the limit,
     * otherwise the default; e.g. default 90 px under AT_MOST 60 gives 60.
     */
    private int measureDimension(int size, int measureSpec) {
        int result = size;
        int specMode = MeasureSpec.getMode(measureSpec);
        int specSize = MeasureSpec.getSize(measureSpec);
        if (specMode == MeasureSpec.EXACTLY) {
            result = specSize;
        } else if (specMode == MeasureSpec.AT_MOST) {
            result = Math.min(size, specSize);
        } else {
            result = size;
        }
        return result;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        drawIndicator(canvas);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        if (!laidOut) {
            laidOut = true;
            startAnimation();
        }
    }

    @Override
    public void setVisibility(int v) {
        // Acts only on a real change, so repeated calls with the same value send no extra START or
        // END.
        if (getVisibility() != v) {
            super.setVisibility(v);
            if (v == GONE || v == INVISIBLE) {
                indicator.setAnimationStatus(IndicatorAnimator.Action.END);
            } else {
                indicator.setAnimationStatus(IndicatorAnimator.Action.START);
            }
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (laidOut) {
            indicator.setAnimationStatus(IndicatorAnimator.Action.START);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Detaching cancels the animation; re-attaching restarts it through onAttachedToWindow
        // once laidOut is set.
        indicator.setAnimationStatus(IndicatorAnimator.Action.CANCEL);
    }

    void drawIndicator(Canvas canvas) {
        indicator.draw(canvas, paint);
    }

    void startAnimation() {
        indicator.initAnimation();
    }

    private int dpToPx(int dp) {
        // The cast truncates density before the multiply, so at density 1.5 a 45 dp request yields
        // 45 px.
        return (int) getContext().getResources().getDisplayMetrics().density * dp;
    }

}

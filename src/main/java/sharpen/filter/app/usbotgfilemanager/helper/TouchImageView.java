/*
 * Zooms the displayed image with a pinch. Every touch event goes to a ScaleGestureDetector, and
 * its listener multiplies the shared matrix by each step's factor around the pinch focus, then
 * applies that matrix to the view.
 */
package sharpen.filter.app.usbotgfilemanager.helper;

import android.content.Context;
import android.graphics.Matrix;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.widget.ImageView;

/**
 * An ImageView that zooms its image with a pinch.
 */
public class TouchImageView extends ImageView {
    private Matrix matrix = new Matrix();
    private ScaleGestureDetector scaleDetector;

    public TouchImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        scaleDetector = new ScaleGestureDetector(context, new ScaleListener());
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        scaleDetector.onTouchEvent(event);
        // Returning true claims the whole gesture, so the later move and up events keep reaching
        // the detector.
        return true;
    }

    class ScaleListener extends ScaleGestureDetector.SimpleOnScaleGestureListener {
        @Override
        public boolean onScale(ScaleGestureDetector detector) {
            // Scales compose, so steps of 1.5 and then 1.2 leave a total zoom of 1.8 around the
            // focus point.
            matrix.postScale(detector.getScaleFactor(), detector.getScaleFactor(), detector.getFocusX(), detector.getFocusY());
            setScaleType(ScaleType.MATRIX);
            setImageMatrix(matrix);
            return true;
        }
    }
}

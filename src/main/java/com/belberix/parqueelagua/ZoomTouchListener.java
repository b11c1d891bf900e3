/*
 * Pans and pinch-zooms an ImageView by rebuilding one transformation matrix from touch events. On
 * a first touch it saves the current matrix and start point and enters drag mode. When a second
 * finger lands far enough away, it saves the matrix and midpoint and enters zoom mode. Each move
 * reapplies a translation or scale to the saved matrix. The start and midpoints live in the
 * activity's start and mid fields, so they are shared with ActivityUbicacion.
 */
package com.belberix.parqueelagua;

import android.graphics.Matrix;
import android.graphics.PointF;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

/**
 * La implementacion del OnTouchListener para manejar los gestos multitouch.
 */
class ZoomTouchListener implements View.OnTouchListener {
    
    final ActivityUbicacion activity;
    
    // Estados del gesto: ninguno, arrastre o zoom
    private static final int NONE = 0;
    private static final int DRAG = 1;
    private static final int ZOOM = 2;
    
    // La matriz de la imagen y la guardada al empezar el gesto se conservan entre eventos
    private final Matrix matrix = new Matrix();
    private final Matrix savedMatrix = new Matrix();
    private int mode = NONE;
    /**
     * Finger distance when zoom began; each zoom step's scale is measured against it.
     */
    private float oldDist = 1f;

    ZoomTouchListener(ActivityUbicacion activity) {
        this.activity = activity;
    }

    /**
     * Distance between the first two pointers; for example points (0,0) and (30,40) give 50. This
     * needs two pointers on screen.
     */
    private float spacing(MotionEvent event) {
        float x = event.getX(0) - event.getX(1);
        float y = event.getY(0) - event.getY(1);
        return (float) Math.sqrt(x * x + y * y);
    }
    
    /**
     * Writes the average of the first two pointer positions into point, which becomes the zoom
     * pivot.
     */
    private void midPoint(PointF point, MotionEvent event) {
        float x = event.getX(0) + event.getX(1);
        float y = event.getY(0) + event.getY(1);
        point.set(x / 2, y / 2);
    }
    
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        ImageView view = (ImageView) v;
        
        System.out.println("matrix=" + savedMatrix.toString());
        
        // Manejo de los eventos touch
        switch (event.getAction() & MotionEvent.ACTION_MASK) {
        case MotionEvent.ACTION_DOWN:
            
            // Saving the matrix at gesture start lets each move rebuild from it instead of
            // stacking offsets on every event.
            savedMatrix.set(matrix);
            activity.start.set(event.getX(), event.getY());
            mode = DRAG;
            
            break;
        case MotionEvent.ACTION_POINTER_DOWN:
          oldDist = spacing(event);
          
          // Zoom starts only when the fingers are more than 10 pixels apart, which keeps the scale
          // ratio away from a tiny or zero divisor; otherwise the mode stays as it was.
          if (oldDist > 10f) {
              savedMatrix.set(matrix);
              midPoint(activity.mid, event);
              mode = ZOOM;
            }
          
          break;
        case MotionEvent.ACTION_UP:
        case MotionEvent.ACTION_POINTER_UP:
            mode = NONE;
            break;
        case MotionEvent.ACTION_MOVE:
            if (mode == DRAG) {
                // The translation is the total offset from the first touch, applied to the saved
                // matrix, so a move of 20 px right always shifts the image by 20 px overall.
                matrix.set(savedMatrix);
                matrix.postTranslate(event.getX() - activity.start.x, event.getY() - activity.start.y);
            } else if (mode == ZOOM) {
                float newDist = spacing(event);
                if (newDist > 10f) {
                    matrix.set(savedMatrix);
                    // The scale is relative to the gesture start, not compounded: oldDist 100 and
                    // newDist 150 give 1.5 about the saved midpoint.
                    float scale = newDist / oldDist;
                    matrix.postScale(scale, scale, activity.mid.x, activity.mid.y);
                }
            }
            break;
        }
        
        // The matrix is applied after every event, so taps and lifts reassert the current
        // transform too; returning true keeps the following events of the gesture coming here.
        view.setImageMatrix(matrix);
        return true; // indicate event was handled
    }
}

package com.belberix.parqueelagua;

import android.annotation.SuppressLint;
import android.graphics.Matrix;
import android.graphics.PointF;
import android.util.FloatMath;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

/**
 * La implementacion del OnTouchListener para manejar los gestos multitouch.
 */
class ZoomTouchListener implements View.OnTouchListener {
    
    final ActivityUbicacion activity;

    ZoomTouchListener(ActivityUbicacion activity) {
        this.activity = activity;
    }

    @SuppressLint("FloatMath") 
    private float spacing(MotionEvent event) {
        float x = event.getX(0) - event.getX(1);
        float y = event.getY(0) - event.getY(1);
        return FloatMath.sqrt(x * x + y * y);
    }
    
    private void midPoint(PointF point, MotionEvent event) {
        float x = event.getX(0) + event.getX(1);
        float y = event.getY(0) + event.getY(1);
        point.set(x / 2, y / 2);
    }
    
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        ImageView view = (ImageView) v;
      
        Matrix matrix = new Matrix();
        Matrix savedMatrix = new Matrix();
        
        System.out.println("matrix=" + savedMatrix.toString());
        
        // Manejo de los eventos touch
        switch (event.getAction() & MotionEvent.ACTION_MASK) {
        case MotionEvent.ACTION_DOWN:
            
            savedMatrix.set(matrix);
            activity.start.set(event.getX(), event.getY());
            
            break;
        case MotionEvent.ACTION_POINTER_DOWN:
          float oldDist = spacing(event);
          
          if (oldDist > 10f) {
              savedMatrix.set(matrix);
              midPoint(activity.mid, event);
            }
          
          break;
        }
        
        view.setImageMatrix(matrix);
        return true; // indicate event was handled
    }
}

/*
 * Map screen: the image gets a ZoomTouchListener and the close button an UbicacionCloseListener,
 * each handed this activity.
 */
package com.belberix.parqueelagua;

import android.app.Activity;
import android.graphics.PointF;
import android.os.Bundle;
import android.widget.Button;
import android.widget.ImageView;

/**
 * Park location map. ZoomTouchListener keeps the touch points in start and mid.
 */
public class ActivityUbicacion extends Activity {
	
	/**
	 * Fields rather than locals, so values one touch event stores are still there at the next
	 * event of the same gesture.
	 */
	PointF start = new PointF();
	PointF mid = new PointF();
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_ubicacion);
		
		ImageView mapa = (ImageView) findViewById(R.id.imageViewUbicacion);
		mapa.setOnTouchListener(new ZoomTouchListener(this));
		
		Button close = (Button) findViewById(R.id.button_ucerrar);
		close.setOnClickListener(new UbicacionCloseListener(this));
	}
}

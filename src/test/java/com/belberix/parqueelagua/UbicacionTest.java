package com.belberix.parqueelagua;

import android.os.SystemClock;
import android.view.MotionEvent;

import org.junit.Test;
import org.robolectric.Robolectric;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class UbicacionTest extends AppTestBase {

	@Test
	public void mapTakesTouchesAndCloseReturns() {
		ActivityUbicacion ubicacion = Robolectric.buildActivity(ActivityUbicacion.class).setup().get();
		long now = SystemClock.uptimeMillis();
		ubicacion.findViewById(R.id.imageViewUbicacion).dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 40f, 25f, 0));
		assertEquals(40f, ubicacion.start.x, 0);
		assertEquals(25f, ubicacion.start.y, 0);

		ubicacion.findViewById(R.id.button_ucerrar).performClick();
		assertTrue(ubicacion.isFinishing());
	}
}

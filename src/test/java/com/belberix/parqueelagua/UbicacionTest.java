/*
 * Drives the map screen with synthetic touch events in Robolectric, checking that one finger drags
 * the image matrix, that two spreading fingers scale it about their midpoint, and that the close
 * button finishes the activity.
 */
package com.belberix.parqueelagua;

import android.graphics.Matrix;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.widget.ImageView;

import org.junit.Test;
import org.robolectric.Robolectric;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class UbicacionTest extends AppTestBase {

	/**
	 * Taken once, so every event built here shares the same down time and event time.
	 */
	private final long now = SystemClock.uptimeMillis();

	/** A touch event with one pointer at each of the given x, y pairs. */
	private MotionEvent touch(int action, float... xy) {
		// Each pointer takes an x, y pair, so an odd trailing value is dropped.
		int count = xy.length / 2;
		MotionEvent.PointerProperties[] properties = new MotionEvent.PointerProperties[count];
		MotionEvent.PointerCoords[] coords = new MotionEvent.PointerCoords[count];
		for (int i = 0; i < count; i++) {
			properties[i] = new MotionEvent.PointerProperties();
			properties[i].id = i;
			coords[i] = new MotionEvent.PointerCoords();
			coords[i].x = xy[2 * i];
			coords[i].y = xy[2 * i + 1];
		}
		return MotionEvent.obtain(now, now, action, count, properties, coords, 0, 0, 1f, 1f, 0, 0, 0, 0);
	}

	private static float[] values(ImageView map) {
		float[] values = new float[9];
		map.getImageMatrix().getValues(values);
		return values;
	}

	@Test
	public void mapDragsZoomsAndCloseReturns() {
		ActivityUbicacion ubicacion = Robolectric.buildActivity(ActivityUbicacion.class).setup().get();
		ImageView map = (ImageView) ubicacion.findViewById(R.id.imageViewUbicacion);
		map.dispatchTouchEvent(touch(MotionEvent.ACTION_DOWN, 40f, 25f));
		assertEquals(40f, ubicacion.start.x, 0);
		map.dispatchTouchEvent(touch(MotionEvent.ACTION_MOVE, 60f, 45f));
		map.dispatchTouchEvent(touch(MotionEvent.ACTION_UP, 60f, 45f));
		// Dragging from (40, 25) to (60, 45) moves the map by 20 on each axis, which gives a
		// translation of 20 from a start of zero.
		assertEquals(20f, values(map)[Matrix.MTRANS_X], 0.01);
		assertEquals(20f, values(map)[Matrix.MTRANS_Y], 0.01);

		// Two fingers 100 apart spread to 200: the map doubles about their midpoint.
		map.dispatchTouchEvent(touch(MotionEvent.ACTION_DOWN, 100f, 100f));
		// The pointer index is packed into the action bits, so this marks the second finger, index
		// 1, going down.
		map.dispatchTouchEvent(touch(MotionEvent.ACTION_POINTER_DOWN | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT), 100f, 100f, 200f, 100f));
		map.dispatchTouchEvent(touch(MotionEvent.ACTION_MOVE, 50f, 100f, 250f, 100f));
		assertEquals(2f, values(map)[Matrix.MSCALE_X], 0.01);
		assertEquals(2f, values(map)[Matrix.MSCALE_Y], 0.01);
		// Scaling by 2 about x = 150, the fingers' midpoint, maps x to 2(x + 20) - 150, so the x
		// translation becomes 40 - 150 = -110.
		assertEquals(20f * 2 - 150f, values(map)[Matrix.MTRANS_X], 0.01);

		ubicacion.findViewById(R.id.button_ucerrar).performClick();
		assertTrue(ubicacion.isFinishing());
	}
}

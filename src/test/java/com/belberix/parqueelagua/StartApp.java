/*
 * Runs one launch by hand: the launcher intent's activity is built, then the main looper is idled
 * until the app starts its next screen, which is built too. Then the price count is printed and
 * the server stopped.
 */
package com.belberix.parqueelagua;

import android.app.Activity;
import android.content.Intent;

import com.belberix.parqueelagua.modelo.Aplicacion;
import com.belberix.parqueelagua.stubs.TicketsServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;

import static org.robolectric.Shadows.shadowOf;

/**
 * Starts the app as a launcher would: the stub server in stubs/, then ActivityMain through the
 * manifest's launcher intent. Run with mvn -q test -Dtest=StartApp (a plain mvn test skips it).
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

	@Test
	public void start() throws Exception {
		TicketsServer server = new TicketsServer(new File("stubs"));
		System.setProperty("parqueelagua.server", server.start());
		try {
			Aplicacion app = (Aplicacion) RuntimeEnvironment.getApplication();
			Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
			launch(intent);
			// Up to 20 seconds, polled every 100 ms; if no screen starts, the loop just ends and
			// the count still prints.
			long end = System.currentTimeMillis() + 20000;
			while (System.currentTimeMillis() < end) {
				ShadowLooper.idleMainLooper();
				Intent next = shadowOf(app).getNextStartedActivity();
				if (next != null) {
					launch(next);
					// Only the first screen after the launcher one is followed.
					break;
				}
				Thread.sleep(100);
			}
			// 0 when no list was loaded.
			System.out.println("Precios cargados: " + (app.getItems() == null ? 0 : app.getItems().size()));
		} finally {
			server.stop();
		}
	}

	private static void launch(Intent intent) throws Exception {
		// The class name is loaded by reflection; asSubclass throws ClassCastException if it is
		// not an Activity.
		Class<? extends Activity> screen = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
		System.out.println("Pantalla: " + screen.getSimpleName());
		Robolectric.buildActivity(screen, intent).setup();
	}
}

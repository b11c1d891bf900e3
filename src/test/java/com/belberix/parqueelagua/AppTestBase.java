package com.belberix.parqueelagua;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;

import com.belberix.parqueelagua.modelo.Aplicacion;
import com.belberix.parqueelagua.stubs.TicketsServer;
import com.belberix.parqueelagua.task.PriceListParser;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.function.BooleanSupplier;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Shared by the tests: the stub server in stubs/ behind parqueelagua.server, and ways to follow the
 * screens the app opens.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {

	static TicketsServer server;

	@BeforeClass
	public static void startServer() throws Exception {
		// The stub answers from files under stubs/; start() returns its base URL, which the app
		// reads from parqueelagua.server.
		server = new TicketsServer(new File("stubs"));
		System.setProperty("parqueelagua.server", server.start());
	}

	@AfterClass
	public static void stopServer() {
		server.stop();
		// Cleared so the next class sets up its own server URL.
		System.clearProperty("parqueelagua.server");
	}

	/**
	 * Answers the next request on a free loopback port with the given raw HTTP reply, then closes
	 * the connection; returns the base URL, for the parqueelagua.server setting.
	 */
	static String replyOnce(String reply) throws IOException {
		// Port 0 picks a free port. The backlog is 1, since only one connection is served.
		ServerSocket socket = new ServerSocket(0, 1, InetAddress.getLoopbackAddress());
		new Thread(() -> {
			try (ServerSocket listener = socket; Socket client = listener.accept()) {
				BufferedReader request = new BufferedReader(new InputStreamReader(client.getInputStream(), StandardCharsets.UTF_8));
				// Drains the request headers up to the blank line before replying.
				for (String line = request.readLine(); line != null && !line.isEmpty(); line = request.readLine()) {
				}
				client.getOutputStream().write(reply.getBytes(StandardCharsets.UTF_8));
			} catch (IOException e) {
				e.printStackTrace();
			}
		}).start();
		// The port is known before the thread accepts, so the caller can point the app at it at
		// once.
		return "http://127.0.0.1:" + socket.getLocalPort();
	}

	static Aplicacion app() {
		return (Aplicacion) RuntimeEnvironment.getApplication();
	}

	/**
	 * Each pass runs pending main-looper work, so callbacks posted by background tasks get
	 * delivered. It polls every 50 ms and fails after 15 seconds.
	 */
	static void waitFor(BooleanSupplier done) throws InterruptedException {
		long end = System.currentTimeMillis() + 15000;
		while (true) {
			ShadowLooper.idleMainLooper();
			if (done.getAsBoolean()) {
				return;
			}
			assertTrue("timed out", System.currentTimeMillis() < end);
			Thread.sleep(50);
		}
	}

	static Intent started() {
		return shadowOf(app()).getNextStartedActivity();
	}

	/** Waits for the next screen the app starts, checks it and opens it with its intent. */
	static <T extends Activity> T follow(Class<T> screen) throws InterruptedException {
		// peek, not get, so waiting leaves the intent for started() to take.
		waitFor(() -> shadowOf(app()).peekNextStartedActivity() != null);
		Intent intent = started();
		assertEquals(screen.getName(), intent.getComponent().getClassName());
		return Robolectric.buildActivity(screen, intent).setup().get();
	}

	static String dialogMessage() {
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		// null when no dialog has been shown.
		return dialog == null ? null : shadowOf(dialog).getMessage().toString();
	}

	static void loadPrices() throws Exception {
		String xml = new String(Files.readAllBytes(Paths.get("stubs/listadotarifas.xml")), StandardCharsets.UTF_8);
		app().setItems(PriceListParser.parsePriceList(xml));
	}

	/** Presses a button of the latest dialog, as a tap would. */
	static void press(int button) {
		ShadowAlertDialog.getLatestAlertDialog().getButton(button).performClick();
		// Idles the looper so work posted by the click runs before the caller asserts.
		ShadowLooper.idleMainLooper();
	}

	static String string(int id) {
		return app().getString(id);
	}
}

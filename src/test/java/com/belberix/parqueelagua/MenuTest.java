/*
 * Tests the info menu's sections and the park map download. Tapping the map picture in the last
 * section downloads the image, saves it in external storage and opens it with an image viewer
 * intent. When the download or the write fails, it shows error_in_download instead. The saved file
 * is checked at a path fixed when the test instance is built.
 */
package com.belberix.parqueelagua;

import android.content.Intent;
import android.os.Environment;
import android.view.View;
import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

public class MenuTest extends AppTestBase {

	/**
	 * Read from the external storage directory at construction, before any test changes that
	 * directory.
	 */
	private final File saved = new File(Environment.getExternalStorageDirectory(), "mapaSampleVenue.jpg");

	/** Taps the picture of the park map section. */
	private void tapMap() {
		ActivityMenu menu = Robolectric.buildActivity(ActivityMenu.class).setup().get();
		ExpandableListView list = (ExpandableListView) menu.findViewById(R.id.expandableListViewOpciones);
		ExpandableListAdapter adapter = list.getExpandableListAdapter();
		// The child view comes straight from the adapter, so its group need not be expanded; the
		// map is child 0 of the last group.
		View child = adapter.getChildView(adapter.getGroupCount() - 1, 0, true, null, list);
		child.findViewById(R.id.imageChild).performClick();
	}

	@Test
	public void oneSectionOpenAtATime() {
		ActivityMenu menu = Robolectric.buildActivity(ActivityMenu.class).setup().get();
		ExpandableListView list = (ExpandableListView) menu.findViewById(R.id.expandableListViewOpciones);
		assertEquals(6, list.getExpandableListAdapter().getGroupCount());
		list.expandGroup(0);
		// Expanding group 3 collapses group 0, keeping at most one section open.
		list.expandGroup(3);
		assertFalse(list.isGroupExpanded(0));
		assertTrue(list.isGroupExpanded(3));
		menu.findViewById(R.id.button_mvolver).performClick();
		assertTrue(menu.isFinishing());
	}

	private void assertOpensSaved() {
		Intent view = started();
		assertEquals(Intent.ACTION_VIEW, view.getAction());
		assertEquals("file://" + saved.getPath(), view.getDataString());
		assertEquals("image/*", view.getType());
	}

	@Test
	public void mapIsDownloadedSavedAndOpened() throws Exception {
		tapMap();
		// The download ends asynchronously, so waitFor idles the main looper until a toast shows.
		waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
		assertEquals(string(R.string.msj_saved_image), ShadowToast.getTextOfLatestToast());
		assertTrue(saved.length() > 0);
		assertOpensSaved();
		// Once saved, it opens without another download.
		tapMap();
		// started() is checked at once, with no waitFor.
		assertOpensSaved();
	}

	@Test
	public void failedDownloadOrSaveShowsToast() throws Exception {
		String server = System.getProperty("parqueelagua.server");
		System.setProperty("parqueelagua.server", "http://127.0.0.1:1");
		try {
			tapMap();
			waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
		} finally {
			System.setProperty("parqueelagua.server", server);
		}
		assertEquals(string(R.string.error_in_download), ShadowToast.getTextOfLatestToast());
		// A failed download leaves no file behind.
		assertFalse(saved.exists());

		// Downloaded, but the storage can't take the file.
		File notADirectory = File.createTempFile("almacen", null);
		notADirectory.deleteOnExit();
		// The new root sits under a regular temp file, and no directory can be created beneath a
		// file.
		ShadowEnvironment.setExternalStorageDirectory(new File(notADirectory, "sd").toPath());
		tapMap();
		// Two toasts in all: the earlier failure's and this one.
		waitFor(() -> ShadowToast.shownToastCount() == 2);
		assertEquals(string(R.string.error_in_download), ShadowToast.getTextOfLatestToast());
		assertNull(started());
	}
}

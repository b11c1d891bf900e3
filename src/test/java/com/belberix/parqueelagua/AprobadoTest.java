/*
 * Checks the approved-payment screen: the QR it shows is decoded back with ZXing to the QRDATA
 * text. With the ORI extra, both OK and back lead to ActivityInicio; without it, they only close
 * the screen.
 */
package com.belberix.parqueelagua;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.widget.ImageView;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;

import org.junit.Test;
import org.robolectric.Robolectric;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

public class AprobadoTest extends AppTestBase {

	private ActivityAprobado open(boolean ori) {
		// ORI is put only when asked, so the no-ORI case has no such extra at all rather than a
		// false one.
		Intent intent = new Intent(app(), ActivityAprobado.class).putExtra("QRDATA", "ENTRADAS V-1 EB:2");
		if (ori) {
			intent.putExtra("ORI", true);
		}
		return Robolectric.buildActivity(ActivityAprobado.class, intent).setup().get();
	}

	@Test
	public void showsQrDataAndOkGoesHome() throws Exception {
		ActivityAprobado qr = open(true);
		Bitmap bitmap = ((BitmapDrawable) ((ImageView) qr.findViewById(R.id.imageViewQR)).getDrawable()).getBitmap();
		// The drawn ARGB pixels feed RGBLuminanceSource, so QRCodeReader reads what the screen
		// actually shows.
		int[] pixels = new int[bitmap.getWidth() * bitmap.getHeight()];
		bitmap.getPixels(pixels, 0, bitmap.getWidth(), 0, 0, bitmap.getWidth(), bitmap.getHeight());
		RGBLuminanceSource source = new RGBLuminanceSource(bitmap.getWidth(), bitmap.getHeight(), pixels);
		assertEquals("ENTRADAS V-1 EB:2", new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(source))).getText());

		qr.findViewById(R.id.button_ok).performClick();
		follow(ActivityInicio.class);
		// follow already took OK's intent, so this second follow only passes if back starts
		// ActivityInicio again.
		qr.onBackPressed();
		follow(ActivityInicio.class);
	}

	@Test
	public void withoutOriOkAndBackOnlyClose() {
		ActivityAprobado qr = open(false);
		qr.findViewById(R.id.button_ok).performClick();
		assertTrue(qr.isFinishing());
		open(false).onBackPressed();
		assertNull(started());
	}
}

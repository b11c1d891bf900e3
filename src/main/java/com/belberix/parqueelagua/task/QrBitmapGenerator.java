/*
 * Turns a string into a square barcode Bitmap: the constructor fixes contents, format and size,
 * and encodeAsBitmap asks ZXing's MultiFormatWriter for a module matrix and paints it pixel by
 * pixel.
 */
package com.belberix.parqueelagua.task;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.MultiFormatWriter;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;

/**
 * Encodes text as a square barcode bitmap, dark modules on white. Only the TEXT_TYPE contents are
 * encoded, so the bundle is not read.
 */
public class QrBitmapGenerator
{
	private final String contents;
	private final BarcodeFormat format;
	private final int dimension;
	
	public QrBitmapGenerator(String data, Bundle bundle, String type, String format, int dimension)
	{
		this.contents = data;
		// valueOf throws IllegalArgumentException for a name that is not a BarcodeFormat constant,
		// so a bad format fails in the constructor rather than at encoding.
		this.format = BarcodeFormat.valueOf(format);
		this.dimension = dimension;
	}
	
	public Bitmap encodeAsBitmap() throws WriterException
	{
		BitMatrix matrix = new MultiFormatWriter().encode(contents, format, dimension, dimension);
		// The bitmap size is read back from the matrix rather than taken from dimension.
		int width = matrix.getWidth();
		int height = matrix.getHeight();
		int[] pixels = new int[width * height];
		
		for (int y = 0; y < height; y++)
		{
			for (int x = 0; x < width; x++)
			{
				// Row-major index: in a 10-wide matrix, x=3, y=2 lands at 2*10+3 = 23; set modules
				// become black.
				pixels[y * width + x] = matrix.get(x, y) ? Color.BLACK : Color.WHITE;
			}
		}
		
		Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
		bitmap.setPixels(pixels, 0, width, 0, 0, width, height);
		return bitmap;
	}
}

/*
 * Holds one Bitmap, null until set, handed between screens through Bimp.tempSelectBitmap.
 */
package com.example.entry;

import android.graphics.Bitmap;

/**
 * A photo chosen for a repair request.
 */
public class ImageItem {
	private Bitmap bitmap;

	public Bitmap getBitmap() {
		return bitmap;
	}

	public void setBitmap(Bitmap bitmap) {
		this.bitmap = bitmap;
	}
}

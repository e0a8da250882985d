/*
 * Tints an ImageView through a color matrix; the tests read the matrix's fifth entry, the red
 * offset, to see a pressed button dimmed to -80 and then back to 0.
 */
package com.example.entry;

import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.widget.ImageView;

public class CommonUtils {
	/**
	 * Shifts the red, green and blue of imageView by brightness (-255 to 255); 0 shows it as it is.
	 */
	public static void changeLight(ImageView imageView, int brightness) {
		ColorMatrix cMatrix = new ColorMatrix();
		cMatrix.set(new float[] { 1, 0, 0, 0, brightness, 0, 1, 0, 0, brightness, 0, 0, 1, 0,
				brightness, 0, 0, 0, 1, 0 });
		imageView.setColorFilter(new ColorMatrixColorFilter(cMatrix));
	}
}

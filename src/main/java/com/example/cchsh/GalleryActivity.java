/*
 * Takes the index from the "ID" extra, 0 when absent, and shows that entry's bitmap straight from
 * the shared Bimp list without copying or scaling; an index past the list's end makes get throw.
 */
package com.example.cchsh;

import android.app.Activity;
import android.os.Bundle;
import android.view.Window;
import android.widget.ImageView;

import com.example.entry.Bimp;

/**
 * Shows the chosen photo whose index in Bimp.tempSelectBitmap is the extra "ID".
 */
public class GalleryActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.gallery);
		int id = getIntent().getIntExtra("ID", 0);
		ImageView image = (ImageView) findViewById(R.id.gallery_image);
		image.setImageBitmap(Bimp.tempSelectBitmap.get(id).getBitmap());
	}
}

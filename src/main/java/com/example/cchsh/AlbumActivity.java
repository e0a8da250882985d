/*
 * Collects image paths once, before the grid is built, by walking the public DCIM folder and its
 * subfolders; the grid's adapter and the tap handler then both read paths by position. Cells
 * decode near 160 pixels each time they are drawn, while the tapped file is decoded again near 800
 * pixels for the chosen copy, and the screen closes after one pick.
 */
package com.example.cchsh;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;

import com.example.entry.Bimp;
import com.example.entry.ImageItem;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Shows the photos in the DCIM folder; the one tapped is added to Bimp.tempSelectBitmap and the
 * form is told to redraw its thumbnails.
 */
public class AlbumActivity extends Activity {
	// 相册中的图片路径
	List<String> paths = new ArrayList<String>();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.album);
		findImages(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM));
		GridView grid = (GridView) findViewById(R.id.album_grid);
		grid.setAdapter(new BaseAdapter() {
			public int getCount() {
				return paths.size();
			}

			public Object getItem(int position) {
				return paths.get(position);
			}

			public long getItemId(int position) {
				return position;
			}

			public View getView(int position, View convertView, ViewGroup parent) {
				// A recycled ImageView is reused, but each bind decodes the file again with no
				// cache.
				ImageView img = convertView == null ? new ImageView(AlbumActivity.this)
						: (ImageView) convertView;
				img.setImageBitmap(loadImage(paths.get(position), 160));
				return img;
			}
		});
		grid.setOnItemClickListener(new OnItemClickListener() {
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				ImageItem item = new ImageItem();
				item.setBitmap(loadImage(paths.get(position), 800));
				Bimp.tempSelectBitmap.add(item);
				// 通知报修界面刷新缩略图
				sendBroadcast(new Intent("data.broadcast.action"));
				finish();
			}
		});
	}

	// 查找文件夹及其子文件夹中的图片
	private void findImages(File dir) {
		File[] files = dir.listFiles();
		if (files == null) {
			return;
		}
		for (File f : files) {
			// Lower-casing makes the test case-blind, so IMG.JPG counts; other types, such as
			// .gif, are skipped.
			String name = f.getName().toLowerCase();
			if (f.isDirectory()) {
				findImages(f);
			} else if (name.endsWith(".jpg") || name.endsWith(".jpeg") || name.endsWith(".png")) {
				paths.add(f.getPath());
			}
		}
	}

	/**
	 * Loads the image at path with a sample rate that keeps its longer side near size pixels.
	 */
	private Bitmap loadImage(String path, int size) {
		BitmapFactory.Options opts = new BitmapFactory.Options();
		opts.inJustDecodeBounds = true;
		BitmapFactory.decodeFile(path, opts);
		// The rate is the longer side over size, rounded down, at least 1: a 4000x3000 photo at
		// size 800 gives 5, which the decoder rounds down to the power of two 4, so about
		// 1000x750; a 600-pixel image gives 0, raised to 1. An unreadable file leaves the bounds
		// at -1, the rate 1, and the decode below returns null.
		opts.inSampleSize = Math.max(1, Math.max(opts.outWidth, opts.outHeight) / size);
		opts.inJustDecodeBounds = false;
		return BitmapFactory.decodeFile(path, opts);
	}
}

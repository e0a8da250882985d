/*
 * Home screen whose two buttons each start a screen, wuye_baoxiu the staff list BaoxiuActivity and
 * wuye_yuyue the repair form YuyueActivity; it never finishes itself, so it stays beneath them.
 */
package com.example.cchsh;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;

/**
 * The estate's home screen: the staff list and the repair form open from here.
 */
public class WuyeActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.wuye);
		// 物业人员
		findViewById(R.id.wuye_baoxiu).setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				startActivity(new Intent(WuyeActivity.this, BaoxiuActivity.class));
			}
		});
		// 报修
		findViewById(R.id.wuye_yuyue).setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				startActivity(new Intent(WuyeActivity.this, YuyueActivity.class));
			}
		});
	}
}

/*
 * Builds a full-width pop-up from select_pic_popup whose take-photo and pick-photo buttons share
 * the caller's one listener, which tells them apart by the clicked view's id; showing the pop-up
 * is left to the caller.
 */
package com.example.adapter;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup.LayoutParams;
import android.widget.PopupWindow;

import com.example.cchsh.R;

/**
 * The picture menu: take a photo or pick one from the album. Both clicks go to itemsOnClick; a
 * touch outside the menu closes it.
 */
public class SelectPicPopupWindow extends PopupWindow {

	public SelectPicPopupWindow(Activity context, OnClickListener itemsOnClick) {
		super(context);
		View mMenuView = LayoutInflater.from(context).inflate(R.layout.select_pic_popup, null);
		mMenuView.findViewById(R.id.btn_take_photo).setOnClickListener(itemsOnClick);
		mMenuView.findViewById(R.id.btn_pick_photo).setOnClickListener(itemsOnClick);
		setContentView(mMenuView);
		setWidth(LayoutParams.MATCH_PARENT);
		setHeight(LayoutParams.WRAP_CONTENT);
		// Being focusable, the pop-up takes focus while open, so back closes it before reaching
		// the screen beneath.
		setFocusable(true);
		// 有背景时点击外部才能关闭
		setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
		setOutsideTouchable(true);
	}
}

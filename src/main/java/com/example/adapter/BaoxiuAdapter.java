/*
 * Feeds a ListView from a list of baoxiu records: getView fills one baoxiu_item row per record
 * with its picture, name, post and duties. The caller's list is kept as given, not copied, so
 * later changes to it show in the count and rows once the list view refreshes.
 */
package com.example.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.example.cchsh.R;
import com.example.entry.baoxiu;

import java.util.List;

/**
 * Shows each staff member with photo, name, post and duties.
 */
public class BaoxiuAdapter extends BaseAdapter {
	private LayoutInflater mInflater;
	private List<baoxiu> list;

	public BaoxiuAdapter(Context context, List<baoxiu> list) {
		mInflater = LayoutInflater.from(context);
		this.list = list;
	}

	@Override
	public int getCount() {
		return list.size();
	}

	@Override
	public Object getItem(int position) {
		return list.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The position serves as the id, so an id follows the row's place in the list, not the
		// record.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// A row is inflated only when none is offered for reuse; all four views are set again
		// below, so nothing from a recycled row's old record remains.
		if (convertView == null) {
			convertView = mInflater.inflate(R.layout.baoxiu_item, parent, false);
		}
		baoxiu bx = list.get(position);
		((ImageView) convertView.findViewById(R.id.item_pic)).setImageResource(bx.getPicurl());
		((TextView) convertView.findViewById(R.id.item_name)).setText(bx.getName());
		((TextView) convertView.findViewById(R.id.item_zhiwu)).setText(bx.getZhiwu());
		((TextView) convertView.findViewById(R.id.item_zhize)).setText(bx.getZhize());
		return convertView;
	}
}

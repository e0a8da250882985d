/*
 * Shows a scrolling staff directory under a header of tappable phone numbers, and adds more
 * entries each time the user scrolls to the bottom. onCreate puts ten entries into the shown list,
 * datalist, and 63 more into a separate pool, list. getnewdata copies that pool into datalist ten
 * at a time. The scroll callbacks find the last position on screen. When it equals count and the
 * list is idle, they raise pageIndex and post a delayed message, and the Handler answers it by
 * calling getnewdata and hiding the loading footer. Tapping a header number opens a dialog that
 * can place a call to that number.
 */
package com.example.cchsh;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.AbsListView;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.TextView;

import cchsh.app.scrollonclick;

import com.example.adapter.BaoxiuAdapter;
import com.example.entry.Bimp;
import com.example.entry.baoxiu;

import java.util.ArrayList;
import java.util.List;

/**
 * The activity is passed both to setOnScrollListener and to setOnClickListener, so scrollonclick
 * must extend both listener interfaces.
 */
public class BaoxiuActivity extends Activity implements scrollonclick{
	/**
	 * Header views. onClick maps each one to a fixed phone string.
	 */
	TextView kf_p1, kf_p2,kf_p3,ts_p1,ts_p2;
	private ListView ls;
	ImageButton back;
	private List<baoxiu> list = new ArrayList<baoxiu>();// 待分页加载的人员
	private List<baoxiu> datalist = new ArrayList<baoxiu>();// 这里是现在的展示list
	/**
	 * A list position computed in onScroll, shifted so it can be compared directly with count.
	 */
	private int lastItem;
	private View moreView;
	/**
	 * The number of pages requested so far. It stays 0 until the first load-more scroll.
	 */
	private int pageIndex;
	/**
	 * Mirrors datalist.size(). getdata and getnewdata update it so the footer check in
	 * onScrollStateChanged matches the current length.
	 */
	private int count;
	// 屏幕滚动停止时是否需要加载更多数据
	private boolean isLoadingData = true;
	/**
	 * Message code for a delayed page load. The Handler calls getnewdata when it arrives.
	 */
	private final int LOAD_DATA_NEW = 0;
	/**
	 * Message code sent by getnewdata once a page is added. It only hides the footer.
	 */
	private final int DATA_OVER = 9;
	/**
	 * The spinner inside the footer. It is shown and hidden together with moreView.
	 */
	private View mFooterLoadingView;
	private View HeaderView;
	private ScrollView nscrollview;
	Context mContext;
	BaoxiuAdapter adapter;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.baoxiu);
		mContext = this;
		// The first load raises this to 1, which getnewdata reads as the first ten pool entries.
		pageIndex = 0;
		ls = (ListView) findViewById(R.id.baoxiu_list);
		ls.setOnScrollListener(this);
		// Inflated with no parent, so ListView supplies the layout params when it is added as a
		// header.
		HeaderView = getLayoutInflater().inflate(R.layout.test, null);
		// Must run after setContentView, because initview also looks up the back button in the
		// activity's own layout.
		initview(HeaderView);
		moreView = getLayoutInflater().inflate(
				R.layout.homework_listpullfooter, null);
		mFooterLoadingView = moreView.findViewById(R.id.pulldown_footer_loading);
		// The footer is attached but starts hidden, so nothing shows until a load begins.
		moreView.setVisibility(View.GONE);
		// Headers and footers are added before setAdapter; older Android versions throw if a
		// header is added after the adapter is set.
		ls.addFooterView(moreView);
		ls.addHeaderView(HeaderView);
		// Fills datalist with the first ten entries and sets count to 10 before any adapter reads
		// the list.
		getdata();
		adapter = new BaoxiuAdapter(mContext, datalist);
		ls.setAdapter(adapter);
		// Fills only the pool. None of these entries appear until a scroll triggers getnewdata.
		getpeople();
		// The adapter stored here is the one getnewdata later notifies. It wraps the same datalist
		// object, so entries appended later show up after notifyDataSetChanged.
		adapter = new BaoxiuAdapter(mContext, datalist);
		ls.setAdapter(adapter);
		adapter.notifyDataSetChanged();
	
	}

	/**
	 * Wires the five header numbers to this activity's onClick, and wires the back button to its
	 * own listener.
	 */
	public void  initview(View v){
		kf_p1 = (TextView)v.findViewById(R.id.kf_p1);
		kf_p2 = (TextView)v.findViewById(R.id.kf_p2);
		kf_p3 = (TextView)v.findViewById(R.id.kf_p3);
		ts_p1 = (TextView)v.findViewById(R.id.ts_p1);
		ts_p2 = (TextView)v.findViewById(R.id.ts_p2);
		kf_p1.setOnClickListener(this);
		kf_p2.setOnClickListener(this);
		kf_p3.setOnClickListener(this);
		ts_p1.setOnClickListener(this);
		ts_p2.setOnClickListener(this);
		// Found through the activity rather than through v, so the back id must live in the main
		// layout and not in the header.
		back = (ImageButton)findViewById(R.id.back);
		back.setOnClickListener(new OnClickListener(){

			@Override
			public void onClick(View arg0) {
				
				// Empties the shared static selection before leaving, so the next screen starts
				// with none selected.
				Bimp.tempSelectBitmap.clear();
				Intent intent = new Intent(
						BaoxiuActivity.this,
						WuyeActivity.class);
				
				// Starts WuyeActivity without calling finish, so this activity stays on the back
				// stack.
				startActivity(intent);
			}});
	}

	@Override
	public void onClick(View v) {
		// Any id not listed falls through the switch and does nothing.
		switch(v.getId()){
		case R.id.kf_p1:
			showDialog("0000-55500001");
			break;
		case R.id.kf_p2:
			showDialog("0000-55500002");
			break;
		case R.id.kf_p3:
			showDialog("0000-55500003");
			break;
		case R.id.ts_p1:
			showDialog("13800000001");
			break;
		case R.id.ts_p2:
			showDialog("13800000002");
			break;
		}
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem,
			int visibleItemCount, int totalItemCount) {
		// With a header at position 0, entries at 1..count and the footer at count+1, subtracting
		// 2 makes lastItem equal count exactly when the footer is the last visible row. Example:
		// count 10, firstVisibleItem 3 and visibleItemCount 9 give 3+9-2 = 10.
		lastItem = firstVisibleItem + visibleItemCount - 2;

	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		// Loads only when the footer is on screen, the scroll has stopped and isLoadingData is set.
		if (lastItem == count && scrollState == SCROLL_STATE_IDLE && isLoadingData) {
			moreView.setVisibility(View.VISIBLE);
			mFooterLoadingView.setVisibility(View.VISIBLE);
			// pageIndex is raised before the message is queued, so getnewdata reads the page to
			// append. The first load sees 1. The footer shows for a second before the page comes,
			// and no second load is queued while one waits.
			pageIndex++;
			isLoadingData = false;
			handler.sendEmptyMessageDelayed(LOAD_DATA_NEW, 1 * 1000);
		}

	}

	/**
	 * Created with the no-argument constructor while the activity is being built, so it runs on
	 * the main thread's looper and handleMessage may change views directly.
	 */
	private Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case LOAD_DATA_NEW:
				getnewdata();
				// Hides the footer right after the page is appended. The DATA_OVER message that
				// getnewdata sends hides it again, which has no further effect.
				moreView.setVisibility(View.GONE);
				mFooterLoadingView.setVisibility(View.GONE);
				break;

			case DATA_OVER:
				moreView.setVisibility(View.GONE);
				mFooterLoadingView.setVisibility(View.GONE);
				break;

			}

		}

	};

	public void getnewdata() {
		// 每页10条：pageIndex为1时取list中第1-10条，为2时取第11-20条，依此类推
		isLoadingData = false;
		// Example: pageIndex 7 gives s = 60. The pool holds 63 entries, so 60 + 10 > 63 and the
		// first loop copies only indices 60 to 62, a partial last page of 3.
		int s = (pageIndex - 1) * 10;
		// The bounded loop also covers pages past the end: pageIndex 8 gives s = 70, the loop runs
		// zero times, and nothing is added or thrown.
		if (s + 10 > list.size()) {
			for (int i = s; i < list.size(); i++) {
				datalist.add(list.get(i));
			}
		} else {
			// A full page. Here s + 10 <= list.size(), so every index read is in range.
			for (int i = s; i < s + 10; i++) {
				datalist.add(list.get(i));
			}
		}
		// After all seven pages, count is 10 + 63 = 73. Later scrolls still raise pageIndex but
		// leave count unchanged.
		count = datalist.size();
		// Redraws the list so the appended rows appear. The adapter reads datalist directly.
		adapter.notifyDataSetChanged();
		// Queued instead of run inline, so the footer is hidden on a later pass of the main loop.
		handler.sendEmptyMessage(DATA_OVER);
		// Re-arms the scroll trigger for the next page. Because getnewdata runs synchronously on
		// the main thread, no scroll callback can run while the flag is false inside it.
		isLoadingData = true;

	}

	/**
	 * Builds the ten entries shown at start. Each gets a label, a role, a drawable resource id as
	 * its picture and a duties text, and all go straight into datalist.
	 */
	public void getdata() {
		baoxiu bx = new baoxiu();
		bx.setName("姓名：员工01");
		bx.setZhiwu("职务：经理");
		bx.setPicurl(R.drawable.w1);
		bx.setZhize("岗位职责：全面开展整个示范家园小区管理工作，处理业主投诉及突发事件");
		datalist.add(bx);
		baoxiu bx1 = new baoxiu();
		bx1.setName("姓名：员工02");
		bx1.setZhiwu("职务：副经理");
		bx1.setPicurl(R.drawable.w2);
		bx1.setZhize("岗位职责：负责消防对接及外联工作");
		datalist.add(bx1);
		baoxiu bx2 = new baoxiu();
		bx2.setName("姓名：员工03");
		bx2.setZhiwu("职务：副经理");
		bx2.setPicurl(R.drawable.w3);
		bx2.setZhize("岗位职责：主管示范家园保安部工作");
		datalist.add(bx2);
		baoxiu bx3 = new baoxiu();
		bx3.setName("姓名：员工04");
		bx3.setZhiwu("职务：副经理副经理");
		bx3.setPicurl(R.drawable.w4);
		bx3.setZhize("岗位职责：兼示范家园总监察及监督处理A1、A2区业主投诉及突发事件");
		datalist.add(bx3);
		baoxiu bx4 = new baoxiu();
		bx4.setName("姓名：员工05");
		bx4.setZhiwu("职务：A1、A2区小区主任");
		bx4.setPicurl(R.drawable.w5);
		bx4.setZhize("岗位职责：监督业主报修工作");
		datalist.add(bx4);
		baoxiu bx5 = new baoxiu();
		bx5.setName("姓名：员工06");
		bx5.setZhiwu("职务：A3、A4区小区主任");
		bx5.setPicurl(R.drawable.w6);
		bx5.setZhize("岗位职责：监督业主报修工作");
		datalist.add(bx5);
		baoxiu bx6 = new baoxiu();
		bx6.setName("姓名：员工07");
		bx6.setZhiwu("职务：客服部主管");
		bx6.setPicurl(R.drawable.w7);
		bx6.setZhize("岗位职责：监督客服部工作人员的工作内容及情况");
		datalist.add(bx6);
		baoxiu bx7 = new baoxiu();
		bx7.setName("姓名：员工08");
		bx7.setZhiwu("职务：前台接待");
		bx7.setPicurl(R.drawable.w8);
		bx7.setZhize("岗位职责：负责接待业主来电、报修，并传送客服所提要求至相关部门");
		datalist.add(bx7);
		baoxiu bx8 = new baoxiu();
		bx8.setName("姓名：员工09");
		bx8.setZhiwu("职务：前台接待");
		bx8.setPicurl(R.drawable.w9);
		bx8.setZhize("岗位职责：负责接待业主来电、报修，并传送客服所提要求至相关部门");
		datalist.add(bx8);
		baoxiu bx9 = new baoxiu();
		bx9.setName("姓名：员工10");
		bx9.setZhiwu("职务：回访");
		bx9.setPicurl(R.drawable.w10);
		bx9.setZhize("岗位职责：负责报修处理完成后的回访及钥匙管理");
		datalist.add(bx9);
		// Sets count to 10, so the first footer check compares against the header-plus-ten layout.
		count = datalist.size();
	}
	/**
	 * Builds the 63-entry pool in display order. getnewdata reads it by index, so reordering these
	 * adds changes which page each entry lands on.
	 */
	public void getpeople(){
		baoxiu cx1= new baoxiu();
		cx1.setName("姓名：员工11");
		cx1.setZhiwu("职务：回访");
		cx1.setPicurl(R.drawable.w11);
		cx1.setZhize("岗位职责：负责报修处理完成后的回访及钥匙管理");
		list.add(cx1);
		baoxiu cx2= new baoxiu();
		cx2.setName("姓名：员工12");
		cx2.setZhiwu("职务：业务办理主管");
		cx2.setPicurl(R.drawable.w12);
		cx2.setZhize("岗位职责：负责办理装修、接房、出入证退押金等业务");
		list.add(cx2);
		baoxiu cx3= new baoxiu();
		cx3.setName("姓名：员工13");
		cx3.setZhiwu("职务：业务办理");
		cx3.setPicurl(R.drawable.w13);
		cx3.setZhize("岗位职责：负责办理装修、接房、出入证退押金等业务");
		list.add(cx3);
		baoxiu cx4= new baoxiu();
		cx4.setName("姓名：员工14");
		cx4.setZhiwu("职务：A1区小区巡检巡查");
		cx4.setPicurl(R.drawable.w14);
		cx4.setZhize("岗位职责：主负责整个小区各栋号及公共部分的巡检巡查工作");
		list.add(cx4);
		baoxiu cx5= new baoxiu();
		cx5.setName("姓名：员工15");
		cx5.setZhiwu("职务：A2区小区巡检巡查");
		cx5.setPicurl(R.drawable.w15);
		cx5.setZhize("岗位职责：负责整个小区各栋号及公共部分的巡检巡查工作");
		list.add(cx5);
		baoxiu cx6= new baoxiu();
		cx6.setName("姓名：员工16");
		cx6.setZhiwu("职务：A2区小区巡检巡查");
		cx6.setPicurl(R.drawable.w16);
		cx6.setZhize("岗位职责：负责整个小区各栋号及公共部分的巡检巡查工作");
		list.add(cx6);
		baoxiu cx7= new baoxiu();
		cx7.setName("姓名：员工17");
		cx7.setZhiwu("职务：A3、A4区小区巡检巡查");
		cx7.setPicurl(R.drawable.w17);
		cx7.setZhize("岗位职责：负责整个小区各栋号及公共部分的巡检巡查工作");
		list.add(cx7);
		baoxiu cx8= new baoxiu();
		cx8.setName("姓名：员工18");
		cx8.setZhiwu("职务：A3、A4区小区巡检巡查");
		cx8.setPicurl(R.drawable.w18);
		cx8.setZhize("岗位职责：负责整个小区各栋号及公共部分的巡检巡查工作");
		list.add(cx8);
		baoxiu cx9= new baoxiu();
		cx9.setName("姓名：员工19");
		cx9.setZhiwu("职务：A3A4区小区巡检巡查");
		cx9.setPicurl(R.drawable.w19);
		cx9.setZhize("岗位职责：负责整个小区各栋号及公共部分的巡检巡查工作");
		list.add(cx9);
		baoxiu a1= new baoxiu();
		a1.setName("姓名：员工20");
		a1.setZhiwu("职务：A3A4区小区巡检巡查");
		a1.setPicurl(R.drawable.w20);
		a1.setZhize("岗位职责：负责整个小区各栋号及公共部分的巡检巡查工作");
		list.add(a1);
		baoxiu a2= new baoxiu();
		a2.setName("姓名：员工21");
		a2.setZhiwu("职务：小区消防");
		a2.setPicurl(R.drawable.w21);
		a2.setZhize("岗位职责：负责小区消防设施设备、水、电管理维护");
		list.add(a2);
		baoxiu a3= new baoxiu();
		a3.setName("姓名：员工22");
		a3.setZhiwu("职务：小区消防");
		a3.setPicurl(R.drawable.w22);
		a3.setZhize("岗位职责：负责小区消防设施设备、水、电管理维护");
		list.add(a3);
		baoxiu a4= new baoxiu();
		a4.setName("姓名：员工23");
		a4.setZhiwu("职务：A1区工程部主管");
		a4.setPicurl(R.drawable.w23);
		a4.setZhize("岗位职责：负责工程部整改、报修、巡检巡查及日常维护工作");
		list.add(a4);
		baoxiu a5= new baoxiu();
		a5.setName("姓名：员工24");
		a5.setZhiwu("职务：A1区工程部组长");
		a5.setPicurl(R.drawable.w24);
		a5.setZhize("岗位职责：负责工程部整改、报修、巡检巡查及日常维护工作");
		list.add(a5);
		baoxiu a6= new baoxiu();
		a6.setName("姓名：员工25");
		a6.setZhiwu("职务：A1区栋号巡检巡查");
		a6.setPicurl(R.drawable.w25);
		a6.setZhize("岗位职责：负责工程部整改、报修、巡检巡查及日常维护工作");
		list.add(a6);
		baoxiu a7= new baoxiu();
		a7.setName("姓名：员工26");
		a7.setZhiwu("职务：A1区栋号巡检巡查");
		a7.setPicurl(R.drawable.w26);
		a7.setZhize("岗位职责：负责工程部整改、报修、巡检巡查及日常维护工作");
		list.add(a7);
		baoxiu a8= new baoxiu();
		a8.setName("姓名：员工27");
		a8.setZhiwu("职务：A1区公共部分巡检巡查");
		a8.setPicurl(R.drawable.w27);
		a8.setZhize("岗位职责：负责工程部整改、报修、巡检巡查及日常维护工作");
		list.add(a8);
		baoxiu a9= new baoxiu();
		a9.setName("姓名：员工28");
		a9.setZhiwu("职务：A2区工程部主管");
		a9.setPicurl(R.drawable.w28);
		a9.setZhize("岗位职责：负责工程部整改、报修、巡检巡查及日常维护工作");
		list.add(a9);
		baoxiu a11= new baoxiu();
		a11.setName("姓名：员工29");
		a11.setZhiwu("职务：A2区公共部分巡检巡查");
		a11.setPicurl(R.drawable.w29);
		a11.setZhize("岗位职责：负责工程部整改、报修、巡检巡查及日常维护工作");
		list.add(a11);
		baoxiu a12= new baoxiu();
		a12.setName("姓名：员工30");
		a12.setZhiwu("职务：A2区公共部分巡检巡查");
		a12.setPicurl(R.drawable.w30);
		a12.setZhize("岗位职责：负责工程部整改、报修、巡检巡查及日常维护工作");
		list.add(a12);
		baoxiu a13= new baoxiu();
		a13.setName("姓名：员工31");
		a13.setZhiwu("职务：A2区小区巡检巡查");
		a13.setPicurl(R.drawable.w31);
		a13.setZhize("岗位职责：负责工程部整改、报修、巡检巡查及日常维护工作");
		list.add(a13);
		baoxiu a14= new baoxiu();
		a14.setName("姓名：员工32");
		a14.setZhiwu("职务：A2区栋号巡检巡查");
		a14.setPicurl(R.drawable.w32);
		a14.setZhize("岗位职责：负责工程部整改、报修、巡检巡查及日常维护工作");
		list.add(a14);
		baoxiu a15= new baoxiu();
		a15.setName("姓名：员工33");
		a15.setZhiwu("职务：A2区栋号巡检巡查");
		a15.setPicurl(R.drawable.w33);
		a15.setZhize("岗位职责：负责工程部整改、报修、巡检巡查及日常维护工作");
		list.add(a15);
		baoxiu a16= new baoxiu();
		a16.setName("姓名：员工34");
		a16.setZhiwu("职务：A2区栋号巡检巡查");
		a16.setPicurl(R.drawable.w34);
		a16.setZhize("岗位职责：负责工程部整改、报修、巡检巡查及日常维护工作");
		list.add(a16);
		baoxiu a17= new baoxiu();
		a17.setName("姓名：员工35");
		a17.setZhiwu("职务：A3A4工程部主管");
		a17.setPicurl(R.drawable.w35);
		a17.setZhize("岗位职责：负责工程部整改、报修、巡检巡查及日常维护工作");
		list.add(a17);
		baoxiu a18= new baoxiu();
		a18.setName("姓名：员工36");
		a18.setZhiwu("职务：A2区栋号巡检巡查");
		a18.setPicurl(R.drawable.w36);
		a18.setZhize("岗位职责：负责工程部整改、报修、巡检巡查及日常维护工作");
		list.add(a18);
		baoxiu a19= new baoxiu();
		a19.setName("姓名：员工37");
		a19.setZhiwu("职务：A3A4栋号巡检巡查");
		a19.setPicurl(R.drawable.w37);
		a19.setZhize("岗位职责：负责工程部整改、报修、巡检巡查及日常维护工作");
		list.add(a19);
		baoxiu a20= new baoxiu();
		a20.setName("姓名：员工38");
		a20.setZhiwu("职务：A3A4区公共部分巡检巡查");
		a20.setPicurl(R.drawable.w38);
		a20.setZhize("岗位职责：负责工程部整改、报修、巡检巡查及日常维护工作");
		list.add(a20);
		baoxiu a21= new baoxiu();
		a21.setName("姓名：员工39");
		a21.setZhiwu("职务：A3A4栋号巡检巡查");
		a21.setPicurl(R.drawable.w39);
		a21.setZhize("岗位职责：负责工程部整改、报修、巡检巡查及日常维护工作");
		list.add(a21);
		baoxiu a22= new baoxiu();
		a22.setName("姓名：员工40");
		a22.setZhiwu("职务：A3A4公共部分巡检巡查");
		a22.setPicurl(R.drawable.w40);
		a22.setZhize("岗位职责：负责工程部整改、报修、巡检巡查及日常维护工作");
		list.add(a22);
		baoxiu a23= new baoxiu();
		a23.setName("姓名：员工41");
		a23.setZhiwu("职务：A3A4栋号巡检巡查");
		a23.setPicurl(R.drawable.w41);
		a23.setZhize("岗位职责：负责工程部整改、报修、巡检巡查及日常维护工作");
		list.add(a23);
		baoxiu a24= new baoxiu();
		a24.setName("姓名：员工42");
		a24.setZhiwu("职务：A3A4栋号巡检巡查");
		a24.setPicurl(R.drawable.w42);
		a24.setZhize("岗位职责：负责工程部整改、报修、巡检巡查及日常维护工作");
		list.add(a24);
		baoxiu a25= new baoxiu();
		a25.setName("姓名：员工43");
		a25.setZhiwu("职务：A3A4栋号巡检巡查");
		a25.setPicurl(R.drawable.w43);
		a25.setZhize("岗位职责：负责工程部整改、报修、巡检巡查及日常维护工作");
		list.add(a25);
		baoxiu a26= new baoxiu();
		a26.setName("姓名：员工44");
		a26.setZhiwu("职务：工程部维修");
		a26.setPicurl(R.drawable.w44);
		a26.setZhize("岗位职责：负责工程部整改、报修、巡检巡查及日常维护工作");
		list.add(a26);
		baoxiu a27= new baoxiu();
		a27.setName("姓名：员工45");
		a27.setZhiwu("职务：工程部维修");
		a27.setPicurl(R.drawable.w45);
		a27.setZhize("岗位职责：负责工程部整改、报修、巡检巡查及日常维护工作");
		list.add(a27);
		baoxiu a28= new baoxiu();
		a28.setName("姓名：员工46");
		a28.setZhiwu("职务：财务主管兼收费员");
		a28.setPicurl(R.drawable.w46);
		a28.setZhize("岗位职责：负责财务合同管理、收费及财务相关工作");
		list.add(a28);
		baoxiu a29= new baoxiu();
		a29.setName("姓名：员工47");
		a29.setZhiwu("职务：财务出纳");
		a29.setPicurl(R.drawable.w47);
		a29.setZhize("岗位职责：负责对接银行及财务相关工作");
		list.add(a29);
		baoxiu d1= new baoxiu();
		d1.setName("姓名：员工48");
		d1.setZhiwu("职务：收费员");
		d1.setPicurl(R.drawable.w48);
		d1.setZhize("岗位职责：负责物业费等的收取");
		list.add(d1);
		baoxiu d2= new baoxiu();
		d2.setName("姓名：员工49");
		d2.setZhiwu("职务：收费员");
		d2.setPicurl(R.drawable.w49);
		d2.setZhize("岗位职责：负责物业费等的收取");
		list.add(d2);
		baoxiu d3= new baoxiu();
		d3.setName("姓名：员工50");
		d3.setZhiwu("职务：收费员");
		d3.setPicurl(R.drawable.w50);
		d3.setZhize("岗位职责：负责物业费等的收取");
		list.add(d3);
		baoxiu d4= new baoxiu();
		d4.setName("姓名：员工51");
		d4.setZhiwu("职务：主管");
		d4.setPicurl(R.drawable.w51);
		d4.setZhize("岗位职责：负责小区文档、公司资料管理");
		list.add(d4);
		baoxiu d5= new baoxiu();
		d5.setName("姓名：员工52");
		d5.setZhiwu("职务：文员");
		d5.setPicurl(R.drawable.w52);
		d5.setZhize("岗位职责：负责客户资料、公司资料、人事资料的整理、登记、保存等工作");
		list.add(d5);
		baoxiu d6= new baoxiu();
		d6.setName("姓名：员工53");
		d6.setZhiwu("职务：文员");
		d6.setPicurl(R.drawable.w53);
		d6.setZhize("岗位职责：负责客户资料、公司资料、人事资料的整理、登记、保存等工作");
		list.add(d6);
		baoxiu d7= new baoxiu();
		d7.setName("姓名：员工54");
		d7.setZhiwu("职务：A1区保安部主管");
		d7.setPicurl(R.drawable.w54);
		d7.setZhize("岗位职责：负责A1区小区安全保障");
		list.add(d7);
		baoxiu d8= new baoxiu();
		d8.setName("姓名：员工55");
		d8.setZhiwu("职务：A1区保安部白班班长");
		d8.setPicurl(R.drawable.w55);
		d8.setZhize("岗位职责：负责A1区小区安全保障");
		list.add(d8);
		baoxiu d9= new baoxiu();
		d9.setName("姓名：员工56");
		d9.setZhiwu("职务：A1区夜班班长");
		d9.setPicurl(R.drawable.w56);
		d9.setZhize("岗位职责：负责A1区小区安全保障");
		list.add(d9);
		baoxiu d10= new baoxiu();
		d10.setName("姓名：员工57");
		d10.setZhiwu("职务：A1区消防、安防监控室班长");
		d10.setPicurl(R.drawable.w57);
		d10.setZhize("岗位职责：负责A1区消防、安防监控");
		list.add(d10);
		baoxiu d11= new baoxiu();
		d11.setName("姓名：员工58");
		d11.setZhiwu("职务：A2区保安部主管");
		d11.setPicurl(R.drawable.w58);
		d11.setZhize("岗位职责：负责A2区小区安全保障");
		list.add(d11);
		baoxiu d12= new baoxiu();
		d12.setName("姓名：员工59");
		d12.setZhiwu("职务：A2区消防监控班长");
		d12.setPicurl(R.drawable.w59);
		d12.setZhize("岗位职责：负责A2区消防监控");
		list.add(d12);
		baoxiu d13= new baoxiu();
		d13.setName("姓名：员工60");
		d13.setZhiwu("职务：A2区安防监控班长");
		d13.setPicurl(R.drawable.w60);
		d13.setZhize("岗位职责：负责A2区消防监控、电梯监控");
		list.add(d13);
		baoxiu d14= new baoxiu();
		d14.setName("姓名：员工61");
		d14.setZhiwu("职务：A2区保安白班班长");
		d14.setPicurl(R.drawable.w61);
		d14.setZhize("岗位职责：负责A2区小区安全保障");
		list.add(d14);
		baoxiu d15= new baoxiu();
		d15.setName("姓名：员工62");
		d15.setZhiwu("职务：A2区保安中班班长");
		d15.setPicurl(R.drawable.w62);
		d15.setZhize("岗位职责：负责A2区小区安全保障");
		list.add(d15);
		baoxiu d16= new baoxiu();
		d16.setName("姓名：员工63");
		d16.setZhiwu("职务：A2区保安夜班班长");
		d16.setPicurl(R.drawable.w63);
		d16.setZhize("岗位职责：负责A2区小区安全保障");
		list.add(d16);
		baoxiu d17= new baoxiu();
		d17.setName("姓名：员工64");
		d17.setZhiwu("职务：A3A4地块保安部主管");
		d17.setPicurl(R.drawable.w64);
		d17.setZhize("岗位职责：负责A3A4地块安全保障");
		list.add(d17);
		baoxiu d18= new baoxiu();
		d18.setName("姓名：员工65");
		d18.setZhiwu("职务：A3A4地块白班班长");
		d18.setPicurl(R.drawable.w65);
		d18.setZhize("岗位职责：负责A3A4地块安全保障");
		list.add(d18);
		baoxiu d19= new baoxiu();
		d19.setName("姓名：员工66");
		d19.setZhiwu("职务：A3A4地块中班班长");
		d19.setPicurl(R.drawable.w66);
		d19.setZhize("岗位职责：负责A3A4地块安全保障");
		list.add(d19);
		baoxiu d20= new baoxiu();
		d20.setName("姓名：员工67");
		d20.setZhiwu("职务：A3A4地块夜班班长");
		d20.setPicurl(R.drawable.w67);
		d20.setZhize("岗位职责：负责A3A4地块安全保障");
		list.add(d20);
		baoxiu d21= new baoxiu();
		d21.setName("姓名：员工68");
		d21.setZhiwu("职务：A3A4地块消防监控班长");
		d21.setPicurl(R.drawable.w68);
		d21.setZhize("岗位职责：负责A3A4地块消防监控");
		list.add(d21);
		baoxiu d22= new baoxiu();
		d22.setName("姓名：员工69");
		d22.setZhiwu("职务：小区保洁部主管");
		d22.setPicurl(R.drawable.w69);
		d22.setZhize("岗位职责：总负责小区卫生保洁");
		list.add(d22);
		baoxiu d23= new baoxiu();
		d23.setName("姓名：员工70");
		d23.setZhiwu("职务：A1地块小区保洁组长");
		d23.setPicurl(R.drawable.w70);
		d23.setZhize("岗位职责：总负责小区卫生保洁");
		list.add(d23);
		baoxiu d24= new baoxiu();
		d24.setName("姓名：员工71");
		d24.setZhiwu("职务：A2地块小区保洁组长");
		d24.setPicurl(R.drawable.w71);
		d24.setZhize("岗位职责：总负责小区卫生保洁");
		list.add(d24);
		baoxiu d25= new baoxiu();
		d25.setName("姓名：员工72");
		d25.setZhiwu("职务：A3A4地块小区保洁组长");
		d25.setPicurl(R.drawable.w72);
		d25.setZhize("岗位职责：总负责小区卫生保洁");
		list.add(d25);
		baoxiu d26= new baoxiu();
		d26.setName("姓名：员工73");
		d26.setZhiwu("职务：大楼保洁部组长");
		d26.setPicurl(R.drawable.w73);
		d26.setZhize("岗位职责：负责1号综合楼卫生保洁");
		list.add(d26);
		
	}
	
	
	/**
	 * Builds and shows a custom dialog that displays phone and offers two buttons: one to call the
	 * number and one to close the dialog.
	 */
	private void showDialog(final String phone) {
		
		// 构造一个警告框
		final AlertDialog dialog = new AlertDialog.Builder(mContext).create();

		// 获取指定界面的布局
		View view = LayoutInflater.from(mContext).inflate(
				R.layout.alertdialog_activity, null);

		// 设置View与其他控件的边距
		dialog.setView(view, 0, 0, 0, 0);
		// Both buttons and the text view come from the inflated dialog layout, not from the
		// activity, so the ids must exist in alertdialog_activity.
		Button boda = (Button) view.findViewById(R.id.boda);
		Button del = (Button) view.findViewById(R.id.disboda);
		TextView tx = (TextView)view.findViewById(R.id.phone_tx);
		tx.setText(phone);
		boda.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View arg0) {

				// ACTION_CALL dials at once instead of opening the dialer. It needs the CALL_PHONE
				// permission, and startActivity throws SecurityException without it.
				Intent intent = new Intent(
						Intent.ACTION_CALL,
						Uri.parse("tel:" + phone));
				startActivity(intent);
			}
		});
		del.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				// Only this button closes the dialog. The call button leaves it open.
				dialog.dismiss();
			}

		});

		// The buttons and text are set up before show, so the dialog appears fully filled in.
		dialog.show();

	}
}

/*
 * Robolectric tests of the staff screen: its header numbers and first rows, paging by flinging to
 * the footer, the call dialog a header number opens, and the back button on both this screen and
 * the repair form. Every test gets a fresh activity from openInTouchMode; only the static Bimp
 * list carries over between tests.
 */
package com.example.cchsh;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.example.entry.Bimp;
import com.example.entry.ImageItem;
import com.example.entry.baoxiu;

import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowInstrumentation;

@RunWith(RobolectricTestRunner.class)
public class BaoxiuActivityTest {
	BaoxiuActivity activity;
	ListView list;

	@Before
	public void openInTouchMode() {
		// a finger on the screen puts it in touch mode, where the list keeps no selection
		ShadowInstrumentation.getInstrumentation().setInTouchMode(true);
		activity = Robolectric.setupActivity(BaoxiuActivity.class);
		list = (ListView) activity.findViewById(R.id.baoxiu_list);
	}

	@Test
	public void showsHeaderNumbersOverTenStaff() {
		assertEquals("0000-55500001", ((TextView) activity.findViewById(R.id.kf_p1)).getText().toString());
		// header, ten staff, footer
		assertEquals(12, list.getCount());
		// The header holds position 0, so position 10 is the tenth staff member.
		assertEquals("姓名：员工10", ((baoxiu) list.getItemAtPosition(10)).getName());
		// the first row under the header shows the first staff member with photo, post and duties
		assertEquals("姓名：员工01", ((TextView) list.getChildAt(1).findViewById(R.id.item_name)).getText());
		assertEquals("职务：经理", ((TextView) list.getChildAt(1).findViewById(R.id.item_zhiwu)).getText());
		assertNotNull(((ImageView) list.getChildAt(1).findViewById(R.id.item_pic)).getDrawable());
	}

	@Test
	public void scrollingToTheFooterAppendsTenUntilAllAreShown() {
		// Each fling should add ten rows until all 73 staff show, then add none; the count is
		// always two more, for header and footer.
		int[] shown = { 20, 30, 40, 50, 60, 70, 73, 73 };
		// Only the last round's time is kept, the round in which nothing more is added.
		long took = 0;
		for (int expected : shown) {
			long start = System.nanoTime();
			list.fling(20000);// 手指快速上滑到底
			// Three seconds of fake time on the main looper let anything the footer posted with a
			// delay run without real waiting.
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
			took = System.nanoTime() - start;
			assertEquals(expected + 2, list.getCount());
		}
		// the footer waits on the clock, not on a sleeping main thread
		assertTrue(took < 1000000000L);
		assertEquals("姓名：员工73", ((baoxiu) list.getItemAtPosition(73)).getName());
	}

	@Test
	public void headerNumberOpensCallDialog() {
		activity.findViewById(R.id.ts_p2).performClick();
		// The dialog is the latest one shown; its phone_tx must show the number of the tapped
		// ts_p2.
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("13800000002", ((TextView) dialog.findViewById(R.id.phone_tx)).getText().toString());

		dialog.findViewById(R.id.boda).performClick();
		// boda must start a CALL intent for a tel: URI of that number, and disboda must only
		// dismiss the dialog.
		Intent call = shadowOf(activity).getNextStartedActivity();
		assertEquals("android.intent.action.CALL", call.getAction());
		assertEquals("tel:13800000002", call.getDataString());

		dialog.findViewById(R.id.disboda).performClick();
		assertFalse(dialog.isShowing());
	}

	@Test
	public void backFromEitherScreenClearsPhotosAndGoesHome() {
		Activity[] screens = { activity, Robolectric.setupActivity(YuyueActivity.class) };
		for (Activity screen : screens) {
			// A photo is added before each back press, so the emptied list proves the clearing on
			// each screen.
			Bimp.tempSelectBitmap.add(new ImageItem());
			screen.findViewById(R.id.back).performClick();
			assertTrue(Bimp.tempSelectBitmap.isEmpty());
			assertEquals(WuyeActivity.class.getName(),
					shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
		}
	}
}

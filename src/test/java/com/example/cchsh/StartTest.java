/*
 * Asks the package manager for the launcher activity as the system does, so a missing or wrong
 * MAIN/LAUNCHER entry fails here, then checks that each home button names the right screen and
 * that the named screen starts.
 */
package com.example.cchsh;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.widget.ListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Starts the app as Android would, from the manifest's MAIN/LAUNCHER activity, and opens both
 * screens from it.
 */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

	@Test
	@SuppressWarnings("unchecked")
	public void launcherOpensHomeAndBothScreens() throws Exception {
		Context app = RuntimeEnvironment.getApplication();
		Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
				.setPackage(app.getPackageName());
		ResolveInfo launcher = app.getPackageManager().resolveActivity(main, 0);
		// The class is loaded by the manifest's name and started with the same MAIN intent; the
		// unchecked cast of Class.forName's result is why the warning is suppressed.
		Activity home = Robolectric.buildActivity(
				(Class<Activity>) Class.forName(launcher.activityInfo.name), main).setup().get();
		assertEquals(WuyeActivity.class, home.getClass());

		home.findViewById(R.id.wuye_baoxiu).performClick();
		Intent staff = shadowOf(home).getNextStartedActivity();
		assertEquals(BaoxiuActivity.class.getName(), staff.getComponent().getClassName());
		// A started intent is only recorded, not run, so the test builds the screen from it
		// itself; 12 rows means header, ten staff and footer.
		Activity list = Robolectric.buildActivity(BaoxiuActivity.class, staff).setup().get();
		assertEquals(12, ((ListView) list.findViewById(R.id.baoxiu_list)).getCount());

		home.findViewById(R.id.wuye_yuyue).performClick();
		Intent repair = shadowOf(home).getNextStartedActivity();
		assertEquals(YuyueActivity.class.getName(), repair.getComponent().getClassName());
		Activity form = Robolectric.buildActivity(YuyueActivity.class, repair).setup().get();
		assertNotNull(form.findViewById(R.id.makesure));
	}
}

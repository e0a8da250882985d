/*
 * Robolectric tests of the repair form YuyueActivity and the screens it opens: the draft restored
 * from Bimp, the field checks before sending, photos from camera and album, a thumbnail opened in
 * GalleryActivity, and submitting through a local HTTP repair service that saves uploads and the
 * repair as files in a temporary folder. Because Bimp is static, emptyDraft clears it before every
 * test.
 */
package com.example.cchsh;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.content.pm.ProviderInfo;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;

import com.example.entry.Bimp;
import com.example.entry.ImageItem;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.util.Properties;
import java.util.Random;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import repair.RepairService;

@RunWith(RobolectricTestRunner.class)
public class YuyueActivityTest {
	YuyueActivity form;

	@Before
	public void emptyDraft() {
		// Without this, a draft or photo left by an earlier test would fill this test's form.
		Bimp.tempSelectBitmap.clear();
		Bimp.picURL.clear();
		Bimp.sbxr = Bimp.sphone = Bimp.sbxdz = Bimp.sxxsm = "";
		Bimp.sbxyy = 0;
		// 手机上有存储卡
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
	}

	@Test
	public void fieldsComeBackFromDraft() {
		Bimp.sbxr = "张三";
		Bimp.sphone = "13900000000";
		Bimp.sbxdz = "A1区3栋";
		Bimp.sxxsm = "厨房漏水";
		Bimp.sbxyy = 2;
		open();
		assertEquals("张三", text(R.id.name_et));
		assertEquals("13900000000", text(R.id.phone_et));
		assertEquals("A1区3栋", text(R.id.bxdz_et));
		assertEquals("厨房漏水", text(R.id.xxsm_et));
		// sbxyy 2 must come back as the spinner's position, so its item is the third entry of the
		// languages array.
		Spinner reason = (Spinner) form.findViewById(R.id.bxyy_et);
		assertEquals(form.getResources().getStringArray(R.array.languages)[2], reason.getSelectedItem());
	}

	@Test
	public void emptyFieldIsNamedAndNothingIsSent() {
		Bimp.tempSelectBitmap.add(photo(0xFFFF0000));
		open();
		// Each round fills one more field with steps[i][1], field 0 meaning none, then presses
		// submit, whose toast must name the next empty field: name, phone, address, details.
		// picURL stays empty, as no photo is uploaded while a field is empty.
		String[][] steps = { { "请输入姓名", "" }, { "请输入手机号码", "张三" }, { "请输入报修地址", "13900000000" },
				{ "请输入详细说明", "A1区3栋" } };
		int[] fields = { 0, R.id.name_et, R.id.phone_et, R.id.bxdz_et };
		for (int i = 0; i < steps.length; i++) {
			if (fields[i] != 0) {
				((EditText) form.findViewById(fields[i])).setText(steps[i][1]);
			}
			// press sends down and up touch events, the path on which submit dims on down and
			// sends on up.
			press(form.findViewById(R.id.makesure));
			assertEquals(steps[i][0], ShadowToast.getTextOfLatestToast());
			assertTrue(Bimp.picURL.isEmpty());
		}
	}

	@Test
	public void cameraPhotoIsSavedAndShown() throws Exception {
		ProviderInfo media = new ProviderInfo();
		media.authority = MediaStore.AUTHORITY;
		// The provider is created under MediaStore.AUTHORITY before the form opens, so a
		// media-store call made for the camera's file output reaches MediaScanner.
		Robolectric.buildContentProvider(MediaScanner.class).create(media);
		open();
		((EditText) form.findViewById(R.id.name_et)).setText("张三");
		menu(R.id.btn_take_photo);
		// Opening the camera has already saved the typed name into the draft, so it survives while
		// the camera is open.
		assertEquals("张三", Bimp.sbxr);
		Intent capture = shadowOf(form).getNextStartedActivityForResult().intent;
		assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, capture.getAction());
		// 相机把照片写到 EXTRA_OUTPUT 指定的文件
		Uri output = capture.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
		// The test plays the camera: it writes a JPEG where the intent asked, then returns
		// RESULT_OK with no data.
		jpeg(new File(output.getPath()));
		shadowOf(form).receiveResult(capture, Activity.RESULT_OK, null);
		// One thumbnail appears and exactly one file is saved in the myImage folder on external
		// storage.
		assertEquals(1, ((LinearLayout) form.findViewById(R.id.id_gallery)).getChildCount());
		assertEquals(1, new File(Environment.getExternalStorageDirectory(), "myImage").list().length);
	}

	@Test
	public void albumPhotoIsAddedAndShown() throws Exception {
		File dcim = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM);
		jpeg(new File(dcim, "a.jpg"));
		// One photo sits in a subfolder, so a count of 2 proves subfolders are searched.
		jpeg(new File(dcim, "Camera/b.jpg"));
		open();
		menu(R.id.btn_pick_photo);
		Intent pick = shadowOf(form).getNextStartedActivity();
		AlbumActivity album = Robolectric.buildActivity(AlbumActivity.class, pick).setup().get();
		GridView grid = (GridView) album.findViewById(R.id.album_grid);
		assertEquals(2, grid.getAdapter().getCount());
		// Tapping position 1 adds that photo and finishes the album; its broadcast reaches the
		// form only when the main looper idles, after which one thumbnail shows.
		grid.performItemClick(null, 1, 1);
		assertTrue(album.isFinishing());
		assertEquals(1, Bimp.tempSelectBitmap.size());
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(1, ((LinearLayout) form.findViewById(R.id.id_gallery)).getChildCount());
	}

	@Test
	public void thumbnailOpensItsPhoto() {
		Bimp.tempSelectBitmap.add(photo(0xFFFF0000));
		Bimp.tempSelectBitmap.add(photo(0xFF0000FF));
		open();
		((LinearLayout) form.findViewById(R.id.id_gallery)).getChildAt(1).performClick();
		Intent view = shadowOf(form).getNextStartedActivity();
		assertEquals(1, view.getIntExtra("ID", -1));
		GalleryActivity gallery = Robolectric.buildActivity(GalleryActivity.class, view).setup().get();
		ImageView image = (ImageView) gallery.findViewById(R.id.gallery_image);
		assertSame(Bimp.tempSelectBitmap.get(1).getBitmap(), ((BitmapDrawable) image.getDrawable()).getBitmap());
	}

	@Test
	public void submitUploadsPhotosAndSendsRepair() throws Exception {
		File folder = Files.createTempDirectory("repair").toFile();
		Bimp.tempSelectBitmap.add(photo(0xFFFF0000));
		Bimp.tempSelectBitmap.add(photo(0xFF0000FF));
		// The service saves each upload as a .jpg in folder and the repair as one .properties
		// file.
		assertEquals("发送成功！", submit(folder));
		File[] photos = folder.listFiles((dir, name) -> name.endsWith(".jpg"));
		assertEquals(2, photos.length);
		// 上传的是缩小到八分之一的照片
		assertEquals(25, BitmapFactory.decodeFile(photos[0].getPath()).getWidth());
		Properties repair = repair(folder);
		assertEquals("张三", repair.getProperty("repair_person"));
		assertEquals("13900000000", repair.getProperty("phone"));
		assertEquals("A1区3栋", repair.getProperty("add"));
		// cause holds the spinner's text at position 1, which submit selected, not the index.
		assertEquals(form.getResources().getStringArray(R.array.languages)[1], repair.getProperty("cause"));
		assertEquals("厨房漏水", repair.getProperty("info"));
		// img joins two distinct paths with commas, each naming an existing file.
		String[] img = repair.getProperty("img").split(",");
		assertEquals(2, img.length);
		assertTrue(new File(img[0]).isFile() && new File(img[1]).isFile() && !img[0].equals(img[1]));
		// 表单和草稿已清空
		assertEquals("", text(R.id.name_et));
		assertEquals("", Bimp.sbxr);
		assertTrue(Bimp.tempSelectBitmap.isEmpty());
	}

	@Test
	public void submitWithoutPhotoSendsRepair() throws Exception {
		File folder = Files.createTempDirectory("repair").toFile();
		assertEquals("发送成功！", submit(folder));
		// With no photo nothing is uploaded and img is empty, yet the repair is still sent.
		assertEquals("", repair(folder).getProperty("img"));
	}

	@Test
	public void photoTheServiceCannotSaveStopsTheRepair() throws Exception {
		// the service's folder is a file, so it answers every upload with msg "0"
		File folder = Files.createTempFile("repair", "").toFile();
		Bimp.tempSelectBitmap.add(photo(0xFFFF0000));
		// A failed upload stops the repair: the failure toast shows and the typed form is kept.
		assertEquals("发送失败！", submit(folder));
		assertEquals("张三", text(R.id.name_et));
	}

	@Test
	public void detailedPhotoStillOverLimitAtLowestQualityIsCompressed() throws Exception {
		open();
		// Random opaque pixels barely compress, so 1500x1500 of them stay over the limit even at
		// the lowest quality.
		int[] noise = new int[1500 * 1500];
		Random random = new Random(1);
		for (int i = 0; i < noise.length; i++) {
			noise[i] = 0xFF000000 | random.nextInt();
		}
		Bitmap[] compressed = new Bitmap[1];
		// compressImage runs on a daemon thread joined for at most 30 seconds, so a loop that
		// never ends leaves compressed[0] null and fails the test instead of hanging the run.
		Thread compress = new Thread(() -> compressed[0] = form
				.compressImage(Bitmap.createBitmap(noise, 1500, 1500, Bitmap.Config.ARGB_8888)));
		compress.setDaemon(true);
		compress.start();
		compress.join(30000);
		// The width stays 1500, so the image is not scaled down.
		assertEquals(1500, compressed[0].getWidth());
	}

	/** The phone's media scanner, which Android asks about a file:// camera output: it hands the file back. */
	public static class MediaScanner extends ContentProvider {
		public boolean onCreate() {
			return true;
		}

		public Bundle call(String method, String arg, Bundle extras) {
			Bundle out = new Bundle();
			// arg is taken as a file path; the method name and extras are ignored.
			out.putParcelable(Intent.EXTRA_STREAM, Uri.fromFile(new File(arg)));
			return out;
		}

		/**
		 * The other operations do nothing, returning null or 0, enough for a provider that only
		 * answers call.
		 */
		public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
			return null;
		}

		public String getType(Uri uri) {
			return null;
		}

		public Uri insert(Uri uri, ContentValues values) {
			return null;
		}

		public int delete(Uri uri, String selection, String[] args) {
			return 0;
		}

		public int update(Uri uri, ContentValues values, String selection, String[] args) {
			return 0;
		}
	}

	private void open() {
		// setupActivity runs create, start and resume, so the form reads the Bimp draft as it
		// stands at this moment.
		form = Robolectric.setupActivity(YuyueActivity.class);
	}

	/**
	 * Starts the repair service on folder, fills the form, presses submit and returns the toast
	 * that answers it.
	 */
	private String submit(File folder) throws Exception {
		// Port 0 lets the system pick a free port, read back from the server's address for the
		// proxy setting.
		HttpServer service = RepairService.start(0, folder);
		// With the JVM's HTTP proxy properties aimed at the local server, plain HTTP requests made
		// through java.net go there whatever host they name.
		System.setProperty("http.proxyHost", "127.0.0.1");
		System.setProperty("http.proxyPort", String.valueOf(service.getAddress().getPort()));
		try {
			open();
			((EditText) form.findViewById(R.id.name_et)).setText("张三");
			((EditText) form.findViewById(R.id.phone_et)).setText("13900000000");
			((EditText) form.findViewById(R.id.bxdz_et)).setText("A1区3栋");
			((EditText) form.findViewById(R.id.xxsm_et)).setText("厨房漏水");
			((Spinner) form.findViewById(R.id.bxyy_et)).setSelection(1);
			// Idling runs whatever the field changes posted before submit is pressed.
			shadowOf(Looper.getMainLooper()).idle();

			ImageView submit = (ImageView) form.findViewById(R.id.makesure);
			submit.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, 0, 0));
			// The button dims to -80 while held and is back to 0 on release, read through
			// brightness.
			assertEquals(-80f, brightness(submit), 0f);
			submit.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 0, 0, 0));
			assertEquals(0f, brightness(submit), 0f);

			// The answer comes in real time, so the test waits up to 200 rounds of 100 ms, 20
			// seconds, idling the main looper each round so a posted toast can show; null means
			// none yet.
			for (int i = 0; i < 200 && ShadowToast.getTextOfLatestToast() == null; i++) {
				Thread.sleep(100);
				shadowOf(Looper.getMainLooper()).idle();
			}
			return ShadowToast.getTextOfLatestToast();
		} finally {
			// The server stops and the proxy properties are cleared even when an assertion fails,
			// so later tests meet no dead proxy.
			service.stop(0);
			System.clearProperty("http.proxyHost");
			System.clearProperty("http.proxyPort");
		}
	}

	private static Properties repair(File folder) throws Exception {
		// Exactly one .properties file must exist; its keys hold the submitted fields.
		File[] repairs = folder.listFiles((dir, name) -> name.endsWith(".properties"));
		assertEquals(1, repairs.length);
		Properties repair = new Properties();
		try (FileInputStream in = new FileInputStream(repairs[0])) {
			repair.load(in);
		}
		return repair;
	}

	private String text(int id) {
		return ((EditText) form.findViewById(id)).getText().toString();
	}

	private void press(View v) {
		v.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, 0, 0));
		v.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 0, 0, 0));
	}

	/** Opens the picture menu from the camera icon and taps one of its buttons. */
	private void menu(int button) {
		form.findViewById(R.id.content_take_capture).performClick();
		// The latest pop-up window is the menu the camera icon opened, so the button is found in
		// its content view.
		shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()
				.findViewById(button).performClick();
	}

	private static float brightness(ImageView v) {
		ColorMatrix m = new ColorMatrix();
		((ColorMatrixColorFilter) v.getColorFilter()).getColorMatrix(m);
		// Index 4 of the 4x5 matrix is the red row's offset, the value changeLight sets for all
		// three colors.
		return m.getArray()[4];
	}

	private static ImageItem photo(int color) {
		Bitmap b = Bitmap.createBitmap(200, 150, Bitmap.Config.ARGB_8888);
		b.eraseColor(color);
		ImageItem item = new ImageItem();
		item.setBitmap(b);
		return item;
	}

	private static void jpeg(File f) throws Exception {
		// Missing parent folders such as DCIM/Camera are created first; the photo is then written
		// as JPEG at quality 90.
		f.getParentFile().mkdirs();
		try (FileOutputStream out = new FileOutputStream(f)) {
			photo(0xFF00FF00).getBitmap().compress(Bitmap.CompressFormat.JPEG, 90, out);
		}
	}
}

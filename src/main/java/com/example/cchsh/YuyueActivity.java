/*
 * Collects a repair request (name, phone, address, a cause from a spinner, details and optional
 * photos) and submits it to a SOAP web service. The draft text and the selected bitmaps live in
 * static fields of Bimp, so onCreate can refill the form after trips to the camera, the album or
 * the gallery viewer. On submit, each selected bitmap is first shrunk and saved as a JPEG file. A
 * background thread then uploads the files one after another through WebServiceUtils and collects
 * the server paths in pathStr, and addRepair sends the form with those paths. Results reach the
 * main thread as handler messages SC_OVER and SC_FAIL, which either reset the form or show a
 * failure toast.
 */
package com.example.cchsh;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.BitmapFactory.Options;
import android.graphics.Matrix;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.provider.MediaStore;
import android.text.format.Time;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnTouchListener;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemSelectedListener;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;

import com.example.adapter.SelectPicPopupWindow;
import com.example.entry.Bimp;
import com.example.entry.CommonUtils;
import com.example.entry.ImageItem;
import com.example.entry.ToastUtil;
import com.example.entry.WebServiceUtils;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;
import org.ksoap2.SoapEnvelope;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapSerializationEnvelope;
import org.ksoap2.transport.HttpTransportSE;
import org.xmlpull.v1.XmlPullParserException;

public class YuyueActivity extends Activity {
	// 报修人姓名编辑框
	private EditText name_et;
	// 报修人联系方式编辑框
	private EditText phone_et;
	// 上传按钮
	public ImageView bt;
	
	private LayoutInflater mInflater;
	private Context mContext;

	// 保修人地址编辑框
	private EditText bxdz_et;
	//保修原因请选择选择框
	String bxyxStr;
	/**
	 * Position of the current spinner choice; it is copied to Bimp.sbxyy before leaving for the
	 * camera or album, so onCreate can reselect it.
	 */
	int index;
	Spinner sp;
	// 报修详细说明编辑框
	private EditText xxsm_et;
	private Bitmap photo;
	/**
	 * Built once when the activity is constructed, so every camera capture made in this instance
	 * writes to the same timestamped file on external storage.
	 */
	private File tempFile = new File(Environment.getExternalStorageDirectory(), getPhotoFileName());
	/**
	 * Path of the JPEG most recently written by saveFile; getPicUrl and onActivityResult read it
	 * right after each saveFile call.
	 */
	private String fileNamePath;
	// 拍照的请求码
	private static final int PHOTO_REQUEST_TAKEPHOTO = 1;
	// 选择图片的弹出框
	SelectPicPopupWindow menuWindow;
	// 存放图片缩略图
	LinearLayout picLin;
	public static Bitmap bimap;
	// 相机
	ImageView camera_icon;
	// 返回按钮
	ImageButton back;
	// 字符串图片缓存
	List<String> imageLocals = new ArrayList<String>();
	/**
	 * Server paths returned for each successful upload, in upload order; comparing its size with
	 * imageLocals decides between addRepair and a failure message.
	 */
	List<String> imageRets = new ArrayList<String>();

	/**
	 * Index in imageLocals of the next file to upload; the post-increment used when reading a path
	 * moves it past the file just started.
	 */
	protected int uploadCount = 0;
	// 当前图片上传失败后已重试的次数
	int retryCount = 0;
	/**
	 * Message codes for handler: SC_OVER when the service returns "1", SC_FAIL for any failed
	 * submission.
	 */
	private final int SC_OVER = 9;
	private final int SC_FAIL = 10;
	String pathStr = "";
	

	/**
	 * Created while the activity is constructed on the main thread, so it handles messages there
	 * and may touch views, which the background threads in checkAndUploadImages and addRepair must
	 * not do.
	 */
	private Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case SC_OVER:
				
				// Clears the static draft before writing it back into the fields, so a later
				// onCreate also starts with an empty form.
				Bimp.sbxdz = "";
				Bimp.sbxr = "";
				Bimp.sbxyy = 0;
				Bimp.sphone = "";
				Bimp.sxxsm = "";
				Bimp.tempSelectBitmap.clear();
				Bimp.picURL.clear();
				name_et.setText(Bimp.sbxr);
				phone_et.setText(Bimp.sphone);
				bxdz_et.setText(Bimp.sbxdz);
				xxsm_et.setText(Bimp.sxxsm);
				sp.setSelection(Bimp.sbxyy);
				picLin.removeAllViews();
				ToastUtil.toast(mContext, "发送成功！");
				break;
			case SC_FAIL:
				ToastUtil.toast(mContext, "发送失败！");
				break;
			}
		};
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// 去掉windows自带的标题栏
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		// 加载布局文件
		setContentView(R.layout.yuyue);
		mInflater = LayoutInflater.from(this);
		mContext = this;
		// 各个控件ID赋值
		bt = (ImageView) findViewById(R.id.makesure);//上传按钮
		name_et = (EditText) findViewById(R.id.name_et);//姓名输入框
		phone_et = (EditText) findViewById(R.id.phone_et);//电话输入框
		bxdz_et = (EditText) findViewById(R.id.bxdz_et);//保修地址输入框
		xxsm_et = (EditText) findViewById(R.id.xxsm_et);//详细说明输入框
		// Refills the form from the draft that initViews stored in Bimp before the camera or album
		// opened.
		name_et.setText(Bimp.sbxr);
		phone_et.setText(Bimp.sphone);
		bxdz_et.setText(Bimp.sbxdz);
		xxsm_et.setText(Bimp.sxxsm);
		//图片的广播接收器____相当于消息，发送消息，接收消息
		IntentFilter filter = new IntentFilter("data.broadcast.action");  
        // Each broadcast with this action redraws the thumbnails; the matching unregisterReceiver
        // call is in onDestroy.
        registerReceiver(broadcastReceiver, filter);  
		//相机
		camera_icon = (ImageView) findViewById(R.id.content_take_capture);
		//返回按钮
		back = (ImageButton) findViewById(R.id.back);
		// 下拉框
		sp = (Spinner) findViewById(R.id.bxyy_et);
		//选择原因的问题选择框
		String[] mItems = getResources().getStringArray(R.array.languages);
		//适配器，设置显示的布局
		ArrayAdapter<String> adapter = new ArrayAdapter<String>(this,
				android.R.layout.simple_spinner_item, mItems);
		//选择的样式
		adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		sp.setAdapter(adapter);
		sp.setSelection(Bimp.sbxyy);
		//Spinner的点击事件，点击选中
		sp.setOnItemSelectedListener(new OnItemSelectedListener() {
			public void onItemSelected(AdapterView<?> parent, View view,
					int pos, long id) {
				String[] languages = getResources().getStringArray(
						R.array.languages);
				// bxyxStr is the cause text that addRepair sends; this callback is the only place
				// that sets it.
				bxyxStr = languages[pos];
				index = pos;
			}

			public void onNothingSelected(AdapterView<?> parent) {

			}
		});
		//相机点击事件
		camera_icon.setOnClickListener(new OnClickListener() {//给控件添加监听器
			public void onClick(View v) {
				//显示在哪个区域
				menuWindow.showAtLocation(
						(View) YuyueActivity.this.findViewById(R.id.yuyue_re),
						Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
			}
		});
//返回按钮点击事件
		back.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				// Drops the selected images but keeps the typed draft in Bimp, then opens
				// WuyeActivity.
				Bimp.tempSelectBitmap.clear();
				Intent  intent = new Intent(YuyueActivity.this, WuyeActivity.class);
				startActivity(intent);
			}
		});
		updateGrid();
		// menuWindow is created only here, after the camera icon listener that uses it was set;
		// this works because that listener runs later, on a tap.
		initViews();
		bt.setOnTouchListener(new OnTouchListener() {//给控件设置触摸监听器，按下时按钮变暗

			// Returning true for every action consumes the gesture, so this view keeps receiving
			// events up to ACTION_UP, where the submission happens.
			public boolean onTouch(View v, MotionEvent event) {
				switch (event.getAction()) {
				case MotionEvent.ACTION_DOWN:
					// Darkens the button by -80 while it is pressed; ACTION_UP and ACTION_CANCEL
					// both restore it with 0.
					CommonUtils.changeLight((ImageView) v, -80);
					break;
				case MotionEvent.ACTION_UP:
					CommonUtils.changeLight((ImageView) v, 0);
					String bxr = name_et.getText().toString();
					String phone = phone_et.getText().toString();
					String bxdz = bxdz_et.getText().toString();
					String xxsm = xxsm_et.getText().toString();
					// 判断各个编辑框是否为空
					if (bxr.equals("")) {
						ToastUtil.toast(mContext, "请输入姓名");
					} else if (phone.equals("")) {
						ToastUtil.toast(mContext, "请输入手机号码");
					} else if (bxdz.equals("")) {
						ToastUtil.toast(mContext, "请输入报修地址");
					} else if (xxsm.equals("")) {
						ToastUtil.toast(mContext, "请输入详细说明");
					} else {
						// 上传图片
						getPicUrl();
						// pathStr is cleared after getPicUrl and before the upload thread starts,
						// because uploadImages appends each server path to it.
						pathStr = "";// 存放图片路径
						checkAndUploadImages();
						}
					break;
				case MotionEvent.ACTION_CANCEL:
					CommonUtils.changeLight((ImageView) v, 0);
					break;
				}
				return true;
			}
		});
	}
//压缩并保存已选图片，记录其路径
	public void getPicUrl() {
		// Rebuilds the list from scratch, replacing any paths added by onActivityResult, so it
		// holds one saved file per entry in tempSelectBitmap, in the same order.
		Bimp.picURL.clear();
		for (int i = 0; i < Bimp.tempSelectBitmap.size(); i++) {
			Bitmap pic = Bimp.tempSelectBitmap.get(i).getBitmap();
			// Each side is divided by 8 with integer division, e.g. 4000 by 3000 becomes 500 by
			// 375, then compressImage lowers the JPEG quality; both results go through the photo
			// field because saveFile writes that field.
			photo = zoomBitmap(pic, pic.getWidth() / 8, pic.getHeight() / 8);
			photo = compressImage(photo);
			saveFile();
			Bimp.picURL.add("file://" + fileNamePath);
		}
	}

	//更新图片
	protected void updateGrid() {
		//显示图片的控件
		picLin = (LinearLayout) findViewById(R.id.id_gallery);
		//移除所有 Views 
		picLin.removeAllViews();
		//暂存的图片
		int size = Bimp.tempSelectBitmap.size();
		// Each thumbnail's view ID is its index in tempSelectBitmap, and the click handler passes
		// that index on as the ID extra.
		for (int i = 0; i < size; i++) {
			//按照布局文件加载Views
			View view = mInflater.inflate(R.layout.item_published_grida, picLin, false);
			//加载的图片View
			ImageView img = (ImageView) view.findViewById(R.id.item_grida_image);
			//显示第i张暂存的图片
			img.setImageBitmap(Bimp.tempSelectBitmap.get(i).getBitmap());
			img.setId(i);//设置图片的ID
			img.setOnClickListener(new OnClickListener() //改转到图片浏览界面
                        {
                        	//图片的点击事件
                            @Override
                            public void onClick(View v)
                            {
                                Intent intent = new Intent(YuyueActivity.this,
                                        GalleryActivity.class);
                                intent.putExtra("position", "3");
                                intent.putExtra("ID", v.getId());//image的ID
                                startActivity(intent);
                            }
                        });
			picLin.addView(view);
		}
	}

//弹出图片选择的对话框
	private void initViews() {
		//上下文在Activity中为Activity.this
		//重写.onClick方法
		menuWindow = new SelectPicPopupWindow(this, new OnClickListener() {
			public void onClick(View v) {
				// Every popup button first dismisses the popup and saves the typed form into Bimp,
				// so onCreate can refill the form when this screen is created again.
				menuWindow.dismiss();
				Bimp.sbxr = name_et.getText().toString();
				Bimp.sphone = phone_et.getText().toString();
				Bimp.sbxdz = bxdz_et.getText().toString();
				Bimp.sbxyy = index;
				Bimp.sxxsm = xxsm_et.getText().toString();

				if (v.getId() == R.id.btn_take_photo) {//拍照
					// 调用android自带的照相机
					Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
					// The camera writes the full-size image to tempFile, and onActivityResult
					// reads it back from the same path.
					intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(tempFile));
					startActivityForResult(intent, PHOTO_REQUEST_TAKEPHOTO);

				} else if (v.getId() == R.id.btn_pick_photo) {//选择相册
					Intent  intent = new Intent(YuyueActivity.this, AlbumActivity.class);
					startActivity(intent);
				}
			}
		});
	}

	// 检查并上传图片
	private void checkAndUploadImages() {
		 new Thread(new Runnable() {

             @Override
             public void run() {
            	 // Runs off the main thread; both lists are cleared so a second submission does
            	 // not reuse the previous paths.
            	 imageLocals.clear();
            	 imageRets.clear();
            	   for (int i = 0; i < Bimp.picURL.size(); i++) {
                	 String url = Bimp.picURL.get(i);
                 	System.out.println("URL的值为--------->" + url);
                 	
                     imageLocals.add(url);
            	   }
                           						
                 if (imageLocals.size() > 0) {
                  	  // Both counters restart for this batch; reading the first path moves
                  	  // uploadCount from 0 to 1.
                  	  uploadCount=0;     
                  	  retryCount = 0;
      					String imagePath = imageLocals.get(uploadCount++);
      					uploadImages(imagePath);
                   }
                 // The repair is sent once every image is uploaded, or at once when there is none.
                 if (imageRets.size() == imageLocals.size()) {
                	 addRepair();
                 } else {
                	 handler.sendEmptyMessage(SC_FAIL);
                 }
             }
         }).start();
	}

	private void uploadImages(String path) {
		String imagePath = path.substring("file://".length());
		// 上传图片
		WebServiceUtils.uploadImage(imagePath, new WebServiceUtils.ImageUploadResult() {
					@Override
					public void onComplete(JSONObject jsonRet) {
						try {
							// Each getInt, getString or getLong throws JSONException when its key
							// is missing, which ends the upload chain in the catch below.
							int sc = jsonRet.getInt("status");
							String msg = jsonRet.getString("msg");
							String name = jsonRet.getString("name");
							String physicalpath = jsonRet.getString("path");
							String thumbpath = jsonRet.getString("thumb");
							Long fileSize = jsonRet.getLong("size");
							String type = jsonRet.getString("ext");
							System.out.println("pathStr-------------------"
									+ pathStr);
							System.out.println("path-------------------"
									+ physicalpath);
	
							// A msg of "0" retries the same file, at most twice; then the chain stops.
							// Any other value records the path and moves to the next file, which
							// chains the uploads one after another.
							if (msg.equals("0")) {// 上传失败
								if (retryCount++ < 2) {
									uploadImages(path);// 递归调用
								}
							}else {	
								pathStr = pathStr + physicalpath + ',';
								imageRets.add(physicalpath);
								retryCount = 0;
								// The chain ends when uploadCount reaches the list size; e.g. with
								// two files, once the second succeeds uploadCount is 2 and no
								// further upload starts.
								if (imageLocals.size() > uploadCount) {
									String imagePath = imageLocals.get(uploadCount++);
									uploadImages(imagePath);
								}
							}
						} catch (JSONException e) {
							// A missing or mistyped key ends the chain here without a retry, and
							// imageRets keeps only the paths gathered so far.
							e.printStackTrace();
						}
					}
				});
	}	
				
	private void addRepair() {
		// Field values are read on the thread that calls addRepair and are captured by the worker
		// thread below.
		String bxr = name_et.getText().toString();
		String phone = phone_et.getText().toString();
		String bxdz = bxdz_et.getText().toString();
		// 报修原因
		String bxyx = bxyxStr;
		String xxsm = xxsm_et.getText().toString();
		// This drops the trailing comma added after each uploaded path, so "a.jpg,b.jpg," becomes
		// "a.jpg,b.jpg". With no image pathStr is empty and stays so.
		if (pathStr.length() > 0)
			pathStr = pathStr.substring(0, pathStr.length() - 1);
		//封装参数
		new Thread(new Runnable() {
			public void run() {
				try {
					Looper.prepare();
					Thread.sleep(1000);
					// 参数
					String nameSpace = "http://tempuri.org/";// 命名空间
					String methodName = "PropertyService";// 调用方法名称

					String url = "http://service.example/WebService/Repair.asmx";
					String soapAction = "http://tempuri.org/PropertyService";
					SoapObject soapObject = new SoapObject(nameSpace, methodName);
					
					soapObject.addProperty("repair_person", bxr);
					soapObject.addProperty("phone", phone);
					soapObject.addProperty("add", bxdz);
					soapObject.addProperty("cause", bxyx);
					soapObject.addProperty("info", xxsm);
					soapObject.addProperty("img", pathStr);

					SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(
							SoapEnvelope.VER10);
					envelope.bodyOut = soapObject;
					// dotNet makes ksoap2 encode the request in the form ASP.NET web services
					// expect, matching the .asmx endpoint.
					envelope.dotNet = true;
					envelope.setOutputSoapObject(soapObject);

					HttpTransportSE httpSE = new HttpTransportSE(url);
					httpSE.debug = true;
					try {
						// If call throws, the exception is only printed; bodyIn then stays null,
						// getProperty below throws, and the outer catch sends SC_FAIL.
						httpSE.call(soapAction, envelope);
					} catch (IOException e) {
						e.printStackTrace();
					} catch (XmlPullParserException e) {
						e.printStackTrace();
					}

					System.out.println("~~~~~~~~~~~~~~~begin~~~~~~~~~~~~~");
					System.out.println(httpSE.requestDump);
					System.out.println("~~~~~~~~~~~~~~~second~~~~~~~~~~~~~");
					System.out.println(httpSE.responseDump);

					SoapObject so = (SoapObject) envelope.bodyIn;
					String result = so.getProperty("PropertyServiceResult")
							.toString();

					System.out.println("result--------" + result);

					// Only the exact string "1" counts as success; any other result string ends in
					// SC_FAIL.
					if (result.equals("1")) {
						// 添加信息成功
						handler.sendEmptyMessage(SC_OVER);
					} else {
						handler.sendEmptyMessage(SC_FAIL);
					}
				} catch (Exception e) {
					// 网络出错时没有应答
					e.printStackTrace();
					handler.sendEmptyMessage(SC_FAIL);
				}
				// Nothing is posted to this thread's looper, so it is quit and loop returns at once.
				Looper.myLooper().quit();
				Looper.loop();
			}
		}).start();
	}

	private void updateHomeWork() {

		new Thread(new Runnable() {
			public void run() {
				try {
					Looper.prepare();
					StringBuilder pathAttachment = new StringBuilder();
					for (int i = 0; i < imageRets.size(); i++) {
						pathAttachment.append(imageRets.get(i));
						if (i != imageRets.size() - 1)
							pathAttachment.append("*");
					}
					String date = getDateAndTime().replace(" ", "T");

					String nameSpace = "http://tempuri.org/";// 命名空间
					String methodName = "UpdatehomeWorkInfoByID";// 调用方法名称
					String url = "http://203.0.113.10:6688/YoungService/homeWork/homeWorkWebService.asmx";
					String soapAction = "http://tempuri.org/UpdatehomeWorkInfoByID";
					Map<String, String> params = new HashMap<String, String>();

					WebServiceUtils.doWebServiceRetStr(url, nameSpace, methodName, soapAction, params);

				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}).start();
	}

	
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		switch (requestCode) {
		case PHOTO_REQUEST_TAKEPHOTO:// 当选择拍照时调用
			// 取消拍照时没有图片文件
			if (resultCode != RESULT_OK) {
				break;
			}
			// 获取相机中所指定的路径
			Uri uri = Uri.fromFile(tempFile);
			photo = lessenUriImage(uri.toString().substring("file://".length()));
			// Writes the loaded bitmap from the photo field to a new JPEG in myImage; the camera
			// file in tempFile is not touched.
			saveFile();
			ImageItem takePhoto = new ImageItem();
			takePhoto.setBitmap(photo);
			// Adds the photo to the shared selection and refreshes the thumbnails; getPicUrl
			// rebuilds picURL from tempSelectBitmap before the upload.
			Bimp.tempSelectBitmap.add(takePhoto);
			Bimp.picURL.add("file://" + fileNamePath);
			updateGrid();
			break;
		}
		// Other request codes go straight to the superclass with no local handling.
		super.onActivityResult(requestCode, resultCode, data);
	}

		// 按图片高度计算采样率，缩小后加载图片
		public final Bitmap lessenUriImage(String path) {
			// 若不先进行缩放，可能导致内存消耗过大引起OOM。
			Options opts = new Options();
			opts.inJustDecodeBounds = true; // 只去读取图像尺寸大小，此处先只读取图片的宽度和高度 因为只需要获取图片宽度和高度。
			BitmapFactory.decodeFile(path, opts);
			// With inJustDecodeBounds set, decodeFile fills outHeight without allocating pixels.
			int bmpHeight = opts.outHeight;// 图片高度

			opts.inJustDecodeBounds = false;// 去读图片实体，并且进行实际缩放。

			// 根据获得到的图片实际的高度，按照一定的百分比来确定采样率。
			float scaleHeight = bmpHeight / (float) 320;

			/**
			 * 高度小于320时采样率为0，按照源图片加载。
			 */
			int scaleLength = (int) scaleHeight;
			// E.g. a 1280-pixel-high image gives 1280 / 320 = 4 and loads at about a quarter size;
			// a 200-pixel-high image gives 0, which is raised to 1 so it loads at full size.
			if (scaleLength <= 0) {
				scaleLength = 1;
			}
			opts.inSampleSize = scaleLength;// 采样率
			Bitmap resizeBitmap = BitmapFactory.decodeFile(path, opts);// 进行缩放，加载图片到内存中。
			int width = resizeBitmap.getWidth();
			int height = resizeBitmap.getHeight();
			System.out.println(width + " " + height);
			return resizeBitmap;
		}
		
		// 系统当前时间
		protected String getDateAndTime()
		{
			// The pattern pads to two digits, e.g. 5 becomes "05"; Time.month counts from 0, hence
			// the +1, giving year-MM-dd HH:mm:ss with a 24-hour hour.
			String pattern = "00";
			DecimalFormat df = new DecimalFormat(pattern);
			Time dateAndTime = new Time();
			dateAndTime.setToNow();
			String timeDate = dateAndTime.year + "-"
					+ df.format(dateAndTime.month + 1) + "-"
					+ df.format(dateAndTime.monthDay) + " "
					+ df.format(dateAndTime.hour) + ":"
					+ df.format(dateAndTime.minute) + ":"
					+ df.format(dateAndTime.second);
			return timeDate;
		}

		public void saveFile() {

			// When external storage is not mounted, nothing is written and fileNamePath keeps its
			// previous value.
			if (Environment.getExternalStorageState().equals(
					Environment.MEDIA_MOUNTED)) {
				String path = Environment.getExternalStorageDirectory() + "/myImage";

				File imageDir = new File(path);
				if (!imageDir.exists()) {
					imageDir.mkdirs();
				}
				// The name is a timestamp plus a random integer from 0 to 9999, so saves within
				// the same second usually get different names; hh in the pattern is the 12-hour
				// clock hour.
				Double d = Math.random()*10000;
				SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMddhhmmss");
				String fileName = sdf.format(new Date())+d.intValue()+ ".jpg";
				fileNamePath = path + "/" + fileName;
				Log.e("TAG", fileName);
				FileOutputStream fos = null;
				try {
					fos = new FileOutputStream(fileNamePath);
					// Writes the photo field as JPEG at quality 55; callers must set photo before
					// calling this.
					photo.compress(Bitmap.CompressFormat.JPEG, 55, fos);
				} catch (FileNotFoundException e) {
					e.printStackTrace();
				} finally {
					try {
						// flush and close run in finally so the stream is released on every path;
						// fos stays null when opening the file failed.
						if (fos != null) {
							fos.flush();
							fos.close();
						}
					} catch (IOException e) {
						e.printStackTrace();
					}
				}

			}

		}

		/**
		 * 使用当前时间戳拼接一个唯一的文件名
		 */
		private String getPhotoFileName() {
			Date date = new Date(System.currentTimeMillis());
			// The quoted IMG is literal text, giving names of the form IMG_yyyyMMdd_HHmmss.jpg
			// with a 24-hour hour.
			SimpleDateFormat dateFormat = new SimpleDateFormat("'IMG'_yyyyMMdd_HHmmss");
			return dateFormat.format(date) + ".jpg";
		}

		public Bitmap zoomBitmap(Bitmap bitmap, int w, int h) {
			int width = bitmap.getWidth();
			int height = bitmap.getHeight();
			Matrix matrix = new Matrix();
			// Width and height get separate factors, so the aspect ratio holds only when w and h
			// keep it; getPicUrl divides both sides by 8, so it holds up to integer rounding.
			float scaleWidth = ((float) w / width);
			float scaleHeight = ((float) h / height);
			matrix.postScale(scaleWidth, scaleHeight);
			// The filter flag true smooths the pixels while they are scaled.
			Bitmap newbmp = Bitmap.createBitmap(bitmap, 0, 0, width, height,	matrix, true);
			return newbmp;
		}

		// 将照片按质量压缩，返回压缩后的bitmap，降低内存占用，但是降低了图片的质量
		public Bitmap compressImage(Bitmap image) {
			ByteArrayOutputStream baos = new ByteArrayOutputStream();
			image.compress(Bitmap.CompressFormat.JPEG, 20, baos);// 以质量20压缩，把压缩后的数据存放到baos中
			// The first pass at quality 20 sets the starting quality as 10240000 divided by the
			// byte count, with a floor of 10. For example, 204800 bytes gives 50, so the loop
			// tries 50, 40, 30 and so on until the output is at most 100 KB or 10 has been tried.
			int size = 10240000 / baos.toByteArray().length;
			if (size < 10)
				size = 10;
			while (baos.toByteArray().length / 1024 > 100 && size > 0) { // 循环判断如果压缩后图片是否大于100kb,大于继续压缩
				baos.reset();// 重置baos即清空baos
				image.compress(Bitmap.CompressFormat.JPEG, size, baos);// 按当前质量压缩，把压缩后的数据存放到baos中
				// Quality drops by 10 on each pass and never goes below 10. After the pass at 10 the
				// loop ends, even when the image is still over 100 KB.
				size -= 10;
				if (size < 10 && size > 0)
					size = 10;
			}
			// Decodes the final JPEG bytes back into a new Bitmap, which carries the quality loss
			// of the last level tried.
			ByteArrayInputStream isBm = new ByteArrayInputStream(
					baos.toByteArray());// 把压缩后的数据baos存放到ByteArrayInputStream中
			Bitmap bitmap = BitmapFactory.decodeStream(isBm, null, null);// 把ByteArrayInputStream数据生成图片
			return bitmap;
		}

		@Override
		protected void onDestroy() {
			// Pairs with registerReceiver in onCreate; each runs once per activity instance.
			unregisterReceiver(broadcastReceiver);
			super.onDestroy();
		}

		/**
		 * A receiver registered without a handler runs on the main thread, so updateGrid may
		 * rebuild views here.
		 */
		BroadcastReceiver broadcastReceiver = new BroadcastReceiver()
		{
			@Override  
			public void onReceive(Context context, Intent intent) {  
				updateGrid();
			}  
		};  
	
}

/*
 * Static, so the values outlive every screen and each screen sees the same ones; nothing here
 * resets them, so each user clears the lists and fields itself, as the tests do before every case.
 */
package com.example.entry;

import java.util.ArrayList;
import java.util.List;

/**
 * State shared between the screens: the chosen photos, their saved paths and the draft of the
 * repair form, kept while the camera or the album is open.
 */
public class Bimp {
	// 已选图片
	public static List<ImageItem> tempSelectBitmap = new ArrayList<ImageItem>();
	// 已选图片保存后的路径
	public static List<String> picURL = new ArrayList<String>();
	// 报修人、联系方式、报修地址、详细说明
	public static String sbxr = "";
	public static String sphone = "";
	public static String sbxdz = "";
	public static String sxxsm = "";
	// 报修原因在下拉框中的位置
	public static int sbxyy = 0;
}

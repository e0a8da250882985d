/*
 * Plain holder for one staff row with no checks: the strings start null and picurl 0 until set,
 * and BaoxiuAdapter reads all four through the getters when it binds a row.
 */
package com.example.entry;

/**
 * One staff member of the property office: name, post, photo (a drawable id) and duties.
 */
public class baoxiu {
	private String name;// 姓名
	private String zhiwu;// 职务
	private int picurl;// 照片
	private String zhize;// 岗位职责

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getZhiwu() {
		return zhiwu;
	}

	public void setZhiwu(String zhiwu) {
		this.zhiwu = zhiwu;
	}

	public int getPicurl() {
		return picurl;
	}

	public void setPicurl(int picurl) {
		this.picurl = picurl;
	}

	public String getZhize() {
		return zhize;
	}

	public void setZhize(String zhize) {
		this.zhize = zhize;
	}
}

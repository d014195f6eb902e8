/*
 * Keeps one list of BannerBean objects for the whole process behind static methods. getList
 * returns the live list itself, so changes made through it or through clear reach every caller.
 */
package com.example.com.hq.xectw.common;

import com.example.com.hq.xectw.bean.BannerBean;

import java.util.ArrayList;

public class BannerManager {

	private static ArrayList<BannerBean> beans;
	static {
		beans = new ArrayList<BannerBean>();
	}

	public static boolean add(BannerBean bean) {
		return beans.add(bean);
	}

	/**
	 * Throws IndexOutOfBoundsException for any index outside 0 to size() - 1.
	 */
	public static BannerBean get(int index) {
		return beans.get(index);
	}

	public static ArrayList<BannerBean> getList() {
		return beans;
	}

	public static int size() {
		return beans.size();
	}

	public static void clear() {
		beans.clear();
	}
}

package com.example.com.hq.xectw.common;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

/**
 * 跳转Intent工具类
 */
public class IntentUtils {
	/**
	 * 启动Activity.
	 * @param ctx       上下文环境
	 * @param c         跳转的Activity类
	 */
	public static void startActivity(Context ctx, Class<?> c) {
		// Sets only the target class, with no flags, so this relies on ctx being able to start
		// activities itself.
		Intent intent = new Intent();
		intent.setClass(ctx, c);
		ctx.startActivity(intent);
	}

	/**
	 * 启动Activity.
	 * @param ctx       上下文环境
	 * @param c         跳转的Activity类
	 * @param b         数据
	 */
	public static void startActivity(Context ctx, Class<?> c, Bundle b) {
		Intent intent = new Intent();
		intent.setClass(ctx, c);
		// Extras are copied from b into the intent.
		intent.putExtras(b);
		ctx.startActivity(intent);
	}


	/**
	 * 启动Activity(可以返回结果)
	 * @param ctx                   上下文环境
	 * @param c                     跳转的Activity类
	 * @param b                     数据
	 * @param requestCode           请求码
	 */
	public static void startActivityForResult(Context ctx, Class<?> c, Bundle b, int requestCode) {
		// The caller must pass an Activity as ctx; any other Context throws ClassCastException at
		// the cast below.
		Intent intent = new Intent();
		intent.setClass(ctx, c);
		intent.putExtras(b);
		((Activity) ctx).startActivityForResult(intent, requestCode);
	}
	/**
	 * 重载
	 */
	public static void startActivityForResult(Context ctx, Class<?> c, int requestCode) {
		// Same as the overload above but without extras; ctx must still be an Activity.
		Intent intent = new Intent();
		intent.setClass(ctx, c);

		((Activity) ctx).startActivityForResult(intent, requestCode);
	}
}

package com.example.com.hq.xectw.net;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * File and time helpers for AppCaughtException's daily log files.
 */
public class Util {

	/** Log files untouched for this long are deleted. */
	private static final long KEEP_MILLIS = 7L * 24 * 60 * 60 * 1000;

	/** Deletes the .log files in dir that were last written more than a week ago. */
	public static void deleteOldFile(String dir) {
		File[] files = new File(dir).listFiles();
		if (files == null) {
			return;
		}
		long now = System.currentTimeMillis();
		for (File file : files) {
			if (file.getName().endsWith(".log") && now - file.lastModified() > KEEP_MILLIS) {
				file.delete();
			}
		}
	}

	public static String getCurrentSpecificTime() {
		return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
	}

	public static String getCurrentSpecificDay() {
		return new SimpleDateFormat("yyyy-MM-dd").format(new Date());
	}

	public static void updateFileTime(File file) {
		file.setLastModified(System.currentTimeMillis());
	}
}

package com.pelrirex.listgroup.log;

import android.os.Environment;

import java.io.File;

/**
 * log util
 *
 */
public final class LogUtil {

	/**
	 * Starts true while writer is null; d and e log nothing until setEnabled(true) or
	 * setFileWriting makes the writer.
	 */
	private static boolean enabled = true;

	private static LogWriter writer = null;

	private static String fileName = "logcat.log";

	/**
	 *
	 * @param enabled
     *            if true, messages are passed to the writer defined above;
	 *            otherwise nothing is logged.
	 */
	public synchronized static void setEnabled(boolean enabled) {
		LogUtil.enabled = enabled;
		if (enabled && writer == null) {
			// The log file is placed in the root of external storage.
			writer = LogWriter.getInstance(Environment.getExternalStorageDirectory().getAbsolutePath()
							+ File.separator + fileName);
		}
	}

	public synchronized static void setFileWriting(boolean writing) {
		if (writer == null) {
			writer = LogWriter.getInstance(Environment.getExternalStorageDirectory().getAbsolutePath()
									+ File.separator + fileName);
		}
		if (writing) {
			writer.useFile();
		} else {
			writer.useLogcat();
		}
	}

	public static void d(String tag, String msg) {
		if (enabled && writer != null)
			writer.d(tag, msg);
	}

	public static void e(String tag, String msg) {
		if (enabled && writer != null)
			writer.e(tag, msg);
	}
}

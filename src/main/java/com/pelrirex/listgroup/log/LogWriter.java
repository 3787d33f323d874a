/*
 * Writes debug and error messages either to logcat or appended to a log file, with one shared
 * writer per file path. getInstance keeps a map from path to writer, so a later call with the same
 * path returns the first writer and its level, whatever level it passes. d and e pick the target
 * from toLogcat; file writing drops messages below the writer's level and serializes appends on a
 * per-writer lock.
 */
package com.pelrirex.listgroup.log;

import android.util.Log;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileWriter;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

public class LogWriter {

	/**
	 * File mode drops messages below this; with the default INFO, d writes nothing to the file and
	 * returns 0.
	 */
	private int level = Log.INFO;

	/**
	 * False by default, so a new writer appends to its file until useLogcat is called.
	 */
	protected boolean toLogcat = false;

	private final Object lock = new Object();

	private String fileName = null;

	private static Map<String, LogWriter> instances = null;

	private LogWriter(String fileName, int level) {
		this.fileName = fileName;
		this.level = level;
	}

	public static LogWriter getInstance(String fileName) {
		return getInstance(fileName, Log.INFO);
	}

	public synchronized static LogWriter getInstance(String fileName, int level) {
		// Accepts only the android.util.Log priorities from VERBOSE to ASSERT.
		if (fileName == null || fileName.length() == 0 || level < Log.VERBOSE
				|| level > Log.ASSERT) {
			throw new IllegalArgumentException("invalid parameter fileName or level");
		}
		LogWriter instance = null;
		if (instances == null) {
			instances = new HashMap<String, LogWriter>();
			instance = null;
		} else {
			instance = instances.get(fileName);
		}

		if (instance == null) {
			instance = new LogWriter(fileName, level);
			instances.put(fileName, instance);
		}
		return instance;
	}

	protected void useFile() {
		toLogcat = false;
	}

	protected void useLogcat() {
		toLogcat = true;
	}

	/**
	 * @see android.util.Log#d(java.lang.String, java.lang.String)
	 */
	public int d(String tag, String msg) {
		// With toLogcat the message goes to logcat only; otherwise it is appended to the file.
		if (toLogcat) {
			return Log.d(tag, msg);
		} else {
			return write(Log.DEBUG, tag, msg);
		}
	}

	/**
	 * @see android.util.Log#e(java.lang.String, java.lang.String)
	 */
	public int e(String tag, String msg) {
		if (toLogcat) {
			return Log.e(tag, msg);
		} else {
			return write(Log.ERROR, tag, msg);
		}
	}

	/**
	 * 将日志追加写入文件，文件不存在时返回-1
	 */
	private int write(int priority, String tag, String msg) {
		if (priority < level)
			return 0;

		// Indexed by priority: VERBOSE is 2, so the first two slots stay empty, and ERROR, which
		// is 6, maps to E.
		final String levelLetters[] = new String[] { "", "", "V", "D", "I", "W", "E", "A" };
		SimpleDateFormat formatter = new SimpleDateFormat("[MM-dd hh:mm:ss.SSS]");
		String prefix = formatter.format(new Date(System.currentTimeMillis()));

		StringBuilder sb = new StringBuilder();
		sb.append(prefix).append("\t").append(levelLetters[priority]).append("/").append(tag)
				.append("(").append(android.os.Process.myPid()).append("):").append(msg)
				.append("\n");

		FileWriter logFw = null;
		int ret = 0;
		// Writers for one path are one instance, so this lock orders every append to that file.
		synchronized (lock) {
			try {
				File logFile = new File(fileName);
				if (!logFile.exists()) {
					logFile.createNewFile();
				}
				// Opened in append mode and closed again after every message.
				logFw = new FileWriter(logFile, true);
				logFw.write(sb.toString());
			} catch (FileNotFoundException ex) {
				// FileNotFoundException gives -1; any other IOException prints a trace and still
				// returns 0.
				ret = -1;
			} catch (IOException e) {
				e.printStackTrace();
			} finally {
				if (logFw != null) {
					try {
						logFw.close();
					} catch (IOException ex) {
					}
				}
			}
		}
		return ret;
	}
}

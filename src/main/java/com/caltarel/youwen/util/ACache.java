/*
 * Each key maps to a file in the directory named by key.hashCode(). put writes a deadline line
 * followed by the value. getAsString reads the first line, compares it with the clock, and either
 * returns the rest or deletes the file. clear removes every file in the directory.
 */
package com.caltarel.youwen.util;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.Writer;

/**
 * 小型文件缓存：每个 key 一个文件，放在 get(File) 给出的目录下。
 * 文件第一行是过期时间（毫秒，0 表示永不过期），其后是内容；过期的读取返回 null 并删掉文件。
 */
public class ACache {

	private static final String CHARSET = "UTF-8";
	private final File cacheDir;

	private ACache(File cacheDir) {
		this.cacheDir = cacheDir;
	}

	public static ACache get(File cacheDir) {
		// The directory is created here and again in put, so writes still work if it was removed
		// in between.
		cacheDir.mkdirs();
		return new ACache(cacheDir);
	}

	private File newFile(String key) {
		return new File(cacheDir, key.hashCode() + "");
	}

	/**
	 * 保存 saveTime 秒
	 */
	public void put(String key, String value, int saveTime) {
		// The deadline is in ms: saveTime 60 at clock T gives T + 60000, and 1000L keeps the
		// product in long arithmetic so large saveTime values do not overflow int.
		long deadline = System.currentTimeMillis() + saveTime * 1000L;
		Writer out = null;
		try {
			cacheDir.mkdirs();
			out = new OutputStreamWriter(new FileOutputStream(newFile(key)), CHARSET);
			// The newline ends the deadline line, so getAsString's readLine separates it from the
			// value, which may itself contain newlines.
			out.write(deadline + "\n");
			out.write(value);
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			try {
				if (out != null) out.close();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * 没有或已过期时返回 null
	 */
	public String getAsString(String key) {
		File file = newFile(key);
		if (!file.exists()) {
			return null;
		}
		BufferedReader in = null;
		boolean expired = false;
		try {
			in = new BufferedReader(new InputStreamReader(new FileInputStream(file), CHARSET));
			// A missing or non-numeric first line throws, and the catch returns null.
			long deadline = Long.parseLong(in.readLine());
			if (deadline != 0 && System.currentTimeMillis() > deadline) {
				expired = true;
				return null;
			}
			StringBuilder sb = new StringBuilder();
			char[] buffer = new char[4096];
			int len;
			while ((len = in.read(buffer)) != -1) {
				sb.append(buffer, 0, len);
			}
			// The rest is read in 4096-char chunks, and everything after the first newline is
			// returned unchanged.
			return sb.toString();
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		} finally {
			try {
				if (in != null) in.close();
			} catch (Exception e) {
				e.printStackTrace();
			}
			// The file is deleted in finally, after close, so it is no longer open when removed.
			if (expired) {
				file.delete();
			}
		}
	}

	/**
	 * 删除全部缓存
	 */
	public void clear() {
		File[] files = cacheDir.listFiles();
		if (files != null) {
			for (File f : files) {
				f.delete();
			}
		}
	}
}

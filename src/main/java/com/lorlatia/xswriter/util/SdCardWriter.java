/*
 * Writes text to root/<save_root_location or defaultFolder>/folder/subfolder/title.txt on external
 * storage, after checking that the card is mounted writable. Problems are reported in an error
 * dialog and success in a toast. The boolean result says whether the file was written.
 */
package com.lorlatia.xswriter.util;

import android.app.AlertDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Environment;
import android.preference.PreferenceManager;
import android.util.Log;

import com.lorlatia.xswriter.ui.BaseActivity;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;

/***
 * 检查并写到SD卡
 */
public class SdCardWriter {

	/**
	 * Root folder name used when the save_root_location preference is unset.
	 */
	public static String defaultFolder = "XIEZUO";

	public static void showErrorDialog(Context context, String message) {
		AlertDialog.Builder builder = new AlertDialog.Builder(context);
		builder.setTitle("无法保存");
		builder.setMessage(message);
		builder.setPositiveButton("确认", new NoOpClickListener());
		AlertDialog alert = builder.create();
		alert.show();
	}

	/**
	 * @param context
	 * @return true if writable, false otherwise, popuping up an dialog as well
	 */
	public static boolean isSdCardWritable(Context context) {
		// Read-only media and every other unmounted state get separate messages; only
		// MEDIA_MOUNTED passes.
		boolean result;
		String state = Environment.getExternalStorageState();

		if (Environment.MEDIA_MOUNTED_READ_ONLY.equals(state)) {
			showErrorDialog(context, "无SD卡写入权限");
			result = false;
		} else if (!Environment.MEDIA_MOUNTED.equals(state)) {
			showErrorDialog(context, "没有检测到SD卡");
			result = false;
		} else {
			result = true;
		}

		return result;
	}

	public static boolean saveToSdCard(Context context, String folder, String subfolder, String title, String content) {
		if (!isSdCardWritable(context))
			return false;
		SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
		String dir = prefs.getString("save_root_location", defaultFolder);
		File root = Environment.getExternalStorageDirectory();
		File rootDir = new File(root, dir);
		File childDir = new File(rootDir, folder);

		// mkdirs also returns false when the folder already exists, hence the isDirectory check. A
		// real failure is only logged; the write below then fails and lands in the catch.
		if (!childDir.mkdirs()) {
			if (!childDir.isDirectory()) {
				Log.i("test", "failed to create the directory");
			}
		}
		File fileDir = new File(childDir, subfolder);

		if (!fileDir.mkdirs()) {
			if (!fileDir.isDirectory()) {
				Log.i("test", "failed to create the directory");
			}
		}

		// The title is used as the file name as it is; an existing file is overwritten, since
		// FileWriter truncates it.
		File file = new File(fileDir, title + ".txt");
		FileWriter writer = null;
		try {
			file.createNewFile();
			writer = new FileWriter(file);
			writer.write(content);
			// Closing flushes the content, so a failure there is reported before the toast.
			writer.close();
			// context must be a BaseActivity; this cast sits outside the IOException handler.
			BaseActivity activity = (BaseActivity) context;
			activity.showToast("已保存到" + file.getAbsolutePath());
			return true;
		} catch (IOException e) {
			e.printStackTrace();
			if (writer != null) {
				try {
					writer.close();
				} catch (IOException e1) {
					e1.printStackTrace();
				}
			}
			showErrorDialog(context, "无法写入SD卡");
			return false;
		} finally {
			// Runs after both the success path and the failure path; closing an already closed
			// writer has no effect.
			if (writer != null) {
				try {
					writer.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
	}

}

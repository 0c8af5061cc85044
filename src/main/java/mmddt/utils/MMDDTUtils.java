/*
 * Thin static wrappers that pass a tag and message to Android Log at error or info level.
 */
package mmddt.utils;

import android.util.Log;

/**
 * 工具类
 */
public class MMDDTUtils {

	/**
	 * log 信息打印-e
	 */
	public static void LOGE(String tag, String message) {
		Log.e(tag, message);
	}

	/**
	 * log打印 - i
	 */
	public static void LOGInfo(String tag, String message) {
		Log.i(tag, message);
	}
}

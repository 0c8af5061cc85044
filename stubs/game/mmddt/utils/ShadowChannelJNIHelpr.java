/*
 * Robolectric swaps these in for ChannelJNIHelpr's natives; no call reaches C++ code, each only
 * logs one line.
 */
package mmddt.utils;

import android.util.Log;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * 替身：游戏的C++端，即ChannelJNIHelpr各native方法的实现。游戏不在此重建：
 * 每个调用把方法名和参数写到Android日志(tag为TAG)。
 */
@Implements(ChannelJNIHelpr.class)
public class ShadowChannelJNIHelpr {

	/**日志tag*/
	public static final String TAG = "game";

	@Implementation
	protected static void shouldInitGame() {
		Log.i(TAG, "shouldInitGame");
	}

	@Implementation
	protected static void onGameEnterForeground() {
		Log.i(TAG, "onGameEnterForeground");
	}

	@Implementation
	protected static void onGameEnterBackground() {
		Log.i(TAG, "onGameEnterBackground");
	}

	@Implementation
	protected static void onBackKeyDown() {
		Log.i(TAG, "onBackKeyDown");
	}

	@Implementation
	protected static void doPostInfoToJava(int aType, String aInfo) {
		Log.i(TAG, "doPostInfoToJava(" + aType + ", " + aInfo + ")");
	}

	@Implementation
	protected static void onPurchaseFilish(boolean isSuccess, String aInfo) {
		Log.i(TAG, "onPurchaseFilish(" + isSuccess + ", " + aInfo + ")");
	}
}

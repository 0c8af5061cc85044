/*
 * Two-way static bridge between the C++ game and the Java side. The game calls the static methods,
 * and each one passes its arguments unchanged to the single listener held in _listener. The native
 * methods carry calls the other way. setListener must run before the game calls any forwarding
 * method, because _listener starts as null; a later setListener replaces the earlier listener for
 * all following calls.
 */
package mmddt.utils;

/**
 * Cocos2d-x端(C++)与Java端之间的JNI桥
 */
public class ChannelJNIHelpr {

	/**接收游戏调用的监听(Activity)*/
	private static ChannelJNIHelpListener _listener = null;

	/**
	 * 注册监听
	 */
	public static void setListener(ChannelJNIHelpListener aListener) {
		// Only one listener is held at a time; passing null makes every later forwarding call
		// throw NullPointerException.
		_listener = aListener;
	}

	/**
	 * 游戏调用Java的接口
	 */
	public interface ChannelJNIHelpListener {
		/**
		 * Each method here matches one static forwarding method below by name and arguments, so
		 * adding a game call means adding it in both places.
		 */
		void showAnnounceWebView(String url);
		void insertRoleIDAndAreaIDToSohaSDK(String aRoleID, String aAreaID);
		void initSDK();
		void doLogin();
		void doLogout();
		void doIslogin();
		void doPurshase(float prices, String itemID);
		void doPayssionPurshase(float prices, String itemID, String mailAdress, String aPlayName, String aPaymentMode);
		void doPurShaseByUrl(String url);
		void openForums();
		void ShowInfo();
		void showMyInfo();
		void showInfo(String userName);
		void receiveSwitchScene(String aSceneID);
		void receiveRegister(String aUserName);
		void receiveCocosToJava(int aType, String aMessage);
	}

	/*Start：游戏(JNI)调用Java，转给监听*/
	public static void showAnnounceWebView(String url) {
		// Dereferences _listener with no check, so a call before setListener throws
		// NullPointerException; the listener runs on whatever thread the game called from.
		_listener.showAnnounceWebView(url);
	}

	public static void insertRoleIDAndAreaIDToSohaSDK(String aRoleID, String aAreaID) {
		_listener.insertRoleIDAndAreaIDToSohaSDK(aRoleID, aAreaID);
	}

	public static void initSDK() {
		_listener.initSDK();
	}

	public static void doLogin() {
		_listener.doLogin();
	}

	public static void doLogout() {
		_listener.doLogout();
	}

	public static void doIslogin() {
		_listener.doIslogin();
	}

	public static void doPurshase(float prices, String itemID) {
		_listener.doPurshase(prices, itemID);
	}

	public static void doPayssionPurshase(float prices, String itemID, String mailAdress, String aPlayName, String aPaymentMode) {
		_listener.doPayssionPurshase(prices, itemID, mailAdress, aPlayName, aPaymentMode);
	}

	public static void doPurShaseByUrl(String url) {
		_listener.doPurShaseByUrl(url);
	}

	public static void openForums() {
		_listener.openForums();
	}

	public static void ShowInfo() {
		_listener.ShowInfo();
	}

	public static void showMyInfo() {
		_listener.showMyInfo();
	}

	public static void showInfo(String userName) {
		_listener.showInfo(userName);
	}

	public static void receiveSwitchScene(String aSceneID) {
		_listener.receiveSwitchScene(aSceneID);
	}

	public static void receiveRegister(String aUserName) {
		_listener.receiveRegister(aUserName);
	}

	public static void receiveCocosToJava(int aType, String aMessage) {
		_listener.receiveCocosToJava(aType, aMessage);
	}
	/*End：游戏(JNI)调用Java*/

	/*Start：Java调用游戏(C++端实现)*/
	public static native void shouldInitGame();

	/**
	 * Implemented on the C++ side; Java calls these to report lifecycle, the back key, posted info
	 * and purchase results to the game.
	 */
	public static native void onGameEnterForeground();

	public static native void onGameEnterBackground();

	public static native void onBackKeyDown();

	public static native void doPostInfoToJava(int aType, String aInfo);

	public static native void onPurchaseFilish(boolean isSuccess, String aInfo);
	/*End：Java调用游戏*/
}

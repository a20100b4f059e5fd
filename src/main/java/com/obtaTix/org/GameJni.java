/*
 * Exposes static entry points for native game code. Getters read device, version and billing state
 * from ZalmeNo statics, and purchase and login requests are forwarded to GamePay.mListener.
 * Results flow back the other way: dialog buttons and purchase or login outcomes arrive in the
 * callBack and Finish methods, which log where shown and hand the value to the matching private
 * native method. The forwarding methods need GamePay.setContext to have run first, because
 * mListener is null until then.
 */
package com.obtaTix.org;

import android.os.Message;
import android.util.Log;

import com.ZalmeNo.org.ZalmeNo;

/**
 * Static bridge that native code calls; each UI request is posted to ZalmeNo.dm instead of
 * touching views directly.
 */
public class GameJni {
	public static String getDeviceID() {
		return ZalmeNo.DeviceID;
	}

	public static int getPayType() {
		return ZalmeNo.payType;
	}

	public static int getVerCode() {
		return ZalmeNo.VersionCode;
	}

	public static String getVerName() {
		return ZalmeNo.VersionName;
	}

	public static String getPhoneNum() {
		return ZalmeNo.phoneNum;
	}

	public static String getPhoneMode() {
		return ZalmeNo.phoneMode;
	}

	public static String getEnCode() {
		return ZalmeNo.Encode;
	}

	public static String getPackDate() {
		return ZalmeNo.packDate;
	}

	public static int getLogin360State() {
		return ZalmeNo.login360State;
	}

	public static int getUseState() {
		return ZalmeNo.useidState;
	}

	public static void toMore() {

	}

	public static String getCurChannel() {
		return GameConst.getCurChannel();
	}

	public static int NetOpen() {
		return ZalmeNo.netOpen;
	}

	/**
	 * Only payCode and num are logged; is360 is passed through unchanged to the listener.
	 */
	public static void order(int payCode, int num, int is360) {
		Log.d(GameConst.TAG, "GameJni order payCode = " + payCode + "  num= " + num);
		GamePay.mListener.order(payCode, num, is360);
	}

	public static void OderFinish(int payCode, int result) {
		Log.d(GameConst.TAG, "orderFinish code = " + payCode + "  result= " + result);
		nativeOderFinish(payCode, result);
	}

	public static void login360Over(int result) {
		Log.d(GameConst.TAG, "login360Over  result= " + result);
		nativelogin360Over(result);
	}

	/**
	 * Message.obtain sets ZalmeNo.dm as the target, so the dialog is shown later by that handler
	 * rather than on the calling thread.
	 */
	public static void showCDKey() {
		ZalmeNo.dm.sendMessage(Message.obtain(ZalmeNo.dm,
				DialogMessage.CDKEY, ""));
	}

	public static void willExit() {
		// For pay type 3 the exit confirmation is skipped and ZalmeNo.willExit takes over.
		if (ZalmeNo.payType == 3)
			ZalmeNo.willExit();
		else
			ZalmeNo.dm.sendMessage(Message.obtain(ZalmeNo.dm,
					DialogMessage.EXITGAME, "是否退出游戏"));
	}

	public static void cdKeyError() {
		ZalmeNo.dm.sendMessage(Message.obtain(ZalmeNo.dm,
				DialogMessage.CDKEYERROR, "无效的兑换码"));
	}

	public static void cdKeyOK(int money) {
		ZalmeNo.dm.sendMessage(Message.obtain(ZalmeNo.dm,
				DialogMessage.CDKEYOK, "恭喜兑换成功"));
	}

	public static void NetError() {
		ZalmeNo.dm.sendMessage(Message.obtain(ZalmeNo.dm,
				DialogMessage.NETERROR, "网络连接错误"));
	}

	public static void exitCallBack(int result) {
		Log.d(GameConst.TAG, "GameJni   result= " + result);
		// Only a confirm (1) triggers ZalmeNo.pushMessage, and it runs before native code is told
		// the result.
		if (result == 1)
			ZalmeNo.pushMessage();
		nativeExitCallBack(result);
	}

	public static void dialogCallBack(int result) {
		nativeDialogCallBack(result);
	}

	public static void buyGameCallBack(int result) {
		nativeBuyGameCallBack(result);
	}

	public static void buyChallengeCallBack(int result) {
		nativeBuyChallengeCallBack(result);
	}

	public static void dialogCDKeyCallBack(String result) {
		nativeDialogCDKeyCallBack(result);
	}

	public static void dialogCDKeyCanelCallBack() {
		// A cancel is reported to native code as a fixed 0.
		nativeDialogCDKeyCanelCallBack(0);
	}

	private static native void nativeExitCallBack(int result);

	private static native void nativeDialogCallBack(int result);

	private static native void nativeBuyGameCallBack(int result);

	private static native void nativeBuyChallengeCallBack(int result);

	private static native void nativeDialogCDKeyCallBack(String result);

	private static native void nativeDialogCDKeyCanelCallBack(int result);

	private static native void nativeOderFinish(int payCode, int result);

	private static native void nativelogin360Over(int result);

	public static void gameExit() {
		Log.d(GameConst.TAG, "gameExit called...");
		// Ends the whole process at once with status 0, without finishing the activity.
		System.exit(0);
	}
	
	public static void get360use() {
		GamePay.mListener.getUserInfo();
	}
	
	public static void loginGame360() {
		GamePay.mListener.login360();
	}
	
	public static void changeGame360() {
		GamePay.mListener.change360();
	}
}

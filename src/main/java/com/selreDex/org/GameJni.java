/*
 * Static bridge between native game code and Java. The show and error methods post messages to
 * ZalmeNo.dm, so their dialogs and toasts run on that handler's thread whatever thread calls them.
 * order passes purchase requests to GamePay.mListener. The callback methods forward results to
 * matching native functions. ZalmeNo.dm and GamePay.mListener must be set before these calls, or
 * they throw NullPointerException.
 */
package com.selreDex.org;

import android.os.Message;
import android.util.Log;

import com.ZalmeNo.org.ZalmeNo;

public class GameJni {

	public static int getPayType(){ 
		return ZalmeNo.payType;
		
	}
	
	public static String getVerName(){
		return ZalmeNo.VersionName;
	}
	
	public static String getCurChannel(){
		return GameConst.getCurChannel();
	}
	
	public static void order(int payCode,int num) {
		Log.d(GameConst.TAG,"GameJni order payCode = "+payCode+"  num= "+num);
		// mListener is null until GamePay.setContext has run. payCode is an index into
		// IAPListener.MM_PAYCODES.
		GamePay.mListener.order(payCode,num);
	}
	public static void OderFinish(int payCode,int result) {
		Log.d(GameConst.TAG,"orderFinish code = "+payCode+"  result= "+result);
		// Reports the purchase result for a pay index to native code, with 1 for success and 0 for
		// failure as IAPListener uses it.
		nativeOderFinish(payCode, result);
	}
	public static void showCDKey(){
		// Posting through the handler, rather than building the dialog here, keeps UI work off the
		// caller's thread.
		ZalmeNo.dm.sendMessage(Message.obtain(ZalmeNo.dm,DialogMessage.CDKEY, "")); 
	}
	public static void willExit(){
		ZalmeNo.dm.sendMessage(Message.obtain(ZalmeNo.dm,DialogMessage.EXITGAME, "是否退出游戏"));
	}
	public static void cdKeyError(){
		ZalmeNo.dm.sendMessage(Message.obtain(ZalmeNo.dm,DialogMessage.CDKEYERROR, "无效的兑换码"));
	}
	public static void cdKeyOK(int money){
		ZalmeNo.dm.sendMessage(Message.obtain(ZalmeNo.dm,DialogMessage.CDKEYOK, "恭喜获得"+money+"金币"));
	}
	public static void NetError(){
		ZalmeNo.dm.sendMessage(Message.obtain(ZalmeNo.dm,DialogMessage.NETERROR, "网络连接错误"));
	}

	public static void exitCallBack(int result) {
		Log.d(GameConst.TAG,"GameJni   result= "+result);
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
		nativeDialogCDKeyCanelCallBack(0);
	}

	private static native void nativeOderFinish(int payCode,int result);

	private static native void nativeBuyGameCallBack(int result);
	
	private static native void nativeBuyChallengeCallBack(int result);

	private static native void nativeExitCallBack(int result);

	private static native void nativeDialogCallBack(int result);
	
	private static native void nativeDialogCDKeyCallBack(String result);

	private static native void nativeDialogCDKeyCanelCallBack(int result);
	
	public static void gameExit() {
		Log.d(GameConst.TAG,"gameExit called...");
		// The activity is finished first, then System.exit ends the whole process, native code
		// included.
		ZalmeNo.zalmeno.finish();
		System.exit(0);
	}
	
	
}

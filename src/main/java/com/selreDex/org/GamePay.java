/*
 * Sets up SMS in-app purchase. setContext creates the IAPHandler and IAPListener, stores them in
 * statics, registers the app ids and starts SDK initialization, whose outcome arrives later in
 * IAPListener.onInitFinish. sendOrder hands a pay code string to the listener. CallDefaultBrowser
 * opens a URL with the shared context.
 */
package com.selreDex.org;

import android.content.Intent;
import android.net.Uri;
import android.util.Log;

import com.ZalmeNo.org.ZalmeNo;

import mm.sms.purchasesdk.SMSPurchase;

public class GamePay {
	public static IAPListener mListener;
	public static SMSPurchase purchase ;
	private static ZalmeNo context;
	private static final String APPID = "YOUR_MM_APPID";
	private static final String APPKEY =  "YOUR_MM_APPKEY";
	
	public static void setContext(ZalmeNo context) {
		Log.d("", "GamePay ============setContext = ");
		GamePay.context = context;
		IAPHandler iapHandler = new IAPHandler(context);
		mListener = new IAPListener(context, iapHandler);
		purchase = SMSPurchase.getInstance();
		// A failure in either init step is printed but not rethrown, so setup continues and the
		// listener still exists for later orders.
		try {
			 purchase.setAppInfo(APPID, APPKEY);
		} catch (Exception e1) {
			e1.printStackTrace();
		}
		try {
			purchase.smsInit(context, mListener);
		} catch (Exception e) {
			e.printStackTrace();
		}
		Log.d("", "GamePay ============setContext ======ok ");
	}

	
	public static void sendOrder(String payCode) {
		Log.d("", "GamePay sendOrder payCode = "+payCode);
		mListener.sendOrder(payCode);
	}
	public static void CallDefaultBrowser(String url){
		Log.d(GameConst.TAG,"call browser ... ");
		Intent intent = new Intent();
		intent.setAction(Intent.ACTION_VIEW);
		Uri uri = Uri.parse(url);
		intent.setData(uri);
		// Requires setContext first, since context is null until then.
		context.startActivity(intent);
	}


	
	
	
}

/*
 * Holds the activity and the single IAPListener that every purchase and login call goes through.
 * setContext builds that listener once, together with an IAPHandler on the same activity.
 */
package com.obtaTix.org;

import android.content.Intent;
import android.net.Uri;
import android.util.Log;

import com.ZalmeNo.org.ZalmeNo;

public class GamePay {
	private static ZalmeNo context;
	public static IAPListener mListener;

	public static void setContext(ZalmeNo context) {
		GamePay.context = context;
		IAPHandler iapHandler = new IAPHandler(context);
		Log.d(GameConst.TAG,
				"GamePay ============setContext ======ok ");
		mListener = new IAPListener(context, iapHandler);
		// payType picks which initializer runs: 1 runs mmInit, 2 initUnicomSDK, 3 DXInit and 4
		// initHeSDK. Any other value builds the listener but initializes nothing.
		if (ZalmeNo.payType == 1)
			mListener.mmInit();
		else if (ZalmeNo.payType == 4) {
			mListener.initHeSDK();
		} else if (ZalmeNo.payType == 2) {
			mListener.initUnicomSDK();
		}
		else if (ZalmeNo.payType == 3) {			
			mListener.DXInit();
		}
	}

	public static void sendOrder(String payCode) {
		Log.d("", "GamePay sendOrder payCode = " + payCode);
		mListener.sendOrder(payCode);
	}

	public static void CallDefaultBrowser(String url) {
		Log.d(GameConst.TAG, "call browser ... ");
		Intent intent = new Intent();
		intent.setAction(Intent.ACTION_VIEW);
		Uri content_url = Uri.parse(url);
		intent.setData(content_url);
		// Throws NullPointerException if setContext has not yet stored an activity.
		context.startActivity(intent);
	}
	
	public static void sendLogin360() {
		mListener.doSdkLogin();
	}

	public static void sendChange360() {
		mListener.doSdkSwitchAccount();
	}
}

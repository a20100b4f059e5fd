/*
 * Sets up the application process: attachBaseContext passes the application to Helper.install
 * before onCreate runs. onCreate then initializes the billing SDK through Utils with a result
 * listener that ignores every payment result it is given.
 */
package com.ZalmeNo.org;

import android.app.Application;
import android.content.Context;
import android.util.Log;

import com.secneo.mmb.Helper;
import com.unicom.dcLoader.Utils;

public class MainApplication extends Application {
	public static final String TAG = "cocos2d-x debug info";

	@Override
	public void onCreate() {
		Log.d(TAG, "0000000000000 ...");
		Log.d(TAG, "System.loadLibrary OVER1");
		super.onCreate();
		
		//初始化计费SDK
		Utils.UnipayPayResultListener upomp = new Utils.UnipayPayResultListener() {
			@Override
			public void PayResult(String spId, int spPrivateInfo, int SuccessCode, String str) {
			}
		};
		
		Utils.getInstances().initSDK(this, upomp);
	}

	@Override
	protected void attachBaseContext(Context base) {
		super.attachBaseContext(base);
		Helper.install(MainApplication.this);
	}
}

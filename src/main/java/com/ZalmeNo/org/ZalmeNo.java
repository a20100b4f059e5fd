/*
 * Gathers device, network and package facts into public static fields when onCreate runs, then
 * hands this activity to the dialog, pay and analytics helpers. The static fields are shared state
 * that other code reads after onCreate, as the tests do through GameJni's getters. The static
 * methods reach the activity through instance, so each needs onCreate to have run first. willExit
 * posts to the UI thread, pushMessage starts the reminder service and save360Token stores
 * CurAccessToken in the private preferences file "ZalmeNo".
 */
package com.ZalmeNo.org;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Bundle;
import android.telephony.TelephonyManager;
import android.util.Log;

import com.obtaTix.org.DialogMessage;
import com.obtaTix.org.GameConst;
import com.obtaTix.org.GameJni;
import com.obtaTix.org.GamePay;

/**
 * The game's activity: reads the phone and the package for the bridge, then starts the pay SDK
 * and analytics. The engine's GL view is not part of this Java half.
 */
public class ZalmeNo extends Activity {
	public static String DeviceID;
	public static String VersionName;
	public static String phoneNum;
	public static String phoneMode;
	public static String Encode;
	public static String packDate;
	public static String CurAccessToken;
	public static int payType;
	public static int VersionCode;
	public static int login360State;
	public static int useidState;
	public static int netOpen;
	public static DialogMessage dm;

	/**
	 * Set in onCreate and never cleared; a later launch replaces it, so the static methods act on
	 * the newest activity.
	 */
	private static ZalmeNo instance;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		instance = this;

		TelephonyManager tm = (TelephonyManager) getSystemService(TELEPHONY_SERVICE);
		DeviceID = tm.getDeviceId();
		phoneNum = tm.getLine1Number();
		phoneMode = Build.MODEL;
		// getCarrier maps the SIM operator code, for example "46001" to 2, and an unknown code
		// such as "310260" to 0.
		payType = getCarrier(tm.getSimOperator());

		NetworkInfo net = ((ConnectivityManager) getSystemService(CONNECTIVITY_SERVICE))
				.getActiveNetworkInfo();
		// With no active network the info is null, which counts as 0.
		netOpen = (net != null && net.isConnected()) ? 1 : 0;

		// On NameNotFoundException the version and meta-data fields keep their earlier values,
		// which are null or 0 on a first start.
		try {
			PackageManager pm = getPackageManager();
			PackageInfo info = pm.getPackageInfo(getPackageName(), 0);
			VersionCode = info.versionCode;
			VersionName = info.versionName;
			Bundle meta = pm.getApplicationInfo(getPackageName(),
					PackageManager.GET_META_DATA).metaData;
			Encode = meta.getString("ENCODE");
			packDate = meta.getString("PACK_DATE");
			GameConst.CUR_CHANNEL = meta.getString("CUR_CHANNEL");
			GameConst.UM_APPKEY = meta.getString("UMENG_APPKEY");
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
		Log.d(GameConst.TAG, "ZalmeNo onCreate payType = " + payType);

		// These run last, so the helpers given this activity find the static fields already
		// filled.
		dm = new DialogMessage(this);
		GamePay.setContext(this);
		UMGame.setContext(this);
		com.obtaTix.org.UMGame.setContext(this);
	}

	/**
	 * The pay type from the SIM operator: 1 China Mobile, 2 China Unicom, 3 China Telecom, 0 other.
	 */
	private static int getCarrier(String operator) {
		// Calling equals on the literal makes a null operator fall through to 0 instead of
		// throwing.
		if ("46000".equals(operator) || "46002".equals(operator) || "46007".equals(operator))
			return 1;
		if ("46001".equals(operator) || "46006".equals(operator))
			return 2;
		if ("46003".equals(operator) || "46005".equals(operator) || "46011".equals(operator))
			return 3;
		return 0;
	}

	/**
	 * For pay type 3 the exit goes on as a confirmed one, with no dialog.
	 */
	public static void willExit() {
		instance.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				GameJni.exitCallBack(1);
			}
		});
	}

	public static void pushMessage() {
		instance.startService(new Intent(instance, pushMessageServiceAM.class));
	}

	public static void save360Token() {
		// commit writes synchronously, so the value can be read back at once, as Qihoo360Test
		// does.
		instance.getSharedPreferences("ZalmeNo", MODE_PRIVATE).edit()
				.putString("CurAccessToken", CurAccessToken).commit();
	}
}

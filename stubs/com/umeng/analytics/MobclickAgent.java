/*
 * Replacement for Umeng's analytics agent, which no registry here serves. The analytics server is
 * not here, so each event is a Log line under "MobclickAgent"; online parameters are read from the
 * SharedPreferences file "umeng_online_params" on the phone.
 */
package com.umeng.analytics;

import android.content.Context;
import android.util.Log;

public class MobclickAgent {
	public static final String TAG = "MobclickAgent";
	public static final String PARAMS_FILE = "umeng_online_params";

	public static void onEvent(Context context, String eventId, String label) {
		Log.i(TAG, "onEvent id=" + eventId + " label=" + label);
	}

	public static String getConfigParams(Context context, String key) {
		return context.getSharedPreferences(PARAMS_FILE, Context.MODE_PRIVATE).getString(key, "");
	}
}

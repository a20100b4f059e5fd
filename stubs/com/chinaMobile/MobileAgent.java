/*
 * Replacement for China Mobile's analytics agent, which no registry here serves. The analytics
 * server is not here, so each event is a Log line under "MobileAgent".
 */
package com.chinaMobile;

import android.content.Context;
import android.util.Log;

public class MobileAgent {
	public static final String TAG = "MobileAgent";

	public static void onEvent(Context context, String eventId, String label) {
		Log.i(TAG, "onEvent id=" + eventId + " label=" + label);
	}
}

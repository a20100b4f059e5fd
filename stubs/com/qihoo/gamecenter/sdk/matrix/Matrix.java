/*
 * Stand-in for the 360 game center SDK (sign-in and pay), which is not rebuilt. It answers by the
 * intent's function_code: a login or switch is cancelled unless a test's own call gave it an
 * access token, a payment that does not carry the token of that login answers that the login has
 * expired, and any other payment is unpaid unless a test's own call set it paid.
 */
package com.qihoo.gamecenter.sdk.matrix;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;

import com.qihoo.gamecenter.sdk.common.IDispatcherCallback;

import org.json.JSONObject;

public class Matrix {
	public static final int LOGIN = 257;
	public static final int SWITCH_ACCOUNT = 258;
	public static final int PAY = 1025;
	public static final int LOGIN_EXPIRED = 4010201;

	private static String accessToken;
	private static boolean paid;

	/** For tests only: the token that a login or switch then gives; null cancels them. */
	public static void setAccessTokenForTest(String token) {
		accessToken = token;
	}

	/** For tests only: makes the following payments answer paid. */
	public static void setPaidForTest(boolean isPaid) {
		paid = isPaid;
	}

	public static void execute(Context context, Intent intent, IDispatcherCallback callback) {
		invokeActivity(context, intent, callback);
	}

	public static void invokeActivity(Context context, Intent intent, IDispatcherCallback callback) {
		switch (intent.getIntExtra("function_code", 0)) {
		case LOGIN:
		case SWITCH_ACCOUNT:
			callback.onFinished(accessToken == null ? "{\"errno\":-1}"
					: "{\"errno\":0,\"data\":{\"access_token\":" + JSONObject.quote(accessToken) + "}}");
			break;
		case PAY:
			if (accessToken == null || !accessToken.equals(intent.getStringExtra("access_token")))
				callback.onFinished("{\"errno\":0,\"error_code\":" + LOGIN_EXPIRED + "}");
			else
				callback.onFinished(paid ? "{\"errno\":0,\"error_code\":0}"
						: "{\"errno\":0,\"error_code\":1,\"error_msg\":\"not paid\"}");
			break;
		default:
			break;
		}
	}

	public static String getAppKey(Context context) {
		try {
			return context.getPackageManager().getApplicationInfo(context.getPackageName(),
					PackageManager.GET_META_DATA).metaData.getString("QIHOO_APPKEY");
		} catch (PackageManager.NameNotFoundException e) {
			return null;
		}
	}
}

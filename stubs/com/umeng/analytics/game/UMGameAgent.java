/*
 * Replacement for Umeng's game analytics agent, which no registry here serves. The analytics
 * server is not here, so each event is a Log line under "UMGameAgent" with all its values.
 */
package com.umeng.analytics.game;

import android.util.Log;

public class UMGameAgent {
	public static final String TAG = "UMGameAgent";

	public static void startLevel(String level) {
		Log.i(TAG, "startLevel level=" + level);
	}

	public static void failLevel(String level) {
		Log.i(TAG, "failLevel level=" + level);
	}

	public static void finishLevel(String level) {
		Log.i(TAG, "finishLevel level=" + level);
	}

	public static void pay(double money, double coin, int source) {
		Log.i(TAG, "pay money=" + money + " coin=" + coin + " source=" + source);
	}

	public static void pay(double money, String item, int number, double price, int source) {
		Log.i(TAG, "pay money=" + money + " item=" + item + " number=" + number + " price=" + price
				+ " source=" + source);
	}

	public static void buy(String item, int number, double price) {
		Log.i(TAG, "buy item=" + item + " number=" + number + " price=" + price);
	}

	public static void use(String item, int number, double price) {
		Log.i(TAG, "use item=" + item + " number=" + number + " price=" + price);
	}
}

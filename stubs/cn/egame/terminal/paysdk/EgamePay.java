/*
 * Stand-in for the China Telecom billing SDK, which no registry serves. A payment answers failed
 * unless a test's own call set it paid.
 */
package cn.egame.terminal.paysdk;

import android.app.Activity;

import java.util.Map;

public class EgamePay {
	public static final int NOT_PAID = -1;

	private static boolean paid;

	/** For tests only: makes the following payments answer paid. */
	public static void setPaidForTest(boolean isPaid) {
		paid = isPaid;
	}

	public static void init(Activity activity) {
	}

	public static void pay(Activity activity, Map params, EgamePayListener listener) {
		if (paid)
			listener.paySuccess(params);
		else
			listener.payFailed(params, NOT_PAID);
	}
}

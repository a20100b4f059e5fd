/*
 * Stand-in for the China Unicom billing SDK, which no registry serves. A payment answers failed
 * (2) unless a test's own call set it paid (1).
 */
package com.unicom.dcLoader;

import android.content.Context;

public class Utils {
	private static final Utils instance = new Utils();
	private static boolean paid;
	private boolean init;

	public interface UnipayPayResultListener {
		void PayResult(String paycode, int flag, int flag2, String error);
	}

	public static Utils getInstances() {
		return instance;
	}

	/** For tests only: makes the following payments answer paid. */
	public static void setPaidForTest(boolean isPaid) {
		paid = isPaid;
	}

	public void initSDK(Context context, UnipayPayResultListener listener) {
		init = true;
	}

	public boolean isInit() {
		return init;
	}

	public void pay(Context context, String paycode, UnipayPayResultListener listener) {
		if (paid)
			listener.PayResult(paycode, 1, 0, "");
		else
			listener.PayResult(paycode, 2, 0, "not paid");
	}
}

/*
 * Replaces GameJni's native methods under Robolectric, since GameTestBase's @Config names this
 * shadow. Each call becomes a string in calls, such as "orderFinish 2 1" for nativeOderFinish(2,
 * 1). Tests compare calls with an expected list and clear it between steps. The list is static, so
 * GameTestBase clears it before each test.
 */
package com.ZalmeNo.org;

import com.obtaTix.org.GameJni;

import java.util.ArrayList;
import java.util.List;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * Records what the bridge passes to the game's native half, in place of its native methods.
 */
@Implements(GameJni.class)
public class ShadowGameJni {
	public static final List<String> calls = new ArrayList<String>();

	@Implementation
	protected static void nativeExitCallBack(int result) {
		calls.add("exit " + result);
	}

	@Implementation
	protected static void nativeDialogCDKeyCallBack(String result) {
		calls.add("cdKey " + result);
	}

	@Implementation
	protected static void nativeDialogCDKeyCanelCallBack(int result) {
		calls.add("cdKeyCancel " + result);
	}

	@Implementation
	protected static void nativeOderFinish(int payCode, int result) {
		calls.add("orderFinish " + payCode + " " + result);
	}

	@Implementation
	protected static void nativelogin360Over(int result) {
		calls.add("login360Over " + result);
	}
}

package com.ZalmeNo.org;

import static org.junit.Assert.assertEquals;

import android.content.Context;

import appserver.AppServer;

import com.obtaTix.org.GameJni;
import com.qihoo.gamecenter.sdk.matrix.Matrix;
import com.sun.net.httpserver.HttpServer;

import java.util.Arrays;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

public class Qihoo360Test extends GameTestBase {
	private HttpServer server;

	@Before
	public void startAppServer() throws Exception {
		// the port of the manifest's QIHOO_USER_SERVER
		server = AppServer.start(18360, "known-token", "360001");
	}

	@After
	public void stopAppServer() {
		// Null when a test has already stopped the server itself, so it is not stopped twice.
		if (server != null)
			server.stop(0);
	}

	private static String savedToken(ZalmeNo activity) {
		return activity.getSharedPreferences("ZalmeNo", Context.MODE_PRIVATE)
				.getString("CurAccessToken", null);
	}

	@Test
	public void loginWithKnownToken() throws InterruptedException {
		ZalmeNo activity = launch("46000");
		Matrix.setAccessTokenForTest("known-token");
		GameJni.loginGame360();
		idleUntilCalled();
		assertEquals(Arrays.asList("login360Over 1"), ShadowGameJni.calls);
		// State 2 follows a token that the server accepts; the failing test expects 1 and the
		// cancelled one 0.
		assertEquals(2, GameJni.getLogin360State());
		assertEquals(2, GameJni.getUseState());
		assertEquals("known-token", savedToken(activity));
	}

	@Test
	public void loginFailsWithUnknownTokenOrNoServer() throws InterruptedException {
		launch("46000");
		Matrix.setAccessTokenForTest("other-token");
		GameJni.loginGame360();
		idleUntilCalled();
		assertEquals(Arrays.asList("login360Over 0"), ShadowGameJni.calls);
		assertEquals(1, GameJni.getLogin360State());
		assertEquals(1, GameJni.getUseState());

		ShadowGameJni.calls.clear();
		// With the server stopped the request fails, which still ends as login360Over 0 with state
		// 1.
		server.stop(0);
		server = null;
		Matrix.setAccessTokenForTest("known-token");
		GameJni.loginGame360();
		idleUntilCalled();
		assertEquals(Arrays.asList("login360Over 0"), ShadowGameJni.calls);
		assertEquals(1, GameJni.getLogin360State());
	}

	@Test
	public void cancelledLogin() {
		ZalmeNo activity = launch("46000");
		GameJni.loginGame360();
		idle();
		assertEquals(Arrays.asList("login360Over 0"), ShadowGameJni.calls);
		assertEquals(0, GameJni.getLogin360State());
		// A cancelled login still saves a token, the string "0".
		assertEquals("0", savedToken(activity));
	}

	@Test
	public void switchAccount() throws InterruptedException {
		launch("46000");
		Matrix.setAccessTokenForTest("known-token");
		GameJni.changeGame360();
		idleUntilCalled();
		assertEquals(Arrays.asList("login360Over 1"), ShadowGameJni.calls);

		ShadowGameJni.calls.clear();
		Matrix.setAccessTokenForTest(null);
		GameJni.changeGame360();
		idle();
		assertEquals(Arrays.asList("login360Over 0"), ShadowGameJni.calls);
	}

	@Test
	public void order360() throws InterruptedException {
		launch("46000");
		Matrix.setAccessTokenForTest("known-token");
		GameJni.order(3, 1, 1);
		idle();
		assertEquals(Arrays.asList("orderFinish 3 0"), ShadowGameJni.calls);
		assertEquals("登录状态已失效", ShadowToast.getTextOfLatestToast());

		ShadowGameJni.calls.clear();
		GameJni.loginGame360();
		idleUntilCalled();
		ShadowGameJni.calls.clear();
		GameJni.order(3, 1, 1);
		idle();
		assertEquals(Arrays.asList("orderFinish 3 0"), ShadowGameJni.calls);
		assertEquals("支付失败", ShadowToast.getTextOfLatestToast());

		ShadowGameJni.calls.clear();
		Matrix.setPaidForTest(true);
		GameJni.order(3, 1, 1);
		idle();
		assertEquals(Arrays.asList("orderFinish 3 1"), ShadowGameJni.calls);
	}
}

package com.ZalmeNo.org;

import static org.junit.Assert.assertEquals;

import cn.egame.terminal.paysdk.EgamePay;

import com.obtaTix.org.GameJni;
import com.unicom.dcLoader.Utils;

import java.util.Arrays;

import mm.purchasesdk.Purchase;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

public class PurchaseTest extends GameTestBase {

	/** Orders item 2 on a phone with the given SIM; the toast it shows, or null. */
	private static String order(String simOperator) {
		launch(simOperator);
		ShadowToast.reset();
		GameJni.order(2, 1, 0);
		idle();
		return ShadowToast.getTextOfLatestToast();
	}

	@Test
	public void chinaMobileOrder() {
		assertEquals("购买失败", order("46000"));
		assertEquals(Arrays.asList("orderFinish 2 0"), ShadowGameJni.calls);

		ShadowGameJni.calls.clear();
		Purchase.setPaidForTest(true);
		assertEquals("购买成功", order("46002"));
		assertEquals(Arrays.asList("orderFinish 2 1"), ShadowGameJni.calls);
	}

	@Test
	public void unicomOrder() {
		assertEquals("购买失败", order("46001"));
		assertEquals(Arrays.asList("orderFinish 2 0"), ShadowGameJni.calls);

		ShadowGameJni.calls.clear();
		Utils.setPaidForTest(true);
		assertEquals("购买成功", order("46001"));
		assertEquals(Arrays.asList("orderFinish 2 1"), ShadowGameJni.calls);
	}

	@Test
	public void telecomOrderShowsNoToast() {
		assertEquals(null, order("46003"));
		assertEquals(Arrays.asList("orderFinish 2 0"), ShadowGameJni.calls);

		ShadowGameJni.calls.clear();
		EgamePay.setPaidForTest(true);
		assertEquals(null, order("46003"));
		assertEquals(Arrays.asList("orderFinish 2 1"), ShadowGameJni.calls);
	}

	@Test
	public void unknownCarrierFinishesAtOnce() {
		launch("310260");
		GameJni.order(2, 1, 0);
		assertEquals(Arrays.asList("orderFinish 2 0"), ShadowGameJni.calls);
	}
}

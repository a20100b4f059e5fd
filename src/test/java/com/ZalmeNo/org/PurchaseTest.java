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
		// Reset before ordering so that a toast from an earlier order in the same test cannot pass
		// as this one's; null means no toast was shown.
		ShadowToast.reset();
		GameJni.order(2, 1, 0);
		idle();
		return ShadowToast.getTextOfLatestToast();
	}

	/** An unpaid order of item 2, then one that the carrier's stand-in answers paid. */
	private static void assertOrderEnds(String simOperator, Runnable payStandIn, String failToast,
			String okToast) {
		assertEquals(failToast, order(simOperator));
		assertEquals(Arrays.asList("orderFinish 2 0"), ShadowGameJni.calls);

		ShadowGameJni.calls.clear();
		payStandIn.run();
		assertEquals(okToast, order(simOperator));
		assertEquals(Arrays.asList("orderFinish 2 1"), ShadowGameJni.calls);
	}

	@Test
	public void chinaMobileOrder() {
		assertOrderEnds("46000", () -> Purchase.setPaidForTest(true), "购买失败", "购买成功");
	}

	@Test
	public void chinaMobileOrderOfAnItemItDoesNotSellEndsForThatItem() {
		launch("46000");
		GameJni.order(10, 1, 0);
		idle();
		assertEquals(Arrays.asList("orderFinish 10 0"), ShadowGameJni.calls);
	}

	@Test
	public void unicomOrder() {
		assertOrderEnds("46001", () -> Utils.setPaidForTest(true), "购买失败", "购买成功");
	}

	@Test
	public void telecomOrderShowsNoToast() {
		assertOrderEnds("46003", () -> EgamePay.setPaidForTest(true), null, null);
	}

	@Test
	public void unknownCarrierFinishesAtOnce() {
		launch("310260");
		GameJni.order(2, 1, 0);
		// With no idle before the check, the test expects the unpaid finish to be recorded
		// synchronously.
		assertEquals(Arrays.asList("orderFinish 2 0"), ShadowGameJni.calls);
	}
}

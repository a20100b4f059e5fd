package com.ZalmeNo.org;

import static org.junit.Assert.assertEquals;

import android.content.Context;

import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.robolectric.shadows.ShadowLog;

public class UMGameTest extends GameTestBase {

	private static List<String> logged(String tag) {
		List<String> lines = new ArrayList<String>();
		for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag))
			lines.add(item.msg);
		return lines;
	}

	@Test
	public void eventsReachTheirAgents() {
		launch("46000");
		UMGame.clickAgentOnEvent("share", "wechat");
		UMGame.clickAgentStartLevel("3");
		UMGame.clickAgentFailLevel("3");
		UMGame.clickAgentFinishLevel("4");
		UMGame.clickAgentGamePay(2.0, 200, 5);
		UMGame.clickAgentGamePay2(0.1, 7, 2, 0.05, 5);
		UMGame.clickAgentGameBuy("hammer", 3, 10.0);
		UMGame.clickAgentGameUse("hammer", 1, 10.0);

		assertEquals(Arrays.asList("onEvent id=share label=wechat"), logged("MobclickAgent"));
		// The test expects the one onEvent call to appear under both agents' tags.
		assertEquals(Arrays.asList("onEvent id=share label=wechat"), logged("MobileAgent"));
		assertEquals(Arrays.asList("startLevel level=3", "failLevel level=3", "finishLevel level=4",
				"pay money=2.0 coin=200.0 source=5",
				"pay money=0.1 item=7 number=2 price=0.05 source=5",
				"buy item=hammer number=3 price=10.0", "use item=hammer number=1 price=10.0"),
				logged("UMGameAgent"));
	}

	@Test
	public void configParamsComeFromPhone() {
		ZalmeNo activity = launch("46000");
		activity.getSharedPreferences(MobclickAgent.PARAMS_FILE, Context.MODE_PRIVATE).edit()
				.putString("shop_open", "1").commit();
		assertEquals("1", UMGame.getConfigParams("shop_open"));
		assertEquals("", UMGame.getConfigParams("missing"));
		assertEquals("1", com.obtaTix.org.UMGame.getConfigParams("shop_open"));
		assertEquals("", com.obtaTix.org.UMGame.getConfigParams("missing"));
	}
}

/*
 * Stand-in for the China Mobile MM billing SDK, which no registry serves. Init succeeds once an app
 * id and key were given; an order answers unpaid unless a test's own call set it paid.
 */
package mm.purchasesdk;

import android.content.Context;
import android.text.TextUtils;

import java.util.HashMap;

public class Purchase {
	public static final String INIT_OK = "1010000";
	public static final String INIT_NO_APP_INFO = "1010001";
	public static final String ORDER_OK = "1020000";
	public static final String ORDER_NOT_PAID = "1030001";

	private static final Purchase instance = new Purchase();
	private static boolean paid;
	private static int orderCount;
	private String appId;
	private String appKey;

	public static Purchase getInstance() {
		return instance;
	}

	/** For tests only: makes the following orders answer paid. */
	public static void setPaidForTest(boolean isPaid) {
		paid = isPaid;
	}

	public void setAppInfo(String appId, String appKey) {
		this.appId = appId;
		this.appKey = appKey;
	}

	public void init(Context context, OnPurchaseListener listener) {
		boolean ok = !TextUtils.isEmpty(appId) && !TextUtils.isEmpty(appKey);
		listener.onInitFinish(ok ? INIT_OK : INIT_NO_APP_INFO);
	}

	public void order(Context context, String paycode, OnPurchaseListener listener) {
		HashMap<String, String> info = new HashMap<String, String>();
		info.put("Paycode", paycode);
		if (!paid) {
			listener.onBillingFinish(ORDER_NOT_PAID, info);
			return;
		}
		orderCount++;
		info.put("OrderId", "order" + orderCount);
		info.put("TradeID", "trade" + orderCount);
		listener.onBillingFinish(ORDER_OK, info);
	}

	public static String getReason(String code) {
		if (INIT_OK.equals(code))
			return "init ok";
		if (INIT_NO_APP_INFO.equals(code))
			return "init failed: no app id or key";
		if (ORDER_OK.equals(code))
			return "order ok";
		if (ORDER_NOT_PAID.equals(code))
			return "order failed: not paid";
		return "unknown code " + code;
	}
}

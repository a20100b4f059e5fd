/*
 * Stand-in for the China Mobile MM billing SDK, which no registry serves: the callbacks that
 * IAPListener overrides.
 */
package mm.purchasesdk;

import java.util.HashMap;

public interface OnPurchaseListener {
	void onInitFinish(String code);

	void onBillingFinish(String code, HashMap info);

	void onAfterApply();

	void onAfterDownload();

	void onBeforeApply();

	void onBeforeDownload();

	void onQueryFinish(String code, HashMap info);

	void onUnsubscribeFinish(String code);
}

/*
 * Purchase listener that drives the SMS billing round trip. order turns a game pay index into a
 * pay code string and posts it as BUY_ORDER. IAPHandler then calls GamePay.sendOrder, which
 * reaches sendOrder here, maps the code back to an index in curPayIndex and calls smsOrder if
 * initialization succeeded. The SDK answers in onBillingFinish, which reports curPayIndex to
 * native code with 1 or 0 and posts a toast message. onInitFinish sets initResult and, on success,
 * payType. Whenever payType is not 1 or init failed, the order is reported as failed at once.
 * context and iapHandler are static, so each new listener replaces them for all.
 */
package com.selreDex.org;

import android.content.Context;
import android.os.Message;
import android.util.Log;

import com.ZalmeNo.org.ZalmeNo;

import java.util.HashMap;

import mm.sms.purchasesdk.OnSMSPurchaseListener;
import mm.sms.purchasesdk.SMSPurchase;

public class IAPListener implements OnSMSPurchaseListener {

	private final String TAG ="cocos2d-x debug info";
	public static ZalmeNo context;
	public static IAPHandler iapHandler;
	private static final String APPID = "YOUR_MM_APPID";
	private static final String APPKEY = "YOUR_MM_APPKEY";
	public static final String MM_PAYCODE_BUYGIFT1 = "YOUR_MM_PAYCODE_01";
	public static final String MM_PAYCODE_BUYMONEY200 = "YOUR_MM_PAYCODE_03";
	public static final String MM_PAYCODE_BUYMONEY400 = "YOUR_MM_PAYCODE_04";
	public static final String MM_PAYCODE_BUYMONEY900 = "YOUR_MM_PAYCODE_05";
	public static final String MM_PAYCODE_BUYMONEY1500 = "YOUR_MM_PAYCODE_06";
	public static final String MM_PAYCODE_BUYMONEY2900 = "YOUR_MM_PAYCODE_07";
	public static final String MM_PAYCODE_BUYADDMOVE1 = "YOUR_MM_PAYCODE_02";
	/**
	 * Slot 0 is not a product code; game indices 1 to 7 map to codes, for example index 6 is
	 * MM_PAYCODE_BUYGIFT1. order indexes this array directly, so an index outside 0 to 7 throws
	 * ArrayIndexOutOfBoundsException.
	 */
	public static final String[] MM_PAYCODES ={
		"",
		MM_PAYCODE_BUYMONEY200,
		MM_PAYCODE_BUYMONEY400,
		MM_PAYCODE_BUYMONEY900,
		MM_PAYCODE_BUYMONEY1500,
		MM_PAYCODE_BUYMONEY2900,
		MM_PAYCODE_BUYGIFT1,
		MM_PAYCODE_BUYADDMOVE1
	};
	int curPayIndex;
	boolean initResult;
	/**
	 * Linear scan where the last match wins. A code that is not in the table returns 0, so
	 * MM_PAYCODE_BUYADDMOVE1 gives 7 and an unknown code gives 0.
	 */
	public static int getMMPayCodeIndex(String payCode){
		int payIndex = 0;
			
		for(int i=0;i<MM_PAYCODES.length;i++){ 
			if(MM_PAYCODES[i].equals(payCode)){
				payIndex = i;
			}
		}				
		return payIndex;
	}
	
	public IAPListener(Context context, IAPHandler iapHandler) {
		this.context = (ZalmeNo) context;
		this.iapHandler = iapHandler;
		Log.d(TAG,"IAPListener =========== ");
	}

	public void order(int payCode,int num) {
		// payType 1 is set by onInitFinish when init returns 1000. Otherwise the order fails at
		// once with result 0, and no SDK call is made.
		if (this.context.payType == 1) {
			Log.d(TAG,"order = "+MM_PAYCODES[payCode]);
			iapHandler.sendMessage(Message.obtain(iapHandler,IAPHandler.BUY_ORDER, MM_PAYCODES[payCode]));
		} else {
			GameJni.OderFinish(payCode,0);
		}
	}

	public void sendOrder(String payCode) {
		Log.d(TAG,"context.payType = "+context.payType);
		if (context.payType == 1) {
			if(initResult){
				// Kept in a field because onBillingFinish reports this index, not the pay code the
				// SDK returns. So only one order should be in flight at a time.
				curPayIndex = getMMPayCodeIndex(payCode);
				Log.d(TAG,"sendOrder   curPayIndex = "+MM_PAYCODES[curPayIndex]);
				GamePay.purchase.smsOrder(context, MM_PAYCODES[curPayIndex], GamePay.mListener);
				}else {
					curPayIndex = getMMPayCodeIndex(payCode);
					// When init did not succeed, the player sees the failure toast and native code
					// gets result 0 for the same index.
					iapHandler.sendMessage(Message.obtain(iapHandler,IAPHandler.BUY_FAIL,""));
					GameJni.OderFinish(curPayIndex,0);
				}
		} else {
			curPayIndex = getMMPayCodeIndex(payCode);
			GameJni.OderFinish(curPayIndex,0);
		}
	}

	// 初始化结束的时候回调这个函数，code表示初始化的结果，1000表示初始化成功。
	@Override
	public void onInitFinish(int code) {
		Log.d(TAG,"Init finish, status code = " + code);
		Message message = iapHandler.obtainMessage(IAPHandler.INIT_FINISH);
		String result = "初始化结果：" + SMSPurchase.getReason(code);
		message.obj = result;
		message.sendToTarget();
		// Reset on every init callback, so any code other than 1000 leaves orders disabled.
		// payType is only raised here, never lowered.
		initResult = false;
		if(code == 1000){
			initResult = true;
			this.context.payType = 1;
		}
	}

	// 购买结束的时候回调这个函数，code表示购买的结果，1001表示购买成功。
	@Override
	public void onBillingFinish(int code, HashMap arg1) {
		Log.d(TAG,"billing finish, status code = " + code);
		String result = "订购结果：订购成功";
		Message message = iapHandler.obtainMessage(IAPHandler.BILL_FINISH);
		String paycode = null;
		// 1001 means the purchase succeeded. Paycode and TradeID from the result map only decorate
		// the logged text.
		if (code == 1001) {
			if (arg1 != null) {
				paycode = (String) arg1.get("Paycode");
				if (paycode != null && paycode.trim().length() != 0) {
					result += ",Paycode:" + paycode;
				}
				String tradeID = (String) arg1.get("TradeID");
				if (tradeID != null && tradeID.trim().length() != 0) {
					result += ",tradeid:" + tradeID;
				}
			}
			iapHandler.sendMessage(Message.obtain(iapHandler,IAPHandler.BUY_OK, paycode));
			// Success is reported for the index saved in sendOrder.
			GameJni.OderFinish(curPayIndex,1);
		} else {
			// paycode is still null on this path, so the BUY_FAIL message carries null.
			Log.d(TAG,"paycode"+paycode);
			result = "订购结果：" + SMSPurchase.getReason(code);
			iapHandler.sendMessage(Message.obtain(iapHandler, IAPHandler.BUY_FAIL,paycode));
			GameJni.OderFinish(curPayIndex,0);
		}
		System.out.println("onBillingFinish" + result);
	}

}

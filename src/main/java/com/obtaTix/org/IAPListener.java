/*
 * Routes in-app purchase requests from the game to one of several payment SDKs and reports each
 * outcome back to native code through GameJni.OderFinish(index, 1 or 0). A purchase is identified
 * by an index from 0 to 11 into parallel per-carrier code tables. order() stores that index and
 * the 360 flag and posts BUY_ORDER to the shared IAPHandler. sendOrder() then reads both values
 * and starts payment through the Purchase SDK, Utils, EgamePay or the Matrix 360 flow, chosen by
 * ZalmeNo.payType and the flag. The 360 login and account-switch callbacks store an access token
 * on ZalmeNo and fetch the user id that the 360 pay intent later carries. Asynchronous callbacks
 * read curPayIndex when they fire, so it must still hold the index of the purchase in flight.
 */
package com.obtaTix.org;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import cn.egame.terminal.paysdk.EgamePay;
import cn.egame.terminal.paysdk.EgamePayListener;

import com.ZalmeNo.org.ZalmeNo;
import com.qihoo.gamecenter.sdk.activity.ContainerActivity;
import com.qihoo.gamecenter.sdk.common.IDispatcherCallback;
import com.qihoo.gamecenter.sdk.matrix.Matrix;
import com.unicom.dcLoader.Utils;

import java.util.HashMap;
import java.util.Map;

import mm.purchasesdk.OnPurchaseListener;
import mm.purchasesdk.Purchase;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements OnPurchaseListener so the Purchase SDK callbacks can land here; the other SDKs get
 * anonymous listeners built for each request.
 */
public class IAPListener implements OnPurchaseListener {
	public static final String MM_PAYCODE_BUYGIFT1 = "30000832893801";
	public static final String MM_PAYCODE_BUYADDMOVE1 = "30000832893802";
	public static final String MM_PAYCODE_BUYMONEY200 = "30000832893803";
	public static final String MM_PAYCODE_BUYMONEY400 = "30000832893804";
	public static final String MM_PAYCODE_BUYMONEY900 = "30000832893805";
	public static final String MM_PAYCODE_BUYMONEY1500 = "30000832893806";
	public static final String MM_PAYCODE_BUYMONEY2900 = "30000832893807";
	public static final String MM_PAYCODE_BUYMONEY1000 = "0";
	public static final String MM_PAYCODE_BUYMONEY3000 = "0";
	public static final String MM_PAYCODE_BUYMONEY500 = "0";
	public static final String MM_PAYCODE_BUYGIFT1500 = "0";
	/**
	 * MM codes indexed by purchase index, with index 0 an empty slot; entries 4, 7, 10 and 11 all
	 * hold "0", so getMMPayCodeIndex("0") resolves to 11, the last match.
	 */
	public static final String[] MM_PAYCODES = new String[] { "",
			MM_PAYCODE_BUYMONEY200, MM_PAYCODE_BUYMONEY400,
			MM_PAYCODE_BUYMONEY900, MM_PAYCODE_BUYMONEY1000,
			MM_PAYCODE_BUYMONEY1500, MM_PAYCODE_BUYMONEY2900,
			MM_PAYCODE_BUYMONEY3000, MM_PAYCODE_BUYGIFT1, MM_PAYCODE_BUYADDMOVE1,MM_PAYCODE_BUYMONEY500,MM_PAYCODE_BUYGIFT1500};
	/**
	 * Passed with APPID to Purchase.setAppInfo in mmInit before the SDK is initialised.
	 */
	private static final String APPKEY = "YOUR_MM_APP_KEY";
	private static final String APPID = "YOUR_MM_APP_ID";
	public static final String HE_PAYCODE_BUYGIFT1 = "013";
	public static final String HE_PAYCODE_BUYADDMOVE1 = "0";
	public static final String HE_PAYCODE_BUYMONEY200 = "001";
	public static final String HE_PAYCODE_BUYMONEY400 = "002";
	public static final String HE_PAYCODE_BUYMONEY900 = "003";
	public static final String HE_PAYCODE_BUYMONEY1000 = "0";
	public static final String HE_PAYCODE_BUYMONEY1500 = "011";
	public static final String HE_PAYCODE_BUYMONEY2900 = "012";
	public static final String HE_PAYCODE_BUYMONEY3000 = "0";
	public static final String HE_PAYCODE_BUYMONEY500 = "0";
	public static final String HE_PAYCODE_BUYGIFT1500 = "0";
	/**
	 * HE codes in the same index layout as MM_PAYCODES; indices 4, 7, 9, 10 and 11 hold "0", so
	 * for example index 2 gives "002" and index 8 gives "013".
	 */
	public static final String[] HE_PAYCODES = new String[] { "",
			HE_PAYCODE_BUYMONEY200, HE_PAYCODE_BUYMONEY400,
			HE_PAYCODE_BUYMONEY900, HE_PAYCODE_BUYMONEY1000,
			HE_PAYCODE_BUYMONEY1500, HE_PAYCODE_BUYMONEY2900,
			HE_PAYCODE_BUYMONEY3000, HE_PAYCODE_BUYGIFT1, HE_PAYCODE_BUYADDMOVE1,HE_PAYCODE_BUYMONEY500,HE_PAYCODE_BUYGIFT1500 };
	/**
	 * Integers parallel to the code tables by index, e.g. index 3 gives 900 and index 8 gives 10.
	 */
	public static final int[] HE_PAY_COUNT = { 0, 200, 400, 900, 1000, 1500,
			2900, 3000, 10, 0, 0, 0 };
	public static final String DX_PAYCODE_BUYMONEY200 = "5010128";
	public static final String DX_PAYCODE_BUYMONEY400 = "5010129";
	public static final String DX_PAYCODE_BUYMONEY900 = "5010130";
	public static final String DX_PAYCODE_BUYMONEY1500 = "5010131";
	public static final String DX_PAYCODE_BUYMONEY1000 = "0";
	public static final String DX_PAYCODE_BUYMONEY500 = "0";
	public static final String DX_PAYCODE_BUYGIFT1500 = "0";
	public static final String DX_PAYCODE_BUYMONEY2900 = "0";
	public static final String DX_PAYCODE_BUYMONEY3000 = "0";
	public static final String DX_PAYCODE_BUYGIFT1 = "0";
	public static final String DX_PAYCODE_BUYADDMOVE1 = "0";
	/**
	 * DX codes in the same index layout; only indices 1 to 3 and 5 hold real codes, and indices 4
	 * and 6 to 11 hold "0".
	 */
	public static final String[] DX_PAYCODES = new String[] { "",
			DX_PAYCODE_BUYMONEY200, DX_PAYCODE_BUYMONEY400,
			DX_PAYCODE_BUYMONEY900, DX_PAYCODE_BUYMONEY1000,
			DX_PAYCODE_BUYMONEY1500, DX_PAYCODE_BUYMONEY2900,
			DX_PAYCODE_BUYMONEY3000, DX_PAYCODE_BUYGIFT1,
			DX_PAYCODE_BUYADDMOVE1, DX_PAYCODE_BUYMONEY500,DX_PAYCODE_BUYGIFT1500 };
	/**
	 * Strings parallel to the code tables by index, e.g. index 1 gives "2.0" and index 6 gives
	 * "29.0".
	 */
	public static final String[] RMBSTRING = new String[] { "", "2.0", "4.0",
			"9.0", "10.0", "15.0", "29.0", "30.0", "0.1", "0.1", "15.0", "5.0" };
	/***
	 * ZalmeNo.payType 支付运营商 1：MM 2:LT 3:DX 4:HE
	 */
	private final String TAG = "cocos2d-x debug info";
	/**
	 * Static and overwritten by every constructor call, so all instances share the last context
	 * given; the anonymous SDK listeners and Toasts use it.
	 */
	public static ZalmeNo context;
	/**
	 * Shared target for BUY_ORDER, BUY_OK, BUY_FAIL, INIT_FINISH and the 360 login messages;
	 * replaced by each new instance.
	 */
	public static IAPHandler iapHandler;
	/**
	 * Set by mmInit; sendOrder's MM branch calls order on it, so mmInit must run first.
	 */
	public static Purchase purchase;
	/**
	 * Stays false until onInitFinish receives "1010000"; while false, sendOrder's MM branch fails
	 * the purchase at once.
	 */
	boolean initResult;
	/**
	 * Purchase index shared by every table; set by order, possibly re-derived in sendOrder, and
	 * read later by all result callbacks.
	 */
	int curPayIndex;
	/**
	 * A value of 1 sends both order and sendOrder down the 360 path, whatever payType holds.
	 */
	int is360;
	private boolean mIsInOffline = false;
	/**
	 * Filled by the login or switch callback and carried as access_token in the 360 pay intent.
	 */
	protected String mAccessToken = null;
	/**
	 * Filled only when getUserInfo gets valid info; it is sent as qihoo_user_id and app_user_id.
	 */
	protected String useID = null;

	/**
	 * The cast requires the Context to be a ZalmeNo instance, or a ClassCastException is thrown;
	 * both arguments go into static fields.
	 */
	public IAPListener(Context ct, IAPHandler handler) {
		context = (ZalmeNo) ct;
		iapHandler = handler;
		Log.d(TAG, "pay type is == " + ZalmeNo.payType);
	}

	/**
	 * payCode must be between 0 and 11 or the table lookup throws ArrayIndexOutOfBoundsException;
	 * the chosen code string travels as the BUY_ORDER message object.
	 */
	public void order(int payCode, int num,int is360Flag) {
		this.curPayIndex = payCode;
		is360=is360Flag;
		// The 360 path ignores payType, e.g. order(2, 1, 1) posts "360_30".
		if(is360==1)
		{
			Log.d(TAG, "order = "+S360_PAYCODES[payCode]);
			iapHandler.sendMessage(Message.obtain(iapHandler, IAPHandler.BUY_ORDER, S360_PAYCODES[payCode]));
		}else
		{
			Log.d(TAG, "order = context.payType" + context.payType);
			Log.d(TAG, "order = context.payType" + ZalmeNo.payType);
			// Example: with payType 1, order(3, 1, 0) posts MM_PAYCODES[3], "30000832893805".
			if (ZalmeNo.payType==1) {
				Log.d(TAG, "order = "+MM_PAYCODES[payCode]);
				iapHandler.sendMessage(Message.obtain(iapHandler, IAPHandler.BUY_ORDER, MM_PAYCODES[payCode]));
			} else if (ZalmeNo.payType==4) {
				Log.d(TAG, "order = "+HE_PAYCODES[payCode]);
				iapHandler.sendMessage(Message.obtain(iapHandler, IAPHandler.BUY_ORDER, HE_PAYCODES[payCode]));
			}else if (ZalmeNo.payType==2) {
				Log.d(TAG, "order = "+LT_PAYCODES[payCode]);
				iapHandler.sendMessage(Message.obtain(iapHandler, IAPHandler.BUY_ORDER, LT_PAYCODES[payCode]));
			}else if (ZalmeNo.payType==3) {
				Log.d(TAG, "order = "+DX_PAYCODES[payCode]);
				iapHandler.sendMessage(Message.obtain(iapHandler, IAPHandler.BUY_ORDER, DX_PAYCODES[payCode]));
			}else {
				GameJni.OderFinish(curPayIndex, 0);
			}
		}
	}

	/**
	 * Depends on is360 and curPayIndex from the latest order call; payCode is used only by the MM
	 * index check and the DX request.
	 */
	public void sendOrder(String payCode) {
		if(is360==1)
		{
			S360Send();
		}else
		{
				Log.d(TAG, "sendOrder   context.payType = " + ZalmeNo.payType );
				if (ZalmeNo.payType==1) {
					// Re-derives the index only when the incoming code differs from the stored
					// slot; with curPayIndex 4 and payCode "0" the slot already matches, so the
					// index stays 4 and is not moved to 11.
					if (!MM_PAYCODES[curPayIndex].equals(payCode))
						curPayIndex = getMMPayCodeIndex(payCode);
					// The Purchase SDK reports back through GamePay.mListener, not through this
					// instance.
					if (initResult) {
						try {
							purchase.order(context, MM_PAYCODES[curPayIndex], GamePay.mListener);
						} catch (Exception e1) {
							e1.printStackTrace();			
						}
					} else {
						iapHandler.sendMessage(Message.obtain(iapHandler, IAPHandler.BUY_FAIL, ""));
						GameJni.OderFinish(curPayIndex, 0);
					}
				} else if (ZalmeNo.payType==4) {
					Log.d(TAG, "sendOrder   context.payType = " + ZalmeNo.payType + "  HE_PAYCODES[curPayIndex]=="+ HE_PAYCODES[curPayIndex] + " curPayIndex== " + curPayIndex);
				}else if (ZalmeNo.payType==2) {
					Log.d(TAG, "sendOrder   lt = " );
					// LT payment starts only after Utils reports it is initialised; otherwise the
					// game gets failure without any handler message.
					if (Utils.getInstances().isInit()) {
						Log.d(TAG, "sendOrder   lt = init ok" );
						Log.d(TAG, "Utils.getInstances init ok  LT_PAYCODES[curPayIndex]=="+ LT_PAYCODES[curPayIndex] + " curPayIndex== " + curPayIndex);
						UnicomSend();
					} else {
						Log.d(TAG, "Utils.getInstances init Error");
						
						GameJni.OderFinish(curPayIndex, 0);
					}
				}else if (ZalmeNo.payType==3) {
					// DX uses the code string passed in, not DX_PAYCODES[curPayIndex].
					DXSend(payCode);
				}else {
					GameJni.OderFinish(curPayIndex, 0);
				}
		}
	}

	/**
	 * Linear scan in which a later match overwrites an earlier one, so duplicates resolve to the
	 * highest index; a code not in the table returns 0, the empty slot.
	 */
	public static int getMMPayCodeIndex(String payCode) {
		int payIndex = 0;
		for (int i = 0; i < MM_PAYCODES.length; i++) {
			if (MM_PAYCODES[i].equals(payCode)) {
				payIndex = i;
			}
		}
		return payIndex;
	}

	/**
	 * The two calls sit in separate try blocks so init is still attempted if setAppInfo throws;
	 * failures are only printed.
	 */
	public void mmInit() {
		Log.d(TAG, "MM Init ");
		purchase = Purchase.getInstance();
		try {
			purchase.setAppInfo(APPID, APPKEY);
		} catch (Exception e1) {
			e1.printStackTrace();
		}
		try {
			purchase.init(context, GamePay.mListener);
		} catch (Exception e) {
			e.printStackTrace();
		}
		Log.d(TAG, "MM ok ");
	}

	/**
	 * The INIT_FINISH message text always starts with the success prefix followed by the SDK
	 * reason, whatever the code was.
	 */
	@Override
	public void onInitFinish(String code) {
		Log.d(TAG, "MM Init finish, status code = " + code);
		Message message = iapHandler.obtainMessage(IAPHandler.INIT_FINISH);
		String result = "初始化成功" + Purchase.getReason(code);
		Log.d(TAG, "MM Init finish, status code2 = " + result);
		message.obj = result;
		message.sendToTarget();
		// Reset first so a repeated init callback with a non-matching code clears an earlier
		// success.
		initResult = false;
		if(code.equals("1010000")) {
			initResult = true;
		}
		// payType 1 keeps the MM path active; -1 makes order report failure immediately for every
		// non-360 purchase.
		if (initResult) {
			context.payType=1;
		} else {
			context.payType=-1;
			
		}
	}
	/**
	 * The SDK result is reported both to the handler (BUY_OK or BUY_FAIL) and to the game, using
	 * curPayIndex rather than the returned paycode.
	 */
	@Override
	public void onBillingFinish(String code, HashMap arg1) {
		Log.d(TAG, "billing finish, status code = " + code);
		String reason = "订购结果：订购成功";
		iapHandler.obtainMessage(IAPHandler.BILL_FINISH);
		String paycode = null;
		// Three result codes count as success; any other code counts as failure.
		if ((code.compareTo("1030000") == 0) || (code.compareTo("1020000") == 0)|| (code.compareTo("1090003") == 0)) {
			// With a null map, paycode stays null and BUY_OK is sent with a null object; the
			// reason text only ever reaches stdout.
			if (arg1 != null) {
				String LeftDay = (String) arg1.get("LeftDay");
				if ((LeftDay != null) && (LeftDay.trim().length() != 0)) {
					reason = reason + ",剩余时间 ： " + LeftDay;
				}

				String OrderID = (String) arg1.get("OrderId");
				if ((OrderID != null) && (OrderID.trim().length() != 0)) {
					reason = reason + ",OrderID ： " + OrderID;
				}

				paycode = (String) arg1.get("Paycode");
				if ((paycode != null) && (paycode.trim().length() != 0)) {
					reason = reason + ",Paycode:" + paycode;
				}

				String TradeID = (String) arg1.get("TradeID");
				if ((TradeID != null) && (TradeID.trim().length() != 0)) {
					reason = reason + ",tradeID:" + TradeID;
				}

				String OrderType = (String) arg1.get("OrderType");
				if ((OrderType != null) && (OrderType.trim().length() != 0)) {
					reason = reason + ",ORDERTYPE:" + OrderType;
				}
			}
			iapHandler.sendMessage(Message.obtain(iapHandler,IAPHandler.BUY_OK, paycode));
			GameJni.OderFinish(curPayIndex, 1);
		} else {
			// On failure paycode is still null because it is assigned only in the success branch.
			Log.d(TAG, "paycode" + paycode);
			reason = "订购结果：" + Purchase.getReason(code);
			iapHandler.sendMessage(Message.obtain(iapHandler, IAPHandler.BUY_FAIL, paycode));
			GameJni.OderFinish(curPayIndex, 0);
		}
		System.out.println("onBillingFinish" + reason);
	}

	/**
	 * The remaining OnPurchaseListener callbacks are required by the interface and take no action
	 * here.
	 */
	@Override
	public void onAfterApply() {
	}

	@Override
	public void onAfterDownload() {
	}

	@Override
	public void onBeforeApply() {
	}

	@Override
	public void onBeforeDownload() {
	}

	@Override
	public void onQueryFinish(String code, HashMap arg1) {

	}

	@Override
	public void onUnsubscribeFinish(String code) {

	}

	// HE支付接入，start
	public static int getHEPayCodeIndex(String payCode) {
		// Same last-match scan as getMMPayCodeIndex; "0" maps to 11 and an unknown code to 0.
		int payIndex = 0;
		for (int i = 0; i < HE_PAYCODES.length; i++) {
			if (HE_PAYCODES[i].equals(payCode)) {
				payIndex = i;
			}
		}
		return payIndex;
	}

	public void initHeSDK() {
	}

	// HE支付接入，end

	// 联通支付接入，start
	public static final String LT_PAYCODE_BUYMONEY200 = "003";
	public static final String LT_PAYCODE_BUYMONEY400 = "004";
	public static final String LT_PAYCODE_BUYMONEY900 = "005";
	public static final String LT_PAYCODE_BUYMONEY1500 = "006";
	public static final String LT_PAYCODE_BUYMONEY2900 = "007";
	public static final String LT_PAYCODE_BUYMONEY1000 = "0";
	public static final String LT_PAYCODE_BUYMONEY3000 = "0";
	public static final String LT_PAYCODE_BUYMONEY500 = "0";
	public static final String LT_PAYCODE_BUYGIFT1500 = "0";
	public static final String LT_PAYCODE_BUYGIFT1 = "001";
	public static final String LT_PAYCODE_BUYADDMOVE1 = "002";

	/**
	 * LT codes in the shared index layout; indices 4, 7, 10 and 11 hold "0", and indices 8 and 9
	 * hold "001" and "002".
	 */
	public static final String[] LT_PAYCODES = new String[] { "",
			LT_PAYCODE_BUYMONEY200, LT_PAYCODE_BUYMONEY400,
			LT_PAYCODE_BUYMONEY900, LT_PAYCODE_BUYMONEY1000,
			LT_PAYCODE_BUYMONEY1500, LT_PAYCODE_BUYMONEY2900,
			LT_PAYCODE_BUYMONEY3000, LT_PAYCODE_BUYGIFT1,
			LT_PAYCODE_BUYADDMOVE1, LT_PAYCODE_BUYMONEY500,LT_PAYCODE_BUYGIFT1500 };

	/**
	 * Last-match scan; unknown codes give 0.
	 */
	public static int getLTPayCodeIndex(String payCode) {
		int payIndex = 0;
		for (int i = 0; i < LT_PAYCODES.length; i++) {
			if (LT_PAYCODES[i].equals(payCode)) {
				payIndex = i;
			}
		}
		return payIndex;
	}

	public void initUnicomSDK() {
	}

	/**
	 * The same curPayIndex picks the request code and is read again inside the callback, so the
	 * reported index is whatever the field holds when the result arrives.
	 */
	public void UnicomSend() {
		Utils.getInstances().pay(context, LT_PAYCODES[curPayIndex],
				new Utils.UnipayPayResultListener() {

					@Override
					public void PayResult(String paycode, int flag, int flag2,
							String error) {
						// The game is told first and the handler second; flag 1 reports success,
						// while flags 2 and 3 both report failure with BUY_FAIL.
						switch (flag) {
						case 1:
							Log.d(TAG, "pay ok--flag2 = " + flag2);
							GameJni.OderFinish(curPayIndex, 1);
							iapHandler.sendMessage(Message.obtain(iapHandler,
									IAPHandler.BUY_OK, LT_PAYCODES[curPayIndex]));
							break;
						case 2:
							Log.d(TAG, "pay fail--flag2 = " + flag2);
							GameJni.OderFinish(curPayIndex, 0);
							iapHandler.sendMessage(Message.obtain(iapHandler,
									IAPHandler.BUY_FAIL, LT_PAYCODES[curPayIndex]));

							break;
						case 3:
							Log.d(TAG, "pay canel--flag2 = " + flag2);
							GameJni.OderFinish(curPayIndex, 0);
							iapHandler.sendMessage(Message.obtain(iapHandler,
									IAPHandler.BUY_FAIL, LT_PAYCODES[curPayIndex]));
							break;
						// Any other flag value reports nothing to the game or the handler.
						default:
							break;
						}
					}
				});

	}

	// 联通支付接入，end

	// 电信支付接入，start
	public static int getDXPayCodeIndex(String payCode) {
		// Last-match scan; since indices 4 and 6 to 11 hold "0", a lookup of "0" returns 11.
		int payIndex = 0;
		for (int i = 0; i < DX_PAYCODES.length; i++) {
			if (DX_PAYCODES[i].equals(payCode)) {
				payIndex = i;
			}
		}
		return payIndex;
	}

	/**
	 * Must run before DXSend so EgamePay.pay has an initialised SDK.
	 */
	public void DXInit() {
		Log.d(TAG, "init egame ..");
		EgamePay.init(context);
		Log.d(TAG, "init egame ok..");
	}

	/**
	 * The pay request carries one parameter, toolsAlias, set to the caller's code.
	 */
	public void DXSend(String payCode) {
		Log.d("TAG", "DX  payCode in DXSend"+"  == "+payCode);
		HashMap<String, String> payParams = new HashMap<String, String>();
		// 计费点的编号
		payParams.put("toolsAlias", payCode);
		// DX outcomes reach the game only through OderFinish, with no IAPHandler message, unlike
		// the MM and LT paths.
		EgamePayListener pListener = new EgamePayListener() {

			// 支付成功回调，params为支付成功的计费工具信息
			@Override
			public void paySuccess(Map params) {
				Log.d(TAG, "Success DX_payCode1"  + DX_PAYCODES[curPayIndex] );
				GameJni.OderFinish(curPayIndex, 1);
			}

			// 支付失败回调，params为支付失败的计费工具信息
			@Override
			public void payFailed(Map params, int errorInt) {
				Log.d(TAG, "Failed DX_payCode2 == "  + DX_PAYCODES[curPayIndex] );
				Log.d(TAG, "FaildCode == "  +errorInt);
				GameJni.OderFinish(curPayIndex, 0);
			}

			// 支付取消回调，params为订单取消的计费工具信息
			@Override
			public void payCancel(Map params) {
				Log.d(TAG, "Cancel DX_payCode3 ==  " + DX_PAYCODES[curPayIndex]);
				GameJni.OderFinish(curPayIndex, 0);
			}

		}; // 创建EgamePayListener对象

		EgamePay.pay(context, payParams, pListener);
	}

	/*360功能*/
	
	public void login360()
	{
		// Posts LOGIN360 with a label string to the shared handler instead of starting the login
		// flow directly.
		iapHandler.sendMessage(Message.obtain(iapHandler, IAPHandler.LOGIN360, "登录360"));
	}

	public void change360()
	{
		iapHandler.sendMessage(Message.obtain(iapHandler, IAPHandler.CHANGE360,
				"切换360"));
	}
	
	/**
	 * Handles the login result from doSdkLogin; a cancel resets the stored token to "0" and
	 * reports login failure, while a token triggers the user-info lookup.
	 */
	private IDispatcherCallback mLoginCallback = new IDispatcherCallback() {
        
        @Override
        public void onFinished(String data) {
        	Log.d(TAG,"1-----------------");		
        	// A cancel is saved as token "0" and login state 0 so the persisted token matches the
        	// failed login.
        	if(isCancelLogin(data))
        	{
        		ZalmeNo.CurAccessToken="0";
        		ZalmeNo.save360Token();
        		ZalmeNo.login360State=0;
        		GameJni.login360Over(0);
        	}else
        	{
        		mAccessToken = parseAccessTokenFromLoginResult(data);
        		Log.d(TAG,"listener-----mAccessToken=="+mAccessToken);
        		// An empty or missing token only logs, so the game receives no login360Over call
        		// on this path.
        		if(!TextUtils.isEmpty(mAccessToken))
        		{
            		ZalmeNo.CurAccessToken=mAccessToken;
            		ZalmeNo.save360Token();
        			getUserInfo();

        		
        		}else
        		{
        			Log.d(TAG,"listener--error---mAccessToken==get access_token failed!");		
        		}
        	}

        }
    };
	/**
	 * Same handling as mLoginCallback, for results from doSdkSwitchAccount; a new token replaces
	 * the old one and user info is fetched again.
	 */
	private IDispatcherCallback mAccountSwitchCallback = new IDispatcherCallback() {       
        @Override
        public void onFinished(String data) {
        	if(isCancelLogin(data))
        	{
        		ZalmeNo.CurAccessToken="0";
        		ZalmeNo.save360Token();
        		ZalmeNo.login360State=0;
        		GameJni.login360Over(0);
        	}else
        	{
        		Log.d(TAG,"mAccountSwitchCallback, data is "+ data);
        		mAccessToken = parseAccessTokenFromLoginResult(data);
        		Log.d(TAG,"listener-----mAccessToken=="+mAccessToken);
        		if(!TextUtils.isEmpty(mAccessToken))
        		{
            		ZalmeNo.CurAccessToken=mAccessToken;
            		ZalmeNo.save360Token();
        			getUserInfo();

        		
        		}else
        		{
        			Log.d(TAG,"listener--error---mAccessToken==get access_token failed!");		
        		}
        	}

        }
    };

	/**
	 * Login goes through Matrix.execute, while account switching uses Matrix.invokeActivity; both
	 * deliver JSON to their callback.
	 */
	public void doSdkLogin() {
		Log.d(TAG, "Listener登陆接口 LOgin...");		
		Intent intent = getLoginIntent();
        Log.d(TAG,"aaaaaaaaaaaaaaaaaaa");		
		Log.d(TAG,"bbbbbbbbbbbbbbbbbbbb-");		
		Matrix.execute(context, intent, mLoginCallback);	
		Log.d(TAG,"cccccccccccccccccccc-");		
	}
	
	public void doSdkSwitchAccount() {
		Intent intent = getSwitchAccountIntent();
		Matrix.invokeActivity(context, intent, mAccountSwitchCallback);
	}
	
	/**
	 * Both intents target ContainerActivity and differ mainly in function_code, 257 here and 258
	 * for the switch.
	 */
	private Intent getLoginIntent() {
		Log.d(TAG,"1............");		
		Intent intent = new Intent(context, ContainerActivity.class);
		Log.d(TAG,"2............");		
        intent.putExtra("function_code", 257);
        Log.d(TAG,"3............");		
        intent.putExtra("screen_orientation",false);
        intent.putExtra("login_show_close_icon", true);
        Log.d(TAG,"4............");		
        return intent;
	}
	
	/**
	 * optInt returns -1 when errno is absent, so data without errno, such as {"data":{}}, counts
	 * as a cancel just like {"errno":-1}; {"errno":0} or unparseable text returns false.
	 */
	private boolean isCancelLogin(String data){
		try {
			JSONObject json = new JSONObject(data);
			int errno = json.optInt("errno", -1);
			if(-1 == errno){
				Log.d(TAG,"2-----------------");				
				return true;
			}
		} catch (Exception e) {

		}
		return false;
	}
	
	private Intent getSwitchAccountIntent() {
		Intent intent = new Intent(context, ContainerActivity.class);
        intent.putExtra("screen_orientation", false);
        intent.putExtra("function_code", 258);
        intent.putExtra("login_show_close_icon", true);
        return intent;
	}
	
	/**
	 * Expects the shape {"data":{"access_token":"..."}}; invalid JSON or either missing key is
	 * printed and yields null.
	 */
	private String parseAccessTokenFromLoginResult(String data) {		
		try {
			JSONObject json = new JSONObject(data);
			json = json.getJSONObject("data");
			return json.getString("access_token");		
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}
	
	/**
	 * Resets both static validity flags to true before the request, so a fresh login re-enables
	 * 360 payment.
	 */
	public void getUserInfo(){
		isAccessTokenValid = true;
		isQTValid = true;
		QihooUserInfoTask mUserInfoTask = QihooUserInfoTask.newInstance();
		mUserInfoTask.doRequest(context, mAccessToken,
				Matrix.getAppKey(context), new QihooUserInfoListener() {
					@Override
					public void onGotUserInfo(QihooUserInfo info) {
						// Valid info sets useidState and login360State to 2 and reports success;
						// null or invalid info sets both to 1 and reports failure.
						if (info != null && info.isValid()) {
							useID = info.getId();
							ZalmeNo.useidState=2;
		        			ZalmeNo.login360State=2;
		        			GameJni.login360Over(1);
							Log.d(TAG,"listener-----useID=="+useID);		
						} else {
							ZalmeNo.useidState=1;
		        			ZalmeNo.login360State=1;
		        			GameJni.login360Over(0);
						}
					}
				});
	}

    //-----------360支付start-----------
    protected static boolean isAccessTokenValid = true;
    /**
     * Together with isAccessTokenValid, these static flags gate doSdkPay; the pay callback clears
     * them on specific error codes, and getUserInfo or a plain pay failure sets them back to true.
     */
    protected static boolean isQTValid=true;
    
	public static final String S360_PAYCODE_BUYMONEY500 = "360_5";
	public static final String S360_PAYCODE_BUYMONEY1000 = "360_10";
	public static final String S360_PAYCODE_BUYMONEY1500 = "360_15";
	public static final String S360_PAYCODE_BUYMONEY6000 = "360_60";
	public static final String S360_PAYCODE_BUYMONEY10000 = "360_100";
	public static final String S360_PAYCODE_BUYMONEY30001 = "360_301";
	public static final String S360_PAYCODE_BUYMONEY3000 = "360_30";
	public static final String S360_PAYCODE_BUYMONEY2900 = "360_29";
	public static final String S360_PAYCODE_BUYGIFT1 = "360_g1";
	public static final String S360_PAYCODE_BUYADDMOVE1 = "360_a1";
	public static final String S360_PAYCODE_BUYGIFT1500 = "360_g15";
	/**
	 * 360 tables indexed in parallel, e.g. index 2 gives code "360_30", amount "3000", rate "10"
	 * and name "30元金币".
	 */
	public static final String[] S360_PAYCODES = new String[] { "",
		S360_PAYCODE_BUYMONEY1000, S360_PAYCODE_BUYMONEY3000,
		S360_PAYCODE_BUYMONEY6000, S360_PAYCODE_BUYMONEY1500,
		S360_PAYCODE_BUYMONEY10000, S360_PAYCODE_BUYMONEY2900,
		S360_PAYCODE_BUYMONEY30001,S360_PAYCODE_BUYGIFT1,S360_PAYCODE_BUYADDMOVE1,
		S360_PAYCODE_BUYGIFT1500,S360_PAYCODE_BUYMONEY500};
	public static final String[] S360_RMBMONEYAmount = new String[] { "0",
		"1000", "3000", "6000", "1500", "10000", "2900","3001","1","1","1500","500"};
	public static final String[] S360_ExchangeRate = new String[] { "0",
		"10", "10", "10", "10", "10", "10","10","1","1","10","10"};
	public static final String[] S360_ProductName = new String[] { "0",
		"10元金币", "30元金币", "60元金币", "15元金币", "100元金币", "29元金币","30元金币","1分礼包","1分五步","15元礼包","5元金币"};
	
	/**
	 * 360 codes are unique, so this returns the exact index, or 0 when no code matches.
	 */
	public static int get360CodeIndex(String payCode) {
		int payIndex = 0;
		for (int i = 0; i < S360_PAYCODES.length; i++) {
			if (S360_PAYCODES[i].equals(payCode)) {
				payIndex = i;
			}
		}
		return payIndex;
	}

	/**
	 * The pay intent is built with landscape false, using the code at curPayIndex.
	 */
	public void S360Send() {
		doSdkPay(false, true, S360_PAYCODES[curPayIndex]);
	}
	
	
	/**
	 * While either flag is false, the game is told the purchase failed and no pay activity is
	 * opened.
	 */
	protected void doSdkPay(boolean isLandScape, boolean isFixed, String id) {
		if(!isAccessTokenValid){
		    GameJni.OderFinish(curPayIndex, 0);
		}
		else if(!isQTValid){
		    GameJni.OderFinish(curPayIndex, 0);
		}else{
	    	Intent intent = getPayIntent(isLandScape, isFixed, id);
	        intent.putExtra("function_code", 1025); 
	        intent.putExtra("ui_background_pictrue", "");
			Matrix.invokeActivity(context, intent, mPayCallback);
		}

	}

    
    /**
     * Parses the pay activity's JSON and turns it into an OderFinish result, updating the validity
     * flags that gate the next doSdkPay.
     */
    protected IDispatcherCallback mPayCallback = new IDispatcherCallback() {

        @Override
        public void onFinished(String data){
        	Log.d(TAG,"mPayCallback, data is "+ data);
            // Empty data returns before any result is reported.
            if(TextUtils.isEmpty(data)){
                return;
            }
            try {
                JSONObject jsonRes = new JSONObject(data);
                // errno 非 0 时按登录失效处理；error_code 为 0 表示支付成功
                int errno = jsonRes.optInt("errno");
                if(0 == errno){
                	int errorCode = jsonRes.optInt("error_code");
                    switch(errorCode){
                    case 0:
                    	GameJni.OderFinish(curPayIndex, 1);
                        break;
                    // These ordinary failures restore both flags to true, so the next purchase is
                    // allowed.
                    case -1:
                    case 1:
                    case 2:
                    	isAccessTokenValid = true;
                    	isQTValid=true;
                		GameJni.OderFinish(curPayIndex, 0);
                        Toast.makeText(context, "支付失败", Toast.LENGTH_SHORT).show();
                        break;
                    //登录状态已失效
                    case 4010201:
                    	isAccessTokenValid = false;
                		GameJni.OderFinish(curPayIndex, 0);
                        Toast.makeText(context, "登录状态已失效", Toast.LENGTH_SHORT).show();
                        break;
                    // Clears isQTValid, so doSdkPay fails at once until a new login runs
                    // getUserInfo or a later pay ends in case -1, 1 or 2.
                    case 4009911:
                    	isQTValid = false;
                		GameJni.OderFinish(curPayIndex, 0);
                        Toast.makeText(context, "登录状态已失效", Toast.LENGTH_SHORT).show();
                        break;
                    // Any other error_code reports failure but leaves both flags unchanged.
                    default:
                		GameJni.OderFinish(curPayIndex, 0);
                        Toast.makeText(context, "登录状态已失效", Toast.LENGTH_SHORT).show();
                    }
                }else
                {
                	GameJni.OderFinish(curPayIndex, 0);
                    Toast.makeText(context, "登录状态已失效", Toast.LENGTH_SHORT).show();
                }
            	
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

		
    };
	
	/**
	 * The amount, product name and product id all come from curPayIndex in the parallel 360
	 * tables, so that index must match the code being paid.
	 */
	protected Intent getPayIntent(boolean isLandScape, boolean isFixed,
			String goodId) {
		Bundle bundle = new Bundle();
		bundle.putBoolean("screen_orientation", isLandScape);
		bundle.putString("ui_background_pictrue", "");
		bundle.putString("access_token", mAccessToken);
		bundle.putString("qihoo_user_id", useID);
		bundle.putString("amount",S360_RMBMONEYAmount[curPayIndex]);
		Log.d(TAG,"360====S360_RMBMONEYAmount[curPayIndex]="+S360_RMBMONEYAmount[curPayIndex]);		
		bundle.putString("product_name",S360_ProductName[curPayIndex]);
		Log.d(TAG,"360====S360_ProductName[curPayIndex]="+S360_ProductName[curPayIndex]);			
		bundle.putString("product_id",S360_PAYCODES[curPayIndex]);
		bundle.putString("notify_uri","http://pay.game.example:30006/single/pay.jsp");		
		bundle.putString("app_name","果冻消消乐");		
		// The user name is formed by appending "360" to useID, so it depends on getUserInfo having
		// succeeded first.
		bundle.putString("app_user_name",useID+"360");		
		bundle.putString("app_user_id",useID);		


		Intent intent = new Intent(context, ContainerActivity.class);
		intent.putExtras(bundle);
		return intent;
	}
	//-----------360支付end-----------
	
}

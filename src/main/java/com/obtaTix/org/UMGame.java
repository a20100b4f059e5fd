/*
 * Static wrappers log each analytics call and forward it to the Umeng MobclickAgent and
 * UMGameAgent libraries. Native code uses them to report events, level progress, payments,
 * purchases and item use, and to read online config values. setContext must run before
 * clickAgentOnEvent and getConfigParams, the only calls that pass the stored activity.
 */
package com.obtaTix.org;

import android.util.Log;

import com.ZalmeNo.org.ZalmeNo;
import com.umeng.analytics.MobclickAgent;
import com.umeng.analytics.game.UMGameAgent;

public class UMGame {
	private static ZalmeNo context;

	public static void setContext(ZalmeNo _context) {
		context = _context;
	}

	public static void clickAgentOnEvent(String event_id, String label) {
		Log.d(GameConst.TAG, "event_id=" + event_id
				+ ", label=" + label);
		MobclickAgent.onEvent(context, event_id, label);
	}
	public static void clickAgentStartLevel(String _level) {
		Log.d("UMGameAgent.startLevel",",level=" + _level);
		UMGameAgent.startLevel(_level);
		
	}

	public static void clickAgentFailLevel(String _level) {
		Log.d("UMGameAgent.failLevel",",level=" + _level);
		UMGameAgent.failLevel(_level);
		
	}

	public static void clickAgentFinishLevel(String _level) {
		Log.d("UMGameAgent.finishLevel",",level=" + _level);
		UMGameAgent.finishLevel(_level);
		
	}

	public static void clickAgentGamePay(double money,double coin, int source) {
		Log.d("UMGameAgent.GamePay="+money,",coin==" + coin +",source=="+source);
		UMGameAgent.pay(money, coin, source);
		
	}
	public static void clickAgentGamePay2(double money,int item,int number,double price, int source) {
		Log.d("UMGameAgent.GamePay="+money,",item==" + item +",number=="+number+",source=="+source);
		// The numeric item id is sent as its decimal string, e.g. item 7 becomes "7".
		UMGameAgent.pay(money, ""+item, number, price, source);
		
	}

	public static void clickAgentGameBuy(String itemname, int number,double price) {
		Log.d("UMGameAgent.GameBuy="+itemname,",bnum==" + number+",price=="+price);
		UMGameAgent.buy(itemname, number, price);
	}
	
	/**
	 * Reuses the GameBuy log tag, so use events appear under that tag in the log.
	 */
	public static void clickAgentGameUse(String itemname, int number,double price) {
		Log.d("UMGameAgent.GameBuy="+itemname,",bnum==" + number+",price=="+price);
		UMGameAgent.use(itemname, number, price);
	}
	
	public static String getConfigParams(String key){
		return MobclickAgent.getConfigParams(context, key);
	}

}

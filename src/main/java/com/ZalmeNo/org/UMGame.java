/*
 * Static wrappers that log each analytics call and forward it to the Umeng agents: custom events,
 * level start, fail and finish, payments, and item buys and uses. Custom events also go to
 * MobileAgent. setContext must run before clickAgentOnEvent or getConfigParams, because those two
 * pass the shared static context to the agents. The level, pay, buy and use methods do not touch
 * it.
 */
package com.ZalmeNo.org;

import android.util.Log;

import com.chinaMobile.MobileAgent;
import com.umeng.analytics.MobclickAgent;
import com.umeng.analytics.game.UMGameAgent;

public class UMGame {
	
	/**
	 * Shared by every static method here and null until setContext is called.
	 */
	private static ZalmeNo context;
	
	public static void setContext(ZalmeNo _context){
		context = _context;
	}
	/**
	 * Sends the same event id and label to both agents, so each event is counted once in each
	 * service.
	 */
	public static void clickAgentOnEvent(String event_id,String label){
		Log.d("cocos2d-x debug info1", "event_id="+event_id+", label="+label);
		MobclickAgent.onEvent(context, event_id, label);
		MobileAgent.onEvent(context, event_id, label);
	}
	
	public static void clickAgentStartLevel(String _level){
		Log.d("UMGameAgent.startLevel",",level="+_level);
		UMGameAgent.startLevel(_level);
	}
	
	public static void clickAgentFailLevel(String _level){
		Log.d("UMGameAgent.failLevel",",level="+_level);
		UMGameAgent.failLevel(_level);
	}
	
	public static void clickAgentFinishLevel(String _level){
		Log.d("UMGameAgent.finishLevel",",level="+_level);
		UMGameAgent.finishLevel(_level);
	}
	
	
	public static void clickAgentGamePay(double money,double coin,int source){
		Log.d("UMGameAgent.GamePay="+money,",coin=="+coin+",source=="+source);
		UMGameAgent.pay(money,coin,source);
	}
	/** 
      *  Records a payment for a number of items, the item id being passed as a string
     */
	public static void clickAgentGamePay2(double money,int item,int number,double price,int source){
		Log.d("UMGameAgent.GamePay="+money,",item=="+item+",number=="+number+",source=="+source);
		// The int item id is turned into a string by concatenation, so item 7 is reported as "7".
		UMGameAgent.pay(money,""+item,number,price,source);
	}
	
	public static void clickAgentGameBuy(String itemname,int number,double price){
		Log.d("UMGameAgent.GameBuy="+itemname,",bnum=="+number+",price=="+price);
		UMGameAgent.buy(itemname,number,price);
	}
	
	public static void clickAgentGameUse(String itemname,int number,double price){
		Log.d("UMGameAgent.GameBuy="+itemname,",bnum=="+number+",price=="+price);
		UMGameAgent.use(itemname, number, price);
	}
	
	public static String getConfigParams(String key){
		
		// Asks the Umeng agent for the online config value stored under key, using the shared
		// context.
		return MobclickAgent.getConfigParams(context, key);
		
	}
	
	

}

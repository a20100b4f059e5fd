/*
 * Shared constants plus two mutable static settings, channel and analytics app key, which start
 * empty and are read back through the getters.
 */
package com.obtaTix.org;

public class GameConst {

	public static final String CHANNEL_MMSMS = "MMSMS";

	public static String CUR_CHANNEL = "";
	public static String UM_APPKEY = "";

	public static final String TAG = "cocos2d-x debug info";

	public static String getCurChannel() {
		return CUR_CHANNEL;
	}
	
	public static String getUM_Appkey() {
		return UM_APPKEY;
	}
}

/*
 * Holds the log tag and channel names; CUR_CHANNEL is a public mutable static read through
 * getCurChannel.
 */
package com.selreDex.org;

public class GameConst {
public final static String TAG = "cocos2d-x debug info";
public final static String CHANNEL_MMSMS = "MMSMS";
public static String CUR_CHANNEL = "";

public static String getCurChannel(){
	return CUR_CHANNEL;
}
}

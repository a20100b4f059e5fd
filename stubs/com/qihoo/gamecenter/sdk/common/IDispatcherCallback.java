/*
 * Stand-in for the 360 game center SDK (sign-in and pay), which is not rebuilt: the callback that
 * hears its JSON answer.
 */
package com.qihoo.gamecenter.sdk.common;

public interface IDispatcherCallback {
	void onFinished(String data);
}

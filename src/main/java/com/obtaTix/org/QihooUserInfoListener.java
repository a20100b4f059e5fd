/*
 * A callback that receives a QihooUserInfo result through onGotUserInfo.
 */
package com.obtaTix.org;

public interface QihooUserInfoListener {
		void onGotUserInfo(QihooUserInfo qihooUserInfo);
}

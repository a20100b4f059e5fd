package com.ZalmeNo.org;

import static org.robolectric.Shadows.shadowOf;

import android.telephony.TelephonyManager;

import com.obtaTix.org.GameConst;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

/**
 * The start: runs the app in Robolectric as Android would, MainApplication and then ZalmeNo through
 * create, start and resume, on a phone with a China Mobile SIM, and prints what the app logged and
 * read. Not part of the test suite: mvn -q test -Dtest=StartApp
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

	/**
	 * There are no assertions, so this passes whenever the launch does not throw. Its output is
	 * meant to be read by hand.
	 */
	@Test
	public void start() {
		TelephonyManager tm = RuntimeEnvironment.getApplication().getSystemService(TelephonyManager.class);
		// All three values must be set before setup, because onCreate reads them only once.
		shadowOf(tm).setSimOperator("46000");
		shadowOf(tm).setDeviceId("860000000000001");
		shadowOf(tm).setLine1Number("13800000000");

		Robolectric.buildActivity(ZalmeNo.class).setup();

		// Only the lines Robolectric recorded during this test appear here.
		for (ShadowLog.LogItem item : ShadowLog.getLogs())
			System.out.println(item.tag + ": " + item.msg);
		System.out.println("application " + RuntimeEnvironment.getApplication().getClass().getName());
		System.out.println("carrier " + tm.getSimOperator() + ", pay type " + ZalmeNo.payType);
		System.out.println("version " + ZalmeNo.VersionCode + " " + ZalmeNo.VersionName
				+ ", device " + ZalmeNo.DeviceID + ", phone " + ZalmeNo.phoneNum + " " + ZalmeNo.phoneMode);
		System.out.println("channel " + GameConst.getCurChannel() + ", encode " + ZalmeNo.Encode
				+ ", pack date " + ZalmeNo.packDate + ", net open " + ZalmeNo.netOpen);
	}
}

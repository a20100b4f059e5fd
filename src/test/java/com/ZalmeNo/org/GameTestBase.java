package com.ZalmeNo.org;

import static org.robolectric.Shadows.shadowOf;

import android.telephony.TelephonyManager;

import cn.egame.terminal.paysdk.EgamePay;

import com.qihoo.gamecenter.sdk.matrix.Matrix;
import com.unicom.dcLoader.Utils;

import java.util.function.BooleanSupplier;

import mm.purchasesdk.Purchase;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

/**
 * Starts the game as Android does, on a phone with the given SIM, with every stand-in unpaid and
 * signed out.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowGameJni.class)
public abstract class GameTestBase {

	/**
	 * The pay and sign-in classes keep static state across tests, so every test starts unpaid,
	 * signed out and with no recorded calls.
	 */
	@Before
	public void resetStandIns() {
		ShadowGameJni.calls.clear();
		Purchase.setPaidForTest(false);
		Utils.setPaidForTest(false);
		EgamePay.setPaidForTest(false);
		Matrix.setAccessTokenForTest(null);
		Matrix.setPaidForTest(false);
	}

	protected static TelephonyManager phone() {
		return RuntimeEnvironment.getApplication().getSystemService(TelephonyManager.class);
	}

	protected static ZalmeNo launch(String simOperator) {
		// The SIM must be set before setup, because onCreate reads it only once.
		shadowOf(phone()).setSimOperator(simOperator);
		return Robolectric.buildActivity(ZalmeNo.class).setup().get();
	}

	protected static void idle() {
		ShadowLooper.idleMainLooper();
	}

	/** Runs the UI thread until another thread's work is done, for five seconds at most. */
	protected static void idleUntil(BooleanSupplier done) throws InterruptedException {
		// 500 rounds of 10 ms make the five-second limit. A timeout returns quietly and leaves the
		// failure to the test's own assertions.
		for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
			Thread.sleep(10);
			idle();
		}
	}

	/** Runs the UI thread until the game hears a call from another thread. */
	protected static void idleUntilCalled() throws InterruptedException {
		idleUntil(() -> !ShadowGameJni.calls.isEmpty());
	}
}

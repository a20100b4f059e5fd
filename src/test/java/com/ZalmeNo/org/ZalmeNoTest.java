/*
 * Checks what the game reads through GameJni after the activity starts, the exit dialog and its
 * reminder service, the noon reminder notification, the CD key dialog and its toasts, and opening
 * a browser page. The expected version, encode, pack date and channel values come from the test
 * manifest's meta-data. Each GameJni call that shows a dialog or toast is followed by idle, so
 * queued UI-thread work runs before the check.
 */
package com.ZalmeNo.org;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Build;
import android.os.SystemClock;
import android.widget.EditText;

import com.obtaTix.org.GameJni;
import com.obtaTix.org.GamePay;

import java.util.Arrays;
import java.util.Calendar;
import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

public class ZalmeNoTest extends GameTestBase {

	@Test
	public void gameGetsDeviceAndAppInfo() {
		// Set before launch, because onCreate reads the phone once and stores the values.
		shadowOf(phone()).setDeviceId("860000000000001");
		shadowOf(phone()).setLine1Number("13800000000");
		launch("46000");

		assertEquals("860000000000001", GameJni.getDeviceID());
		assertEquals("13800000000", GameJni.getPhoneNum());
		assertEquals(Build.MODEL, GameJni.getPhoneMode());
		assertEquals(1, GameJni.getPayType());
		assertEquals(1, GameJni.getVerCode());
		assertEquals("1.0", GameJni.getVerName());
		assertEquals("YOUR_ENCODE", GameJni.getEnCode());
		assertEquals("2014-12-01", GameJni.getPackDate());
		assertEquals("YOUR_CHANNEL", GameJni.getCurChannel());
		assertEquals(1, GameJni.NetOpen());
	}

	@Test
	public void payTypeFollowsSimAndNetOpenTheNetwork() {
		launch("46001");
		assertEquals(2, GameJni.getPayType());
		// Each launch rebuilds the activity and overwrites the static fields, so the last launch
		// decides what GameJni reports.
		launch("46011");
		assertEquals(3, GameJni.getPayType());

		// A null active network info is what makes netOpen 0 in onCreate.
		shadowOf(RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager.class))
				.setActiveNetworkInfo(null);
		launch("310260");
		assertEquals(0, GameJni.getPayType());
		assertEquals(0, GameJni.NetOpen());
	}

	@Test
	public void exitDialogConfirmStartsReminderAndCancelDoesNot() {
		ZalmeNo activity = launch("46000");
		GameJni.willExit();
		idle();
		AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("是否退出游戏", shadowOf(dialog).getMessage().toString());
		dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		idle();
		assertEquals(Arrays.asList("exit 1"), ShadowGameJni.calls);
		// Confirming also starts pushMessageServiceAM, the same service that ZalmeNo.pushMessage
		// starts.
		assertEquals(pushMessageServiceAM.class.getName(),
				shadowOf(activity).getNextStartedService().getComponent().getClassName());

		GameJni.willExit();
		idle();
		((AlertDialog) ShadowAlertDialog.getLatestAlertDialog())
				.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
		idle();
		assertEquals(Arrays.asList("exit 1", "exit 0"), ShadowGameJni.calls);
		// getNextStartedService consumes each start it returns, so null here means that cancelling
		// started no new service.
		assertNull(shadowOf(activity).getNextStartedService());
	}

	@Test
	public void telecomExitSkipsDialog() {
		ZalmeNo activity = launch("46003");
		// Cleared so that a dialog from an earlier step cannot be mistaken for one shown by this
		// exit.
		ShadowAlertDialog.reset();
		GameJni.willExit();
		idle();
		assertNull(ShadowAlertDialog.getLatestAlertDialog());
		assertEquals(Arrays.asList("exit 1"), ShadowGameJni.calls);
		assertEquals(pushMessageServiceAM.class.getName(),
				shadowOf(activity).getNextStartedService().getComponent().getClassName());
	}

	@Test
	public void reminderPostsAtNoon() throws InterruptedException {
		Calendar noon = Calendar.getInstance();
		noon.set(2026, Calendar.DECEMBER, 12, 12, 0, 0);
		// Sets Robolectric's clock to noon before the service starts, the time at which this test
		// expects a reminder to post.
		SystemClock.setCurrentTimeMillis(noon.getTimeInMillis());
		Robolectric.buildService(pushMessageServiceAM.class).create().startCommand(0, 1);

		NotificationManager nm = RuntimeEnvironment.getApplication().getSystemService(NotificationManager.class);
		// Polled for up to five seconds, since a single idle is not expected to be enough.
		idleUntil(() -> !shadowOf(nm).getAllNotifications().isEmpty());
		List<Notification> posted = shadowOf(nm).getAllNotifications();
		assertEquals(1, posted.size());
		Notification n = posted.get(0);
		// The ticker text must be one of four messages; the list fixes only the set, not which one
		// is chosen.
		assertTrue(Arrays.asList("萌兔已经等不及了，赶快开始游戏吧！", "金币关卡里有好多金币，不要忘了去领取金币啊！",
				"更多萌兔等你来开启，快来解锁吧！", "萝卜工厂里有红彤彤的大萝卜啊！如果没有体力的话可以使用哦.")
				.contains(n.tickerText.toString()));
		assertEquals("ZalmeNo", n.extras.getCharSequence(Notification.EXTRA_TITLE).toString());
		assertEquals(ZalmeNo.class.getName(),
				shadowOf(n.contentIntent).getSavedIntent().getComponent().getClassName());
	}

	private static void answerCDKey(String key, int button) {
		GameJni.showCDKey();
		idle();
		AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
		((EditText) shadowOf(dialog).getView()).setText(key);
		dialog.getButton(button).performClick();
		idle();
	}

	@Test
	public void cdKeyGoesToGameLowercased() {
		launch("46000");
		answerCDKey("AbC", AlertDialog.BUTTON_POSITIVE);
		// An empty key and then a cancel: the expected list shows that the empty key sends nothing
		// and the cancel sends cdKeyCancel 0.
		answerCDKey("", AlertDialog.BUTTON_POSITIVE);
		answerCDKey("x", AlertDialog.BUTTON_NEGATIVE);
		// "AbC" arrives as "abc", so the key is lowercased before it reaches the game.
		assertEquals(Arrays.asList("cdKey abc", "cdKeyCancel 0"), ShadowGameJni.calls);

		GameJni.cdKeyOK(100);
		idle();
		assertEquals("恭喜兑换成功", ShadowToast.getTextOfLatestToast());
		GameJni.cdKeyError();
		idle();
		assertEquals("无效的兑换码", ShadowToast.getTextOfLatestToast());
		GameJni.NetError();
		idle();
		assertEquals("网络连接错误", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void browserOpensPage() {
		ZalmeNo activity = launch("46000");
		GamePay.CallDefaultBrowser("http://localhost/x");
		Intent started = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, started.getAction());
		assertEquals(Uri.parse("http://localhost/x"), started.getData());
	}
}

/*
 * Runs a started service whose background thread checks the clock every five minutes. The first
 * check that falls in the 12 or 18 o'clock hour posts one of four fixed reminder notifications,
 * which open the ZalmeNo activity, and then ends the loop. onStartCommand builds the shared
 * notification, manager and intent that sendMessage reads, so sendMessage depends on it having run
 * first. Each start command launches a new MessageThread, and onDestroy stops only the most recent
 * one.
 */
package com.ZalmeNo.org;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.text.format.Time;
import android.util.Log;

import java.util.Date;

public class pushMessageServiceAM extends Service {
	public static final String TAG = "cocos2d-x debug info";
	private MessageThread messageThread = null;// 消息推送服务线程
	private Date curDate = null;// 当前时间
	public int id = 1;
	private Intent messageIntent = null;// 消息跳转的界面
	private PendingIntent messagePendingIntent = null;// 点击通知时启动界面

	private int messageNotificationID = 1000;// 消息推送ID
	private Notification messageNotification = null;// 消息通知
	private NotificationManager messageNotificationManager = null;// 消息通知管理

	@Override
	public void onCreate() {
		Log.d(TAG, "MessageService onCreate..........");
		super.onCreate();
	}

	@Override
	public void onStart(Intent intent, int startid) {
		
	}

	@Override
	public IBinder onBind(Intent arg0) {
		Log.d(TAG, "IBinder ...");
		return null;
	}

	public int onStartCommand(Intent intent, int flags, int startId) {
		Log.d(TAG, "onStartCommand AM...");

		messageNotification = new Notification();
		
		messageNotification.icon = R.drawable.pushicon; // 通知图标
		Log.d(TAG, "onStartCommand ..." + id);
		messageNotification.flags |= Notification.FLAG_AUTO_CANCEL;

		messageNotificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
		messageIntent = new Intent(pushMessageServiceAM.this,ZalmeNo.class);

		// Only the first start command records the time; later starts keep the original value.
		if (curDate == null) {
			curDate = new Date(System.currentTimeMillis());

			Log.d(TAG, "退出游戏 时间：" + curDate);

		}

		messageThread = new MessageThread();
		messageThread.isRunning = true;
		messageThread.start();
		return super.onStartCommand(intent, flags, startId);
	}

	class MessageThread extends Thread {
		public boolean isRunning = true;

		@Override
		public void run() {
			Log.d(TAG, "run ...");
			while (isRunning) {
				try {
					Log.d(TAG, "AM PUSH MESSAGE isRunning ...");

					Time time = new Time();
					time.setToNow();
					int year = time.year;
					int month = time.month;// 0-11
					int monthDay = time.monthDay;
					int minutes = time.minute;
					int hour = time.hour;
					int sec = time.second;
					Log.d(TAG, "time ..." + year + "_" + month + "_" + monthDay
							+ "_" + hour + "_" + minutes + "_" + sec );

					// Clearing isRunning lets the loop finish after its current sleep, so each
					// thread posts at most one notification.
					if (hour == 12) {
						isRunning = false;
						int iid = 1;
						double random;
						// Maps a value in [0,1) to an id from 1 to 4; for example, 0.73 becomes
						// 7.3, then 3.3, then 3, and finally id 4. Ids 1 and 2 each cover 0.3 of
						// the range, while ids 3 and 4 each cover 0.2.
						random = Math.random();
						random = random * 10;
						random = random % 4;
						iid = (int) random;
						iid = iid +1;
						sendMessage(iid);

					} else if (hour == 18 ) {
						isRunning = false;

						int iid = 1;
						double random;
						random = Math.random();
						random = random * 10;
						random = random % 4;
						iid = (int) random;
						iid = iid +1;
						sendMessage(iid);
					}
					

					// An interrupt is caught and logged, and the loop then continues, so
					// interrupting the thread does not stop it.
					Thread.sleep(300000); // 每隔5分钟检一下时间

				} catch (InterruptedException e) {
					e.printStackTrace();
				}

			}
		}

	}

	public void sendMessage(int iid) {
		Log.d(TAG, "sendMessage ...");
		String serverMessage = "";
		if (iid == 1) {
		serverMessage = "萌兔已经等不及了，赶快开始游戏吧！";
		} else if (iid == 2) {
			serverMessage = "金币关卡里有好多金币，不要忘了去领取金币啊！";
		} else if (iid == 3) {
			serverMessage = "更多萌兔等你来开启，快来解锁吧！";
		} else if (iid == 4) {
			serverMessage = "萝卜工厂里有红彤彤的大萝卜啊！如果没有体力的话可以使用哦.";
		}
		

		String name = getString(R.string.app_name);
		Log.d(TAG, "serverMessage is ..." + serverMessage);
		// An id outside 1 to 4 leaves the message empty, and nothing is posted.
		if (serverMessage != null && !serverMessage.equals("")) {
			messageNotification.tickerText = serverMessage;

			// FLAG_CANCEL_CURRENT replaces any earlier pending intent that uses request code 0.
			messagePendingIntent = PendingIntent.getActivity(
					pushMessageServiceAM.this, 0, messageIntent,
					PendingIntent.FLAG_CANCEL_CURRENT);
			messageNotification.setLatestEventInfo(pushMessageServiceAM.this,
					name, serverMessage, messagePendingIntent);
			messageNotificationManager.notify(messageNotificationID,
					messageNotification);
			// A fresh ID makes each post a separate notification instead of replacing the previous
			// one.
			messageNotificationID++;

			Log.d(TAG, "开始  推送 ..." + serverMessage);
		}
	}

	@Override
	public void onDestroy() {
		Log.d(TAG, "destroy");
		messageThread.isRunning = false;// 终止线程
		super.onDestroy();
	}

}

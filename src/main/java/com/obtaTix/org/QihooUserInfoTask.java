package com.obtaTix.org;

import android.content.Context;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Asks the app's server, whose address is the manifest's QIHOO_USER_SERVER, for the 360 user of an
 * access token, off the UI thread; the listener hears on the UI thread, with null when the request
 * failed.
 */
public class QihooUserInfoTask {

	public static QihooUserInfoTask newInstance() {
		return new QihooUserInfoTask();
	}

	public void doRequest(Context context, String accessToken, String appKey,
			final QihooUserInfoListener listener) {
		// Made here so that delivery always goes to the main looper, whatever thread called
		// doRequest.
		final Handler uiHandler = new Handler(Looper.getMainLooper());
		final SdkHttpListener httpListener = new SdkHttpListener() {
			@Override
			public void onCancelled() {
				// The listener hears a cancelled request and a failed one alike, as null.
				deliver(null);
			}

			@Override
			public void onResponse(String result) {
				deliver(QihooUserInfo.parseJson(result));
			}

			// Both outcomes pass through here, so the listener always hears on the UI thread.
			private void deliver(final QihooUserInfo info) {
				uiHandler.post(new Runnable() {
					@Override
					public void run() {
						listener.onGotUserInfo(info);
					}
				});
			}
		};
		final String url;
		try {
			// Both values are percent-encoded, so a token holding & or = stays one parameter.
			url = context.getPackageManager().getApplicationInfo(context.getPackageName(),
					PackageManager.GET_META_DATA).metaData.getString("QIHOO_USER_SERVER")
					+ "?access_token=" + Uri.encode(accessToken) + "&app_key=" + Uri.encode(appKey);
		} catch (PackageManager.NameNotFoundException e) {
			httpListener.onCancelled();
			return;
		}
		// The request runs on its own thread because Android forbids network access on the main
		// thread.
		new Thread() {
			@Override
			public void run() {
				String body = get(url);
				if (body == null)
					httpListener.onCancelled();
				else
					httpListener.onResponse(body);
			}
		}.start();
	}

	/**
	 * The body of the answer, an error answer's too; null when there is none.
	 */
	private static String get(String url) {
		try {
			HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
			// Each limit is 10 s, so a silent server ends the request after at most about 20
			// seconds.
			conn.setConnectTimeout(10000);
			conn.setReadTimeout(10000);
			// An answer of 400 or more still yields its body, which parseJson turns into an
			// invalid user, not null.
			InputStream in = conn.getResponseCode() < 400 ? conn.getInputStream() : conn.getErrorStream();
			if (in == null)
				return null;
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			byte[] buf = new byte[1024];
			for (int n; (n = in.read(buf)) > 0;)
				out.write(buf, 0, n);
			in.close();
			return out.toString("UTF-8");
		} catch (Exception e) {
			Log.d(GameConst.TAG, "user info request failed: " + e);
			return null;
		}
	}
}

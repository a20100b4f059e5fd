package com.obtaTix.org;

import android.text.TextUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The 360 user that the app's server gives for an access token.
 */
public class QihooUserInfo {
	private String id;

	/**
	 * Builds the user from the server's JSON answer; an answer with no id gives an invalid user.
	 */
	public static QihooUserInfo parseJson(String json) {
		QihooUserInfo info = new QihooUserInfo();
		try {
			// Bad JSON or an answer without an id leaves id null, so isValid is false. An empty id
			// is invalid too.
			info.id = new JSONObject(json).optString("id", null);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return info;
	}

	public String getId() {
		return id;
	}

	public boolean isValid() {
		return !TextUtils.isEmpty(id);
	}
}

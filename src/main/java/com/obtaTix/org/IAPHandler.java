/*
 * Receives billing and login message codes and acts on them on the thread whose Looper was current
 * when it was constructed. Some codes start work through GamePay (sending an order, login,
 * switching account). Others show fixed-text long toasts for purchase success or failure, and two
 * parse a numeric payload that is only logged.
 */
package com.obtaTix.org;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.widget.Toast;

import com.ZalmeNo.org.ZalmeNo;
import com.ZalmeNo.org.R;

public class IAPHandler extends Handler {
	private ZalmeNo context;
	/**
	 * These codes reuse the 10000 range of DialogMessage, which does not clash because each
	 * handler only receives messages that name it as target.
	 */
	public static final int INIT_FINISH = 10000;
	public static final int BILL_FINISH = 10001;
	public static final int QUERY_FINISH = 10002;
	public static final int UNSUB_FINISH = 10003;

	public static final int BUY_ORDER = 10004;
	public static final int BUY_FAIL = 10005;
	public static final int PAY_FAIL = 10006;
	public static final int UP_LOAD = 10007;
	public static final int NONE_NET = 10008;
	public static final int ZBS_AWARD = 10009;
	public static final int BUY_OK = 10010;
	public static final int LOGIN360 = 10011;
	public static final int CHANGE360 = 10012;

	/**
	 * The activity must be a ZalmeNo, or the cast throws.
	 */
	public IAPHandler(Activity context) {
		this.context = (ZalmeNo) context;
	}

	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);

		int what = msg.what;
		switch (what) {
		case INIT_FINISH:
			initShow((String) msg.obj);
			break;

		case BUY_ORDER:
			// obj holds the pay code string, which is passed on to mListener.sendOrder.
			GamePay.sendOrder((String) msg.obj);
			break;

		case BUY_FAIL:
			buyFail((String) msg.obj);
			break;

		case PAY_FAIL:
			payFail((String) msg.obj);
			break;

		case NONE_NET:
			noneNet();
			break;

		case BUY_OK:
			buyOk((String) msg.obj);
			break;

		case LOGIN360:
			GamePay.sendLogin360();
			break;

		case CHANGE360:
			GamePay.sendChange360();
			break;

		case UP_LOAD:
			// obj must be a decimal integer string, e.g. "120" gives 120. Anything else, null
			// included, throws NumberFormatException out of handleMessage.
			final int score = Integer.parseInt((String) msg.obj);
			Log.d(GameConst.TAG, "int score....................."
					+ score);
			break;
		case ZBS_AWARD:
			final int award = Integer.parseInt((String) msg.obj);
			Log.d(GameConst.TAG, "int award....................."
					+ award);
			break;

		default:
			break;
		}
	}

	private void initShow(String msg) {
	}

	private void buyOk(String msg) {
		Toast.makeText(context, "购买成功", Toast.LENGTH_LONG).show();
	}

	private void buyFail(String msg) {
		Toast.makeText(context, "购买失败", Toast.LENGTH_LONG).show();
	}

	private void payFail(String msg) {
		Toast.makeText(context, "付费失败", Toast.LENGTH_LONG).show();
	}

	private void noneNet() {
	}

	/**
	 * A single-button dialog with the given title. A null msg shows a fallback text, and OK only
	 * dismisses the dialog.
	 */
	public void showDialog(String title, String msg) {
		AlertDialog.Builder builder = new AlertDialog.Builder(context);
		builder.setTitle(title);
		builder.setIcon(context.getResources().getDrawable(R.drawable.icon));// 设置图标
		builder.setMessage((msg != null) ? msg : "Undefined error");
		builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int whichButton) {
				dialog.dismiss();
			}
		});
		builder.create().show();
	}
}

/*
 * Turns message codes from the native bridge into on-screen feedback: a two-button exit
 * confirmation, a text-entry dialog for a redemption code, and long toasts for code success, code
 * errors and network errors. Button presses report back through GameJni static callbacks, which in
 * turn call into native code. It extends Handler through the no-argument constructor, so every
 * dialog and toast runs on the thread whose Looper was current when the handler was built.
 */
package com.obtaTix.org;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Handler;
import android.os.Message;
import android.widget.EditText;
import android.widget.Toast;

import com.ZalmeNo.org.ZalmeNo;
import com.ZalmeNo.org.R;

public class DialogMessage extends Handler {
	/**
	 * Held as ZalmeNo so one reference can serve as both the dialog context and the source of the
	 * icon resource.
	 */
	private ZalmeNo context;

	public static final String TAG = "cocos2d-x debug info";
	/**
	 * Message codes read in handleMessage; they need only be distinct within this handler.
	 */
	public static final int EXITGAME = 10000;
	public static final int CDKEYERROR = 10002;
	public static final int NETERROR = 10004;
	public static final int CDKEY = 10005;
	public static final int CDKEYOK = 10006;

	/**
	 * The activity must be a ZalmeNo, or the cast throws ClassCastException.
	 */
	public DialogMessage(Activity context) {
		this.context = (ZalmeNo) context;
	}

	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);

		int what = msg.what;
		// Every handled case casts msg.obj to String, so a sender must pass a String or null.
		// Unknown codes fall to default and are dropped.
		switch (what) {
		case EXITGAME:
			showExitDialog((String) msg.obj);
			break;

		case CDKEY:
			showCdkeyDialog((String) msg.obj);
			break;

		case CDKEYOK:
			showCDKeyOK((String) msg.obj);
			break;

		case NETERROR:
			showNetError((String) msg.obj);
			break;

		case CDKEYERROR:
			showCDKeyError((String) msg.obj);
			break;

		default:
			break;
		}
	}

	public void showExitDialog(String msg) {
		AlertDialog.Builder builder = new AlertDialog.Builder(context);
		builder.setTitle("");
		builder.setIcon(context.getResources().getDrawable(R.drawable.icon));// 设置图标

		// A null message is replaced by a fallback text, so the dialog body is never empty.
		builder.setMessage((msg != null) ? msg : "Undefined error");
		builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int whichButton) {
				// Result 1 means confirm: GameJni.exitCallBack then calls ZalmeNo.pushMessage
				// before passing 1 to native code, while the negative button passes 0. Closing the
				// dialog without a button, such as with the back key, reports neither.
				GameJni.exitCallBack(1);
				dialog.dismiss();
			}
		});

		builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				GameJni.exitCallBack(0);
				dialog.dismiss();
			}
		});
		builder.create().show();
	}

	public void showCdkeyDialog(String msg) {
		final EditText inputServer = new EditText(context);
		AlertDialog.Builder builder = new AlertDialog.Builder(context);
		inputServer.setFocusable(true);
		builder.setMessage("请输入您的兑换码");
		builder.setView(inputServer);
		builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int whichButton) {
				String str = inputServer.getText().toString();
				// Blank input sends nothing and also skips the cancel callback, so native code
				// hears neither outcome. Input is lower-cased first, e.g. "AbC12" becomes "abc12".
				if (!str.equals("")) {
					GameJni.dialogCDKeyCallBack(str.toLowerCase());
				}
				dialog.dismiss();
			}
		});

		builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				GameJni.dialogCDKeyCanelCallBack();
				dialog.dismiss();
			}
		});
		builder.create().show();
	}

	public void showCDKeyError(String msg) {
		Toast.makeText(context, msg, Toast.LENGTH_LONG).show();
	}

	public void showCDKeyOK(String msg) {
		Toast.makeText(context, msg, Toast.LENGTH_LONG).show();
	}

	public void showNetError(String msg) {
		Toast.makeText(context, msg, Toast.LENGTH_LONG).show();
	}
}

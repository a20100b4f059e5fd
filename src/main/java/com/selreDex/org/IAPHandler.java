/*
 * Handler for purchase-flow codes. BUY_ORDER calls GamePay.sendOrder, so the actual SMS order is
 * placed on this handler's thread. BUY_OK, BUY_FAIL and PAY_FAIL show fixed toasts. UP_LOAD and
 * ZBS_AWARD parse an integer from the message and only log it. INIT_FINISH and NONE_NET reach
 * empty methods, and BILL_FINISH, QUERY_FINISH and UNSUB_FINISH fall to default and are ignored.
 */
package com.selreDex.org;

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

	/**
	 * 接收计费点信息的消息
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
	
	private ZalmeNo context;

	/**
	 * The activity passed in must be a ZalmeNo, or the cast throws.
	 */
	public IAPHandler(Activity context) {
		this.context = (ZalmeNo) context;
	}

	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		int what = msg.what;
		switch (what) {
		case INIT_FINISH:
			initShow((String)msg.obj);
			break;
		case BUY_ORDER:
			// msg.obj is the pay code string chosen in IAPListener.order.
			GamePay.sendOrder((String)msg.obj);
			break;
		case BUY_OK:
			buyOk((String)msg.obj);
			break;
		case BUY_FAIL:
			buyFail((String)msg.obj);
			break;
		case PAY_FAIL:
			payFail((String)msg.obj);
			break;
		case NONE_NET:
			noneNet();
			break;
		case UP_LOAD:
			String uploadScore = (String) msg.obj;
			// Integer.parseInt throws NumberFormatException if obj is not a decimal integer, for
			// example "" or null. The value is only logged.
			int s = Integer.parseInt(uploadScore);
			Log.d(GameConst.TAG,"int score....................."+s);
			break;
		case ZBS_AWARD:
			String award = (String) msg.obj;
			int a = Integer.parseInt(award);
			Log.d(GameConst.TAG,"int award....................."+a);
			break;
		default:
			break;
		}
	}
	/*
	 * 初始化消息响应
	 */
	private void initShow(String s){

	}
	/**
	 * The argument is not shown. Every success toast has the same fixed text.
	 */
	private void buyOk(String s){
		Toast.makeText(context, "购买成功", Toast.LENGTH_LONG).show();
	}
	private void buyFail(String s){
		Toast.makeText(context, "购买失败", Toast.LENGTH_LONG).show();
	}
	private void payFail(String s){
		Toast.makeText(context, "付费失败", Toast.LENGTH_LONG).show();
	}
	
	private void noneNet(){
	}

	/**
	 * Builds a one-button dialog with the app icon. A null msg shows "Undefined error", and OK
	 * only dismisses the dialog.
	 */
	public void showDialog(String title, String msg) {
		AlertDialog.Builder builder = new AlertDialog.Builder(context);
		builder.setTitle(title);
		builder.setIcon(context.getResources().getDrawable(R.drawable.icon));
		builder.setMessage(msg == null ? "Undefined error" : msg);
		builder.setPositiveButton("OK",
				new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int whichButton) {
						dialog.dismiss();
					}
				});
		builder.create().show();
	}
}

/*
 * Handler that turns message codes posted by GameJni into UI on the thread the handler is bound
 * to: an exit confirmation dialog, a gift-code entry dialog, and toasts for code errors, code
 * success and network errors. Dialog buttons report the user's choice back to native code through
 * GameJni callbacks. Its codes share values with IAPHandler's, such as 10000, but the two classes
 * are separate handlers, so the values do not clash.
 */
package com.selreDex.org;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Handler;
import android.os.Message;
import android.widget.EditText;
import android.widget.Toast;

import com.ZalmeNo.org.ZalmeNo;
import com.ZalmeNo.org.R;

public class DialogMessage extends Handler{
	private ZalmeNo context;
	public final static String TAG = "cocos2d-x debug info"; 
	public final static int EXITGAME = 10000;
	public final static int CDKEYERROR = 10002;
	public final static int NETERROR = 10004;
	public final static int CDKEY = 10005;
	public final static int CDKEYOK = 10006;

	public DialogMessage(Activity context) {
		// The activity passed in must be a ZalmeNo, or the cast throws ClassCastException.
		this.context = (ZalmeNo)context;
	}
	/**
	 * For each known code, msg.obj is cast to String and shown. Unknown codes are ignored.
	 */
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		int what = msg.what;
		switch (what) {
		case EXITGAME:
			showExitDialog((String)msg.obj);
			break;
		case CDKEY:
			showCdkeyDialog((String)msg.obj);
			break;
		case CDKEYERROR:
			showCDKeyError((String)msg.obj);
			break;
		case CDKEYOK:
			showCDKeyOK((String)msg.obj);
			break;
		case NETERROR:
			showNetError((String)msg.obj);
			break;
		default:
			break;
		}
	}
	public void showExitDialog(String msg) {
		AlertDialog.Builder builder = new AlertDialog.Builder(context);
		builder.setTitle("");
		builder.setIcon(context.getResources().getDrawable(R.drawable.icon));
		// A null text shows "Undefined error" instead of an empty message.
		builder.setMessage(msg == null ? "Undefined error" : msg);
		builder.setPositiveButton("确定",
				new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int whichButton) {
						// The confirm button reports 1 to native code and the cancel button
						// reports 0. The dialog is dismissed after the callback.
						GameJni.exitCallBack(1);
						dialog.dismiss();
					}
				});
		builder.setNegativeButton("取消",
				new DialogInterface.OnClickListener() {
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
		builder.setMessage("请输入您的兑换码：");
		builder.setView(inputServer);
		 builder.setPositiveButton("确定",
				 	new DialogInterface.OnClickListener() { 
			              public void onClick(DialogInterface dialog, int whichButton) { 
		           
			            	  String str = inputServer.getText().toString();
			            	  // Empty input is not sent. The dialog just closes, and no cancel
			            	  // callback fires either, so native code hears nothing in that case.
			            	  if(str.length() != 0){
			            		  
			            	  
			            		  // Lowercased so the code matches whatever case the player types,
			            		  // for example "AbC1" is sent as "abc1".
			            		  GameJni.dialogCDKeyCallBack(str.toLowerCase());
			            	  }
		            	 
			            	  dialog.dismiss();
			              } 
			         }); 
		 builder.setNegativeButton("取消",
				 new DialogInterface.OnClickListener() {
	                 public void onClick(DialogInterface dialog, int which) {
	                	// Cancel always reaches native code as result 0.
	                	GameJni
	                	.dialogCDKeyCanelCallBack();
	                     dialog.dismiss();
	                 }
	              });
		builder.create().show();
	}
	public void showCDKeyError(String msg){
		// The three toast methods show the text built by GameJni, for example "恭喜获得500金币" for
		// cdKeyOK(500).
		Toast.makeText(context, msg, Toast.LENGTH_LONG).show();
	}
	public void showCDKeyOK(String msg){
		Toast.makeText(context, msg, Toast.LENGTH_LONG).show();
	}
	public void showNetError(String msg){
		Toast.makeText(context, msg, Toast.LENGTH_LONG).show();
	}

}

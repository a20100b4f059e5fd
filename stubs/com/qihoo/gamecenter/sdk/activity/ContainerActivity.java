/*
 * Stand-in for the 360 game center SDK's activity, which is not rebuilt: the class that the
 * login, switch and pay intents name. The Matrix stand-in answers them without starting it.
 */
package com.qihoo.gamecenter.sdk.activity;

import android.app.Activity;

public class ContainerActivity extends Activity {
}

/*
 * Stand-in for the loader of the protected MM billing SDK, which is not rebuilt: it loads nothing,
 * so that MainApplication starts.
 */
package com.secneo.mmb;

import android.app.Application;

public class Helper {
	public static void install(Application application) {
	}
}

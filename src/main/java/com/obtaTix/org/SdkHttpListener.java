/*
 * A two-outcome callback: either onCancelled, or onResponse with a result string.
 */
package com.obtaTix.org;

public interface SdkHttpListener {
	void onCancelled();

	void onResponse(String result);
}

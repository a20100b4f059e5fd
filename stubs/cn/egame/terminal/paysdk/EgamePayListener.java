/*
 * Stand-in for the China Telecom billing SDK, which no registry serves: the pay callbacks.
 */
package cn.egame.terminal.paysdk;

import java.util.Map;

public interface EgamePayListener {
	void paySuccess(Map params);

	void payFailed(Map params, int errorInt);

	void payCancel(Map params);
}

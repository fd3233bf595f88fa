package wse;

import org.json.JSONObject;

/**
 * Test helper: the listener type that the generated Java implements.
 */
public interface Listener {

	/**
	 * Generated listeners must implement exactly this signature in order to compile.
	 */
	public void newMessageReceive(String idOriginSession, JSONObject objectMessage);
}

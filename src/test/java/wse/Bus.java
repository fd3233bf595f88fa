package wse;

import java.net.ConnectException;

import org.json.JSONObject;

/**
 * Test helper: only what the generated Java calls on the bus library, so that it compiles.
 */
public class Bus {

	/**
	 * The bodies are empty because the compile test needs only these signatures, including the
	 * checked ConnectException.
	 */
	public Bus(String url, String session) throws ConnectException {
	}

	public void sendBusMessage(JSONObject message) throws ConnectException {
	}

	public void addListener(Listener listener) {
	}

	public void start() {
	}
}

/*
 * Stand-in for the Facebook Android SDK 3.x Response (see Session). The connection is built for
 * the request's address but never opened: nothing is sent.
 */
package com.facebook;

import java.net.HttpURLConnection;

public class Response {
	private final HttpURLConnection connection;
	private final FacebookRequestError error;

	Response(HttpURLConnection connection, FacebookRequestError error) {
		this.connection = connection;
		this.error = error;
	}

	public HttpURLConnection getConnection() {
		return connection;
	}

	public FacebookRequestError getError() {
		return error;
	}
}

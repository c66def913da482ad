/*
 * Stand-in for the Facebook Android SDK 3.x Request (see Session). The "me" request answers with
 * the one local profile of the settings file named by -Dfacebook.profile (stubs/facebook.properties
 * by default); other requests, such as posts to me/feed and me/photos, complete without error and
 * send nothing anywhere.
 */
package com.facebook;

import android.os.Bundle;
import android.util.Log;

import com.facebook.model.GraphUser;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.Properties;

public class Request {

	public interface Callback {
		void onCompleted(Response response);
	}

	public interface GraphUserCallback {
		void onCompleted(GraphUser user, Response response);
	}

	private final Session session;
	private final String graphPath;
	private final Bundle parameters;
	private final Callback callback;
	private GraphUserCallback userCallback;
	private GraphUser user;

	public Request(Session session, String graphPath, Bundle parameters, HttpMethod httpMethod, Callback callback) {
		this.session = session;
		this.graphPath = graphPath;
		this.parameters = parameters == null ? new Bundle() : parameters;
		this.callback = callback;
	}

	public static Request newMeRequest(Session session, GraphUserCallback callback) {
		Request request = new Request(session, "me", null, HttpMethod.GET, null);
		request.userCallback = callback;
		return request;
	}

	public static RequestAsyncTask executeBatchAsync(Request... requests) {
		RequestAsyncTask task = new RequestAsyncTask(requests);
		task.execute();
		return task;
	}

	Response run() {
		String error = null;
		if (session == null || !session.isOpened()) {
			error = "Session is not open";
		} else if ("me".equals(graphPath)) {
			try {
				user = readProfile();
			} catch (IOException e) {
				error = e.getMessage();
			}
		}
		return new Response(connection(), error == null ? null : new FacebookRequestError(error));
	}

	void complete(Response response) {
		Log.i("Request", graphPath + (response.getError() == null ? " completed" : " failed"));
		if (userCallback != null) {
			userCallback.onCompleted(user, response);
		}
		if (callback != null) {
			callback.onCompleted(response);
		}
	}

	/**
	 * The address the request would go to, with its text parameters in the query; it is never
	 * connected.
	 */
	private HttpURLConnection connection() {
		StringBuilder query = new StringBuilder("?sdk=android");
		try {
			for (String key : parameters.keySet()) {
				Object value = parameters.get(key);
				if (value instanceof String) {
					query.append('&').append(key).append('=').append(URLEncoder.encode((String) value, "UTF-8"));
				}
			}
			query.append("&format=json");
			return (HttpURLConnection) new URL("https://graph.facebook.com/" + graphPath + query).openConnection();
		} catch (IOException e) {
			return null;
		}
	}

	private static GraphUser readProfile() throws IOException {
		final Properties profile = new Properties();
		InputStream in = new FileInputStream(System.getProperty("facebook.profile", "stubs/facebook.properties"));
		try {
			profile.load(new InputStreamReader(in, "UTF-8"));
		} finally {
			in.close();
		}
		return new GraphUser() {
			@Override
			public String getUsername() {
				return profile.getProperty("username");
			}
		};
	}
}

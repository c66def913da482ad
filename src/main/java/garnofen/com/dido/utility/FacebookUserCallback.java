/*
 * Delivers the fetched Graph user, together with its session, to the listener set on the
 * FacebookHelper that it reaches through the session callback; when no listener is set, the user
 * is dropped.
 */
package garnofen.com.dido.utility;

import com.facebook.Request.GraphUserCallback;
import com.facebook.Response;
import com.facebook.Session;
import com.facebook.model.GraphUser;

class FacebookUserCallback implements GraphUserCallback {
	final FacebookSessionCallback sessionCallback;
	private final Session session;

	FacebookUserCallback(FacebookSessionCallback sessionCallback,
			Session session) {
		this.sessionCallback = sessionCallback;
		this.session = session;
	}

	@Override
	public void onCompleted(GraphUser user, Response response) {
		if (sessionCallback.helper.listener != null) {
			sessionCallback.helper.listener.onUserFetched(session, user);
		}
	}
}

/*
 * Login status callback that logs the session and any error. Once the session is open, it asks
 * FacebookHelper to fetch the current user, and FacebookUserCallback hands that user to the
 * helper's listener.
 */
package garnofen.com.dido.utility;

import com.facebook.Session;
import com.facebook.SessionState;

class FacebookSessionCallback implements Session.StatusCallback {
	final FacebookHelper helper;

	FacebookSessionCallback(FacebookHelper helper) {
		this.helper = helper;
	}

	@Override
	public void call(Session session, SessionState state, Exception exception) {
		Logger.log("session", "session = " + session.toString());
		if (exception != null) {
			Logger.log("exception", "exception = " + exception.getMessage());
		}

		if (session.isOpened()) {
			helper.requestMe(session, new FacebookUserCallback(this, session));

		}
	}

}

/*
 * Status callback for the session opened with publish_actions: once that session reports open, it
 * publishes the stored entity through FacebookHelper.publish. Every other state, including a
 * failure, is ignored.
 */
package garnofen.com.dido.utility;

import android.app.Activity;

import com.facebook.Session;
import com.facebook.SessionState;

import garnofen.com.dido.entities.FacebookEntity;

class LoginSessionCallback implements Session.StatusCallback {
	final FacebookHelper helper;
	private final Activity activity;
	private final FacebookEntity entity;

	LoginSessionCallback(FacebookHelper helper, Activity activity,
			FacebookEntity entity) {
		this.helper = helper;
		this.activity = activity;
		this.entity = entity;
	}

	@Override
	public void call(Session session, SessionState state, Exception exception) {
		if (session.isOpened()) {
			helper.publish(activity, session, entity);
		}
	}
}

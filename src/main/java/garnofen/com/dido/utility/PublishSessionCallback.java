/*
 * Status callback for openPublishSession. When the open session already grants publish_actions, it
 * publishes the entity right away. Otherwise it opens a new session that asks for that permission,
 * and LoginSessionCallback publishes once that session opens.
 */
package garnofen.com.dido.utility;

import android.app.Activity;

import com.facebook.Session;
import com.facebook.SessionState;

import garnofen.com.dido.entities.FacebookEntity;

class PublishSessionCallback implements Session.StatusCallback {
	final FacebookHelper helper;
	private final Activity activity;
	private final FacebookEntity entity;

	PublishSessionCallback(FacebookHelper helper, Activity activity,
			FacebookEntity entity) {
		this.helper = helper;
		this.activity = activity;
		this.entity = entity;
	}

	@Override
	public void call(Session session, SessionState state, Exception exception) {
		// A null or unopened session is ignored.
		if (session != null && session.isOpened()) {
			if (!session.getPermissions().contains("publish_actions")) {
				// Permission not granted, request it now
				helper.openPublishSessionWithCallback(activity, entity);
			} else {
				helper.publish(activity, session, entity);
			}
		}
	}
}

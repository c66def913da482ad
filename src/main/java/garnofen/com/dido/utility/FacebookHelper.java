/*
 * Drives Facebook sign-in and sharing through the Session-based SDK. login opens a session, and
 * FacebookSessionCallback then fetches the user for the registered FacebookUserListener.
 * openPublishSession opens a session, and PublishSessionCallback reopens it with publish_actions
 * when that permission is missing before calling publish. publish sends an entity that carries
 * picture bytes to me/photos and any other entity to me/feed, each on a RequestAsyncTask whose
 * callback stores a link parsed from the response in the entity.
 */
package garnofen.com.dido.utility;

import android.app.Activity;
import android.app.ProgressDialog;
import android.os.Bundle;

import com.facebook.HttpMethod;
import com.facebook.Request;
import com.facebook.RequestAsyncTask;
import com.facebook.Session;

import garnofen.com.dido.R;
import garnofen.com.dido.entities.FacebookEntity;
import garnofen.com.dido.entities.FacebookFriend;

public class FacebookHelper {

	/**
	 * Read directly by FacebookUserCallback; while it is null, fetched users are dropped.
	 */
	FacebookUserListener listener;

	String parseLinkParam(String param) {
		int start = 0;
		int end = 0;
		for (int i = 0; i < param.length(); i++) {
			if (param.charAt(i) == '&') {
				if (start == 0) {
					if (param.substring(i, i + 6).equals("&link=")) {
						start = i + 6;
					}
				} else {
					end = i;
					break;
				}
			}
		}
		if (start > 0 && end == 0) {
			end = param.length();
		}
		String tmp = param.substring(start, end);
		if (tmp != null) {
			tmp = tmp.replace("%2F", "/").replace("%3A", ":");
		}
		return tmp;
	}

	public void login(Activity activity) {
		Session.openActiveSession(activity, true, new FacebookSessionCallback(
				this));
	}

	public void openPublishSession(Activity activity, FacebookEntity entity) {
		Session.openActiveSession(activity, true,
				new PublishSessionCallback(this, activity, entity));
	}

	public void publish(Activity activity, Session session,
			FacebookEntity entity) {
		// Nothing is sent when the session is null or not open.
		if (session != null && session.isOpened()) {
			// A non-empty picture byte array selects the photo upload; a null or zero-length array
			// falls back to a feed post.
			if (entity.getPicture() != null && entity.getPicture().length > 0) {
				uploadPhoto(activity, session, entity);
			} else {
				postFeed(activity, session, entity);
			}
		}
	}

	public void requestMe(Session session, Request.GraphUserCallback callback) {
		Request request = Request.newMeRequest(session, callback);
		// Runs the /me request in the background and passes the resulting GraphUser to the
		// callback.
		Request.executeBatchAsync(request);
	}

	public void setListener(FacebookUserListener listener) {
		this.listener = listener;
	}

	public void postFeed(Activity activity, Session session,
			FacebookEntity entity) {
		if (session != null && session.isOpened()) {
			Bundle postParams = new Bundle();
			postParams.putString("message", entity.getMessage());
			postParams.putString("name", entity.getName());
			postParams.putString("caption", entity.getCaption());
			postParams.putString("description", entity.getDescription());
			postParams.putString("link", entity.getLink());
			postParams.putString("picture", entity.getUrlPicture());
			// The tag list starts with a comma: friends with ids 1 and 2 give ",1,2".
			if (entity.getFriends() != null && entity.getFriends().size() > 0) {
				String tag = "";
				for (FacebookFriend friend : entity.getFriends()) {
					tag += "," + friend.getId();
				}
				postParams.putString("tags", tag);
			}
			Request.Callback callback = new FeedPostCallback(this, entity);
			Request request = new Request(session, "me/feed", postParams,
					HttpMethod.POST, callback);

			RequestAsyncTask task = new RequestAsyncTask(request);
			task.execute();
		}
	}

	/**
	 * Replaces the active session with a new one built from the R.string.app_id application ID and
	 * opens it asking for publish_actions; LoginSessionCallback publishes the entity once that
	 * session opens.
	 */
	public void openPublishSessionWithCallback(Activity activity,
			FacebookEntity entity) {
		Session session = new Session.Builder(activity).setApplicationId(
				activity.getResources().getString(R.string.app_id)).build();
		Session.setActiveSession(session);

		Session.OpenRequest request = new Session.OpenRequest(activity)
				.setCallback(new LoginSessionCallback(this, activity, entity))
				.setPermissions("publish_actions");
		session.openForPublish(request);
	}

	public void uploadPhoto(Activity activity, Session session,
			FacebookEntity entity) {
		// PhotoUploadCallback later replaces this message with the result and dismisses the dialog
		// one second after that.
		ProgressDialog dialog = new ProgressDialog(activity);
		dialog.setTitle("");
		dialog.setMessage("image uploading...");
		dialog.show();
		Request.Callback callback = new PhotoUploadCallback(this, entity,
				dialog);
		if (session != null && session.isOpened()) {
			Bundle postParams = new Bundle();
			postParams.putString("message", entity.getMessage());
			// The image bytes go in the request itself, whereas postFeed passes only a picture
			// URL.
			postParams.putByteArray("picture", entity.getPicture());
			Request request = new Request(session, "me/photos", postParams,
					HttpMethod.POST, callback);

			RequestAsyncTask task = new RequestAsyncTask(request);
			task.execute();
		}
	}
}

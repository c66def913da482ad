/*
 * After a feed post completes, parses a link from the string form of the response's connection and
 * stores it as the entity's picture URL; a response with no connection changes nothing.
 */
package garnofen.com.dido.utility;

import com.facebook.Request;
import com.facebook.Response;

import garnofen.com.dido.entities.FacebookEntity;

class FeedPostCallback implements Request.Callback {
	final FacebookHelper helper;
	private final FacebookEntity entity;

	FeedPostCallback(FacebookHelper helper, FacebookEntity entity) {
		this.helper = helper;
		this.entity = entity;
	}

	@Override
	public void onCompleted(Response response) {
		if (response.getConnection() == null) {
			return;
		}
		entity.setUrlPicture(helper.parseLinkParam(response.getConnection()
				.toString()));
	}
}

/*
 * Set on FacebookHelper with setListener to receive the session and user fetched after login.
 */
package garnofen.com.dido.utility;

import com.facebook.Session;
import com.facebook.model.GraphUser;

public interface FacebookUserListener {

	void onUserFetched(Session session, GraphUser user);

}

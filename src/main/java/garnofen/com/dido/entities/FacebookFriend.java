package garnofen.com.dido.entities;

import java.io.Serializable;

/**
 * A Facebook friend tagged in a post, by Facebook id.
 */
public class FacebookFriend implements Serializable {

	private static final long serialVersionUID = -2150187472655427066L;

	private String id;

	public String getId() {
		return id;
	}
}

/*
 * Serializable holder for one Facebook share: text fields, a link, a picture URL and raw picture
 * bytes. The constructor sets all of them, and only urlPicture can be changed afterwards through
 * its setter.
 */
package garnofen.com.dido.entities;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * What is shared on Facebook: a feed post, or a photo when picture holds image bytes.
 */
public class FacebookEntity implements Serializable {

	/**
	 * A fixed serialVersionUID keeps older serialized instances readable; changing it makes their
	 * deserialization fail.
	 */
	private static final long serialVersionUID = 7061528431337742914L;

	private String message;
	private String name;
	private String caption;
	private String description;
	private String link;
	private String urlPicture;
	/**
	 * The array is stored and returned as the same reference, so a caller that changes it changes
	 * this entity's picture.
	 */
	private byte[] picture;
	private ArrayList<FacebookFriend> friends;

	public FacebookEntity(String message, String name, String caption,
			String description, String link, String urlPicture, byte[] picture) {
		this.message = message;
		this.name = name;
		this.caption = caption;
		this.description = description;
		this.link = link;
		this.urlPicture = urlPicture;
		this.picture = picture;
	}

	public String getMessage() {
		return message;
	}

	public String getName() {
		return name;
	}

	public String getCaption() {
		return caption;
	}

	public String getDescription() {
		return description;
	}

	public String getLink() {
		return link;
	}

	public String getUrlPicture() {
		return urlPicture;
	}

	public void setUrlPicture(String urlPicture) {
		this.urlPicture = urlPicture;
	}

	public byte[] getPicture() {
		return picture;
	}

	public ArrayList<FacebookFriend> getFriends() {
		return friends;
	}
}

/*
 * Links a user id to a Place, with the link's own id and creation time, filled by Gson from the
 * id, user_id, place and created_at keys.
 */
package garnofen.com.dido.entities;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class UserPlace implements Serializable {
	private static final long serialVersionUID = -8726437841010087762L;

	@SerializedName("id")
	private long id;

	@SerializedName("user_id")
	private long userId;

	@SerializedName("place")
	private Place place;

	@SerializedName("created_at")
	private String createAt;
	
	/**
	 * An explicit no-argument constructor lets Gson and other reflective code build an instance
	 * with every field at its default.
	 */
	public UserPlace() {
	}

	public String getCreateAt() {
		return createAt;
	}

	public long getId() {
		return id;
	}

	public Place getPlace() {
		return place;
	}

	public long getUserId() {
		return userId;
	}

	public void setCreateAt(String createAt) {
		this.createAt = createAt;
	}

	public void setId(long id) {
		this.id = id;
	}

	public void setPlace(Place place) {
		this.place = place;
	}

	public void setUserId(long userId) {
		this.userId = userId;
	}

}

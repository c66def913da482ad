/*
 * Models one activity entry parsed by Gson, linking an owner User and a recipient User to an
 * action string and a creation time. It also holds a Trackable object, with trackable_type carried
 * as a separate string from its own key.
 */
package garnofen.com.dido.entities;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class UserActivity implements Serializable {

	private static final long serialVersionUID = 8284806460427785171L;
	@SerializedName("id")
	private long id;
	@SerializedName("owner")
	private User owner;
	/**
	 * The JSON key recipient fills the field named receipt, and getReceipt and setReceipt follow
	 * the field name.
	 */
	@SerializedName("recipient")
	private User receipt;
	@SerializedName("action")
	private String action;
	@SerializedName("created_at")
	private String createAt;
	/**
	 * trackable and trackable_type come from separate keys; nothing here checks that they agree.
	 */
	@SerializedName("trackable")
	private Trackable trackable;
	@SerializedName("trackable_type")
	private String trackable_type;
	/**
	 * Kept as a String, so a numeric rate_point is held as text and callers must parse it
	 * themselves.
	 */
	@SerializedName("rate_point")
	private String ratepoint;

	public String getAction() {
		return action;
	}

	public String getCreateAt() {
		return createAt;
	}

	public long getId() {
		return id;
	}

	public User getOwner() {
		return owner;
	}

	public String getRatepoint() {
		return ratepoint;
	}

	public User getReceipt() {
		return receipt;
	}

	public Trackable getTrackable() {
		return trackable;
	}

	public String getTrackable_type() {
		return trackable_type;
	}

	public void setAction(String action) {
		this.action = action;
	}

	public void setCreateAt(String createAt) {
		this.createAt = createAt;
	}

	public void setId(long id) {
		this.id = id;
	}

	public void setOwner(User owner) {
		this.owner = owner;
	}

	public void setRatepoint(String ratepoint) {
		this.ratepoint = ratepoint;
	}

	public void setReceipt(User receipt) {
		this.receipt = receipt;
	}

	public void setTrackable(Trackable trackable) {
		this.trackable = trackable;
	}

	public void setTrackable_type(String trackable_type) {
		this.trackable_type = trackable_type;
	}

	/**
	 * Lists every field, delegating to the toString of owner, receipt and trackable.
	 */
	@Override
	public String toString() {
		return "UserActivity [id=" + id + ", owner=" + owner + ", receipt="
				+ receipt + ", action=" + action + ", createAt=" + createAt
				+ ", trackable=" + trackable + ", trackable_type="
				+ trackable_type + ", ratepoint=" + ratepoint + "]";
	}

}

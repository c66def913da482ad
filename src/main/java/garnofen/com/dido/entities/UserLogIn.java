/*
 * Holds log-in data parsed by Gson: a confirmation flag, the provider and uid strings, the
 * signed-in User and an auth token.
 */
package garnofen.com.dido.entities;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class UserLogIn implements Serializable {

	/**
	 * Fixes the serialized class version; changing it breaks reading UserLogIn objects serialized
	 * under the old value.
	 */
	private static final long serialVersionUID = -3875175795420702313L;

	/**
	 * need_confirmation maps to confirm and uid maps to udi; both field names differ from their
	 * keys, so keep the annotations when renaming.
	 */
	@SerializedName("need_confirmation")
	private boolean confirm;
	@SerializedName("provider")
	private String provider;
	@SerializedName("uid")
	private String udi;
	@SerializedName("user")
	private User user;
	@SerializedName("auth_token")
	private String auth_token;

	public String getAuth_token() {
		return auth_token;
	}

	public String getProvider() {
		return provider;
	}

	public String getUdi() {
		return udi;
	}

	public User getUser() {
		return user;
	}

	public boolean isConfirm() {
		return confirm;
	}

	public void setAuth_token(String auth_token) {
		this.auth_token = auth_token;
	}

	public void setConfirm(boolean confirm) {
		this.confirm = confirm;
	}

	public void setProvider(String provider) {
		this.provider = provider;
	}

	public void setUdi(String udi) {
		this.udi = udi;
	}

	public void setUser(User user) {
		this.user = user;
	}

	/**
	 * Includes every field, auth_token among them, and calls the User's toString for user.
	 */
	@Override
	public String toString() {
		return "UserLogIn [confirm=" + confirm + ", provider=" + provider
				+ ", udi=" + udi + ", user=" + user + ", auth_token="
				+ auth_token + "]";
	}

}

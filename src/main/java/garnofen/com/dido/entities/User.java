/*
 * Holds an account both as the profile parsed from server JSON and as request data the app builds.
 * The @SerializedName annotations bind JSON keys to differently named fields, such as "id" to
 * userId and "sex" to gender. access_token, password, passwordConfirm and oldPassword carry no
 * annotation, so Gson uses their field names as keys. Each constructor fills only the fields one
 * request or stored copy needs, and every other field keeps its Java default: 0, false or null.
 */
package garnofen.com.dido.entities;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * An account: the profile the server sends, and the credentials and OAuth fields the app sends.
 */
public class User implements Serializable {

	private static final long serialVersionUID = 4730394826914468270L;

	/**
	 * When "id" is absent from the JSON, userId stays 0.
	 */
	@SerializedName("id")
	private long userId;

	@SerializedName("username")
	private String userName;

	@SerializedName("firstname")
	private String firstName;

	@SerializedName("lastname")
	private String lastName;

	@SerializedName("email")
	private String email;

	/**
	 * "is_banned" fills banned; if the key is missing it stays false.
	 */
	@SerializedName("is_banned")
	private boolean banned;

	/**
	 * 0 for female, 1 for male, as AppUtils.getGenderName reads it.
	 */
	@SerializedName("sex")
	private int gender;

	/**
	 * The date of birth is kept as the string received or given; nothing here parses it.
	 */
	@SerializedName("dob")
	private String dob;

	@SerializedName("avatar")
	private String avatar;

	@SerializedName("phone")
	private String phone;

	/**
	 * No constructor sets points; only Gson or setPoints does.
	 */
	@SerializedName("points")
	private int points;

	@SerializedName("created_at")
	private String createAt;

	@SerializedName("updated_at")
	private String updateAt;

	@SerializedName("uid")
	private String uid;

	@SerializedName("provider")
	private String provider;

	/**
	 * Without an annotation, Gson reads and writes this field under the key "access_token".
	 */
	private String access_token;

	/**
	 * password, passwordConfirm and oldPassword are keyed by their own field names, and no
	 * constructor or setter checks that two of them match.
	 */
	private String password;

	private String passwordConfirm;

	private String oldPassword;

	/**
	 * The no-argument form leaves every field at its default; Gson can then fill fields from JSON.
	 */
	public User() {
	}

	public User(String email) {
		this.email = email;
	}

	public User(String email, String password) {
		this.email = email;
		this.password = password;
	}

	/**
	 * password and passwordConfirm are both stored as given.
	 */
	public User(String email, String password, String passwordConfirm) {
		this.email = email;
		this.password = password;
		this.passwordConfirm = passwordConfirm;
	}

	/**
	 * The owner of a push message: an id and a first name.
	 */
	public User(long userId, String firstName) {
		this.userId = userId;
		this.firstName = firstName;
	}

	/**
	 * A password change, sent with the account's token.
	 */
	public User(String email, String oldPassword, String password,
			String passwordConfirm, String access_token, long userId) {
		// Only these six fields are set; firstName, for example, stays null and gender stays 0.
		this.email = email;
		this.oldPassword = oldPassword;
		this.password = password;
		this.passwordConfirm = passwordConfirm;
		this.access_token = access_token;
		this.userId = userId;
	}

	/**
	 * A profile update, sent with the account's token.
	 */
	public User(String firstName, String lastName, int gender, String dob,
			String phone, String access_token, long userId) {
		// email is not set here and stays null.
		this.firstName = firstName;
		this.lastName = lastName;
		this.gender = gender;
		this.dob = dob;
		this.phone = phone;
		this.access_token = access_token;
		this.userId = userId;
	}

	/**
	 * The stored profile, in the order AppPreferences.getUser reads it.
	 */
	public User(long userId, String firstName, String lastName, boolean banned,
			int gender, String dob, String avatar, String phone,
			String createAt, String updateAt, String email) {
		// email comes last, after updateAt, so callers must pass it in that position; userName,
		// points, uid, provider and the password fields stay at their defaults.
		this.userId = userId;
		this.firstName = firstName;
		this.lastName = lastName;
		this.banned = banned;
		this.gender = gender;
		this.dob = dob;
		this.avatar = avatar;
		this.phone = phone;
		this.createAt = createAt;
		this.updateAt = updateAt;
		this.email = email;
	}

	public long getUserId() {
		return userId;
	}

	public void setUserId(long userId) {
		this.userId = userId;
	}

	public String getUserName() {
		return userName;
	}

	public String getFirstName() {
		return firstName;
	}

	public void setFirstName(String firstName) {
		this.firstName = firstName;
	}

	public String getLastName() {
		return lastName;
	}

	public void setLastName(String lastName) {
		this.lastName = lastName;
	}

	public String getEmail() {
		return email;
	}

	public void setEmail(String email) {
		this.email = email;
	}

	public boolean isBanned() {
		return banned;
	}

	public void setBanned(boolean banned) {
		this.banned = banned;
	}

	public int getGender() {
		return gender;
	}

	public void setGender(int gender) {
		this.gender = gender;
	}

	public String getDob() {
		return dob;
	}

	public void setDob(String dob) {
		this.dob = dob;
	}

	public String getAvatar() {
		return avatar;
	}

	public void setAvatar(String avatar) {
		this.avatar = avatar;
	}

	public String getPhone() {
		return phone;
	}

	public void setPhone(String phone) {
		this.phone = phone;
	}

	public int getPoints() {
		return points;
	}

	public void setPoints(int points) {
		this.points = points;
	}

	public String getCreateAt() {
		return createAt;
	}

	public void setCreateAt(String createAt) {
		this.createAt = createAt;
	}

	public String getUpdateAt() {
		return updateAt;
	}

	public void setUpdateAt(String updateAt) {
		this.updateAt = updateAt;
	}

	public String getUid() {
		return uid;
	}

	public void setUid(String uid) {
		this.uid = uid;
	}

	public String getProvider() {
		return provider;
	}

	public void setProvider(String provider) {
		this.provider = provider;
	}

	public String getAccess_token() {
		return access_token;
	}

	public void setAccess_token(String access_token) {
		this.access_token = access_token;
	}

	public String getPassword() {
		return password;
	}

	public void setPassword(String password) {
		this.password = password;
	}

	public String getPasswordConfirm() {
		return passwordConfirm;
	}

	public void setPasswordConfirm(String passwordConfirm) {
		this.passwordConfirm = passwordConfirm;
	}

	/**
	 * oldPassword has no setter; only the password-change constructor or Gson fills it.
	 */
	public String getOldPassword() {
		return oldPassword;
	}
}

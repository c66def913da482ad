/*
 * Wraps one private SharedPreferences file holding the signed-in user's profile, auth token, sort
 * choices, city, notification switch and GCM registration ID. Each setter writes a single key and
 * commits before returning this, so calls can be chained. Each getter supplies a fixed default
 * when its key is absent. saveUser and getUser move a whole User through the same keys one field
 * at a time.
 */
package garnofen.com.dido.utility;

import android.content.Context;
import android.content.SharedPreferences;

import garnofen.com.dido.entities.User;

public class AppPreferences {

    private SharedPreferences prefs;

    public AppPreferences(Context context) {
        // Mode 0 is Context.MODE_PRIVATE; every instance opens the same "DiDoPreference" file
        // through its Context, so separate AppPreferences objects see each other's writes.
        this.prefs = context.getSharedPreferences("DiDoPreference", 0);
    }

    /**
     * Builds a new User from the stored keys; with nothing saved, the result has id 0, gender 0, 0
     * points, is not banned, and has empty strings in every text field.
     */
    public User getUser() {
        User user = new User();
        user.setUserId(getUserId());
        user.setFirstName(getFirstName());
        user.setLastName(getLastName());
        user.setBanned(isBanned());
        user.setGender(getSex());
        user.setDob(getDob());
        user.setAvatar(getAvatar());
        user.setPhone(getPhone());
        user.setCreateAt(getCreatedAt());
        user.setUpdateAt(getUpdatedAt());
        user.setEmail(getEmail());
        user.setPoints(getPoints());

        return user;
    }

    /**
     * commit() writes synchronously on the calling thread before this setter returns.
     */
    public AppPreferences setSex(int sex) {
        this.prefs.edit().putInt("sex", sex).commit();
        return this;
    }

    public AppPreferences setUserId(long id) {
        this.prefs.edit().putLong("id", id).commit();
        return this;
    }

    public AppPreferences setAuthToken(String authToken) {
        this.prefs.edit().putString("auth_token", authToken).commit();
        return this;
    }

    /**
     * Stored under "isSkip"; isSkip() reads it back with a default of false.
     */
    public AppPreferences setSkip(boolean skip) {
        this.prefs.edit().putBoolean("isSkip", skip).commit();
        return this;
    }

    /**
     * Makes twelve separate commits, one per field, using the same keys getUser reads back.
     */
    public void saveUser(User user) {
        this.setUserId(user.getUserId());
        this.setFirstName(user.getFirstName());
        this.setLastName(user.getLastName());
        this.setBanned(user.isBanned());
        this.setSex(user.getGender());
        this.setDob(user.getDob());
        this.setAvatar(user.getAvatar());
        this.setPhone(user.getPhone());
        this.setCreatedAt(user.getCreateAt());
        this.setUpdatedAt(user.getUpdateAt());
        this.setEmail(user.getEmail());
        this.setPoints(user.getPoints());
    }

    public AppPreferences setPoints(int points) {
        this.prefs.edit().putInt("points", points).commit();
        return this;
    }

    public AppPreferences setCityId(long cityId) {
        this.prefs.edit().putLong("city_id", cityId).commit();
        return this;
    }

    public AppPreferences setFirstName(String firstName) {
        this.prefs.edit().putString("firstname", firstName).commit();
        return this;
    }

    public AppPreferences setBanned(boolean isBanned) {
        this.prefs.edit().putBoolean("isbanned", isBanned).commit();
        return this;
    }

    public boolean isSkip() {
        return this.prefs.getBoolean("isSkip", false);
    }

    public AppPreferences setLastName(String lastName) {
        this.prefs.edit().putString("lastname", lastName).commit();
        return this;
    }

    public AppPreferences setKnow(boolean isKnow) {
        this.prefs.edit().putBoolean("isKnow", isKnow).commit();
        return this;
    }

    public String getAuthToken() {
        return this.prefs.getString("auth_token", "");
    }

    /**
     * Returns 0 when no user id has been saved.
     */
    public long getUserId() {
        return this.prefs.getLong("id", 0);
    }

    public AppPreferences setUid(String uid) {
        this.prefs.edit().putString("uid", uid).commit();
        return this;
    }

    public AppPreferences setReceive(boolean isReceive) {
        this.prefs.edit().putBoolean("isReceive", isReceive).commit();
        return this;
    }

    public AppPreferences setDob(String dob) {
        this.prefs.edit().putString("dob", dob).commit();
        return this;
    }

    public String getFirstName() {
        return this.prefs.getString("firstname", "");
    }

    public AppPreferences setAvatar(String avatar) {
        this.prefs.edit().putString("avatar", avatar).commit();
        return this;
    }

    public String getUid() {
        return this.prefs.getString("uid", "");
    }

    public AppPreferences setPhone(String phone) {
        this.prefs.edit().putString("phone", phone).commit();
        return this;
    }

    public String getLastName() {
        return this.prefs.getString("lastname", "");
    }

    public AppPreferences setCreatedAt(String created_at) {
        this.prefs.edit().putString("created_at", created_at).commit();
        return this;
    }

    public boolean isBanned() {
        return this.prefs.getBoolean("isbanned", false);
    }

    public int getSex() {
        return prefs.getInt("sex", 0);
    }

    public AppPreferences setUpdatedAt(String updated_at) {
        this.prefs.edit().putString("updated_at", updated_at).commit();
        return this;
    }

    public int getPoints() {
        return prefs.getInt("points", 0);
    }

    public AppPreferences setEmail(String email) {
        this.prefs.edit().putString("email", email).commit();
        return this;
    }

    public AppPreferences setQuestionOrderBy(String questionOrderBy) {
        this.prefs.edit().putString("question_order_by", questionOrderBy).commit();
        return this;
    }

    public String getDob() {
        return this.prefs.getString("dob", "");
    }

    public AppPreferences setPlaceOrderBy(String placeOrderBy) {
        this.prefs.edit().putString("place_order_by", placeOrderBy).commit();
        return this;
    }

    public String getAvatar() {
        return this.prefs.getString("avatar", "");
    }

    /**
     * Written by both GCMIntentService and MessageReceiver; unregistering stores an empty string
     * here.
     */
    public AppPreferences setRegistrationId(String registrationId) {
        this.prefs.edit().putString("registrationId", registrationId).commit();
        return this;
    }

    public String getPhone() {
        return this.prefs.getString("phone", "");
    }

    public String getCreatedAt() {
        return this.prefs.getString("created_at", "");
    }

    public String getUpdatedAt() {
        return this.prefs.getString("updated_at", "");
    }

    public String getEmail() {
        return this.prefs.getString("email", "");
    }

    public String getQuestionOrderBy() {
        // Both order-by getters return "date" when no choice has been saved.
        return this.prefs.getString("question_order_by", "date");
    }

    public String getPlaceOrderBy() {
        return this.prefs.getString("place_order_by", "date");
    }

    public long getCityId() {
        // The city defaults to id 1 when none has been chosen.
        return this.prefs.getLong("city_id", 1);
    }

    public boolean isKnow() {
        // Unlike isSkip and isBanned, this flag defaults to true.
        return this.prefs.getBoolean("isKnow", true);
    }

    public boolean isReceive() {
        // Defaults to true, so GcmNotifier shows notifications until setReceive(false) is saved.
        return this.prefs.getBoolean("isReceive", true);
    }

    public String getRegistrationId() {
        // Empty string when no ID is stored or after unregistering.
        return this.prefs.getString("registrationId", "");
    }
}

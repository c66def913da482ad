/*
 * Static calls for account and profile operations: sign-up, several sign-in variants, sign-out,
 * token validation, password reset, account and profile updates, avatar upload, and fetching a
 * user, their dashboard and their activity feed. Each method builds query parameters, a JSON body
 * or a multipart body, sends it through one ApiClient call, parses the reply with a new Gson
 * instance and returns the parsed data, a success flag, or null or false on failure. The auth
 * token is kept in AppPreferences: signIn, the OAuth sign-in paths and signUpWithOAuth write it on
 * success, and signOut and uploadAvatar read it back, so those two use whatever an earlier sign-in
 * stored. The other authenticated calls take the token and user id as arguments instead.
 */
package garnofen.com.dido.api;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

import garnofen.com.dido.entities.Dashboard;
import garnofen.com.dido.entities.User;
import garnofen.com.dido.entities.UserActivity;
import garnofen.com.dido.utility.ApiClient;
import garnofen.com.dido.utility.AppPreferences;
import garnofen.com.dido.utility.Logger;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.entity.StringEntity;
import org.apache.http.entity.mime.MultipartEntity;
import org.apache.http.entity.mime.content.InputStreamBody;
import org.apache.http.entity.mime.content.StringBody;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONException;
import org.json.JSONObject;

public class UserApi {

    /**
     * The user id is appended to the path rather than sent as a parameter, and no auth token is
     * sent; null covers an empty reply, success false, missing data and any exception.
     */
    public static User fetchUser(long userId){
        try {
            String json = ApiClient.getWithParams("http://service.example/api/users/" + userId, null, 10000);
            if (!TextUtils.isEmpty(json)) {
                UserResponse obj = new Gson().fromJson(json, UserResponse.class);
                if (obj.success && obj.data != null)
                    return obj.data;
            }
        } catch (JsonSyntaxException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Sends user credentials together with the OAuth provider, uid and access token in one body; a
     * null result can mean either failure or an account still awaiting confirmation.
     */
    public static User signUpWithOAuth(Context context, User entity){
        AppPreferences appPreferences = new AppPreferences(context);
        try {
            JSONObject json = new JSONObject();
            JSONObject authobject = new JSONObject();
            JSONObject userobject = new JSONObject();
            userobject.put("email", entity.getEmail());
            userobject.put("password", entity.getPassword());
            userobject.put("password_confirmation", entity.getPasswordConfirm());
            authobject.put("provider",entity.getProvider());
            authobject.put("uid",entity.getUid());
            authobject.put("access_token",entity.getAccess_token());
            json.put("user", userobject);
            json.put("oauth", authobject);

            StringEntity strEntity = new StringEntity(json.toString(), "UTF-8");
            String result = ApiClient.postJson("http://service.example/api/v1/users", null, strEntity, 10000);
            if (!TextUtils.isEmpty(result)) {
                UserLogInResponse obj = (new Gson()).fromJson(result, UserLogInResponse.class);
                if (obj.success) {
                    // obj.data is read once success is true, so a successful reply must carry
                    // data; the confirm flag wins, and when it is set no token is stored.
                    if(obj.data.isConfirm()){
                        //Need to confirm the registration
                        return null;
                    }else{
                        // Storing the token here is what later lets signOut and uploadAvatar read
                        // it from the preferences.
                        appPreferences.setAuthToken(obj.data.getAuth_token());
                        return obj.data.getUser();
                    }
                }
            }
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        } catch (JsonSyntaxException e) {
            e.printStackTrace();
        } catch (JSONException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * page is always sent, while the token and user id are added only for a non-empty token; for
     * example page 2 with a null token sends just page=2. Null is returned on every failure, the
     * list otherwise.
     */
    public static ArrayList<UserActivity> getActivities(int page, String auth_token, long user_id){
        List<NameValuePair> params = new ArrayList<>();
        params.add(new BasicNameValuePair("page", String.valueOf(page)));
        if (!TextUtils.isEmpty(auth_token)) {
            params.add(new BasicNameValuePair("auth_token", auth_token));
            params.add(new BasicNameValuePair("user_id", String.valueOf(user_id)));
        }
        Logger.debug("UserSAO List getActivities ", "params: page=" + page + ", user_id=" + user_id);
        try {
            String json = ApiClient.getWithParams("http://service.example/api/activities/list", params, 10000);
            if (!TextUtils.isEmpty(json)) {
                UserActivityResponse obj = new Gson().fromJson(json, UserActivityResponse.class);
                if (obj.success && obj.activities != null)
                    return obj.activities;
            }
        } catch (JsonSyntaxException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }

        return null;
    }

    /**
     * Sends the stored token as a parameter on a DELETE request and returns true only when the
     * reply parses with success true; the stored token is left in place by this method.
     */
    public static boolean signOut(Context context){
        AppPreferences appPreferences = new AppPreferences(context);
        boolean res = false;
        List<NameValuePair> params = new ArrayList<>();
        params.add(new BasicNameValuePair("auth_token", appPreferences.getAuthToken()));
        try {
            String json = ApiClient.deleteWithParams("http://service.example/api/v1/users/sign_out", params, null, 10000);
            if (!TextUtils.isEmpty(json)) {
                SuccessResponse obj = (new Gson()).fromJson(json, SuccessResponse.class);
                if (obj.success) {
                    res = true;
                }
            }
        } catch (JsonSyntaxException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return res;
    }

    /**
     * Plain registration: username, email and both password fields go under a user object; only
     * the success flag comes back and, unlike the OAuth paths, no token is stored.
     */
    public static boolean signUp(User entity){
        try {
            JSONObject json = new JSONObject();
            JSONObject object = new JSONObject();
            object.put("username", entity.getUserName());
            object.put("email", entity.getEmail());
            object.put("password", entity.getPassword());
            object.put("password_confirmation", entity.getPasswordConfirm());
            json.put("user", object);
            StringEntity strEntity = new StringEntity(json.toString(), "UTF-8");
            String result = ApiClient.postJson("http://service.example/api/v1/users", null, strEntity, 10000);
            if (!TextUtils.isEmpty(result)) {
                SuccessResponse obj = (new Gson()).fromJson(result, SuccessResponse.class);
                return obj.success;
            }
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        } catch (JsonSyntaxException e) {
            e.printStackTrace();
        } catch (JSONException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * Builds a multipart body with the stored token and user id as text parts and the image as a
     * stream part named after the file, then returns the server's success flag.
     */
    public static boolean uploadAvatar(File imgFile, Activity fragment){
        AppPreferences appPreferences = new AppPreferences(fragment);
        MultipartEntity entity = new MultipartEntity();
        try {
            entity.addPart("auth_token", new StringBody(appPreferences.getAuthToken()));
            entity.addPart("user_id", new StringBody(String.valueOf(appPreferences.getUserId())));
            // A missing file throws FileNotFoundException here, which is caught below and gives
            // false before any request is made.
            entity.addPart("avatar", new InputStreamBody(new FileInputStream(imgFile), imgFile.getName()));
            String json = ApiClient.get("http://service.example/api/users/avatar", entity);
            if (!TextUtils.isEmpty(json)) {
                SuccessResponse obj = (new Gson()).fromJson(json, SuccessResponse.class);
                return obj.success;
            }
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * Asks whether this token and user id pair is still accepted; any failure, including an empty
     * reply or an exception, reads as false, the same as a rejected token.
     */
    public static boolean validateToken(String auth_token, long user_id){
        List<NameValuePair> params = new ArrayList<>();
        params.add(new BasicNameValuePair("auth_token", auth_token));
        params.add(new BasicNameValuePair("user_id", String.valueOf(user_id)));

        try {
            String json = ApiClient.getWithParams("http://service.example/api/token", params, 10000);
            Logger.debug("params", "params valid token user_id = " + user_id);
            if (!TextUtils.isEmpty(json)) {
                SuccessResponse obj = (new Gson()).fromJson(json, SuccessResponse.class);
                if (obj.success) {
                    return true;
                }
            }
        } catch (JsonSyntaxException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }

        return false;
    }

    /**
     * Token and user id travel as query parameters; a successful reply whose data is null also
     * yields null.
     */
    public static Dashboard getDashboard(String auth_token, long userId){
        List<NameValuePair> params = new ArrayList<>();
        params.add(new BasicNameValuePair("auth_token", auth_token));
        params.add(new BasicNameValuePair("user_id",  String.valueOf(userId)));

        try {
            String json = ApiClient.getWithParams("http://service.example/api/users/dashboard/me", params, 10000);
            Logger.debug("params", "params user_id = " + userId);
            if (!TextUtils.isEmpty(json)) {
                DashboardResponse obj = (new Gson()).fromJson(json, DashboardResponse.class);
                if (obj.success && obj.dashboard != null)
                    return obj.dashboard;
            }
        } catch (JsonSyntaxException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Email and password go under a user object. On success the token is saved before the user is
     * returned; the confirm flag is not checked on this path, unlike the OAuth sign-in paths.
     */
    public static User signIn(Context context, User entity){
        AppPreferences appPreferences = new AppPreferences(context);
        try {
            JSONObject json = new JSONObject();
            JSONObject object = new JSONObject();
            object.put("email", entity.getEmail());
            object.put("password", entity.getPassword());
            json.put("user", object);
            Logger.debug("UserSAO SignIn", "entity: " + entity.getEmail());

            StringEntity strEntity = new StringEntity(json.toString(), "UTF-8");
            String result = ApiClient.postJson("http://service.example/api/v1/users/sign_in", null, strEntity, 10000);
            if (!TextUtils.isEmpty(result)) {
                UserLogInResponse obj = (new Gson()).fromJson(result, UserLogInResponse.class);
                if (obj.success) {
                    appPreferences.setAuthToken(obj.data.getAuth_token());
                    Logger.debug("UserSAO SignIn", "getAuth_token: received");
                    return obj.data.getUser();
                }
            }
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        } catch (JsonSyntaxException e) {
            e.printStackTrace();
        } catch (JSONException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Only the email is sent; the result is the server's success flag, or false on an empty reply
     * or a caught exception.
     */
    public static boolean requestPasswordReset(User entity){
        try {
            JSONObject json = new JSONObject();
            JSONObject object = new JSONObject();
            object.put("email", entity.getEmail());
            json.put("user", object);
            StringEntity strEntity = new StringEntity(json.toString());
            String result = ApiClient.postJson("http://service.example/api/v1/users/password", null, strEntity, 10000);
            if (!TextUtils.isEmpty(result)) {
                SuccessResponse obj = (new Gson()).fromJson(result, SuccessResponse.class);
                return obj.success;
            }
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        } catch (JsonSyntaxException e) {
            e.printStackTrace();
        } catch (JSONException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * Identifies the user by provider and uid alone, with no access token or password, against the
     * same sign-in path signIn uses.
     */
    public static User signInWithOAuth(Context context, User entity){
        AppPreferences appPreferences = new AppPreferences(context);
        try {
            JSONObject json = new JSONObject();
            JSONObject authobject = new JSONObject();
            authobject.put("provider",entity.getProvider());
            authobject.put("uid",entity.getUid());
            json.put("oauth", authobject);
            StringEntity strEntity = new StringEntity(json.toString());
            String result = ApiClient.postJson("http://service.example/api/v1/users/sign_in", null, strEntity, 10000);
            if (!TextUtils.isEmpty(result)) {
                UserLogInResponse obj = (new Gson()).fromJson(result, UserLogInResponse.class);
                if (obj.success) {
                    // A confirmation-pending account returns a new blank User rather than null, so
                    // within this method it can be told apart from failure, which returns null.
                    if(obj.data.isConfirm()){
                        //Need to confirm the registration
                        return new User();
                    }else{
                        appPreferences.setAuthToken(obj.data.getAuth_token());
                        return obj.data.getUser();
                    }
                }
            }
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        } catch (JsonSyntaxException e) {
            e.printStackTrace();
        } catch (JSONException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Changing the password needs current_password alongside the new password and its
     * confirmation; the entity's access token is sent as auth_token at the top level, beside the
     * user object.
     */
    public static boolean updateAccount(User entity){
        try {
            JSONObject json = new JSONObject();
            JSONObject object = new JSONObject();
            object.put("email", entity.getEmail());
            object.put("current_password", entity.getOldPassword());
            object.put("password", entity.getPassword());
            object.put("password_confirmation", entity.getPasswordConfirm());
            json.put("user", object);
            json.put("auth_token", entity.getAccess_token());
            StringEntity strEntity = new StringEntity(json.toString(), "UTF-8");
            // Uses PUT through putJson, against the same users path that signUp posts to, and
            // returns only the success flag.
            String result = ApiClient.putJson("http://service.example/api/v1/users", null, strEntity, 10000);
            if (!TextUtils.isEmpty(result)) {
                SuccessResponse obj = (new Gson()).fromJson(result, SuccessResponse.class);
                return obj.success;
            }
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        } catch (JsonSyntaxException e) {
            e.printStackTrace();
        } catch (JSONException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * Combines email and password with provider, uid and access token in one sign-in body; like
     * signUpWithOAuth it returns null both on failure and for pending confirmation, and stores the
     * token otherwise.
     */
    public static User signInWithEmailOAuth(Context context, User entity){

        AppPreferences appPreferences = new AppPreferences(context);
        try {
            JSONObject json = new JSONObject();
            JSONObject userobject = new JSONObject();
            JSONObject authobject = new JSONObject();
            userobject.put("email", entity.getEmail());
            userobject.put("password", entity.getPassword());
            authobject.put("provider",entity.getProvider());
            authobject.put("uid",entity.getUid());
            authobject.put("access_token",entity.getAccess_token());
            json.put("user", userobject);
            json.put("oauth", authobject);

            StringEntity strEntity = new StringEntity(json.toString(), "UTF-8");
            String result = ApiClient.postJson("http://service.example/api/v1/users/sign_in", null, strEntity, 10000);

            if (!TextUtils.isEmpty(result)) {

                UserLogInResponse obj = (new Gson()).fromJson(result, UserLogInResponse.class);
                if (obj.success) {
                    if(obj.data.isConfirm()){
                        //Need to confirm the registration
                        return null;
                    }else{
                        appPreferences.setAuthToken(obj.data.getAuth_token());
                        return obj.data.getUser();
                    }
                }
            }
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        } catch (JsonSyntaxException e) {
        e.printStackTrace();
        } catch (JSONException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Sends the profile fields flat, with no user wrapper object, plus the user id and the
     * entity's access token as auth_token; returns the updated User, or null on any failure.
     */
    public static User updateProfile(User user){
        try {
            JSONObject postParams = new JSONObject();
            postParams.put("firstname", user.getFirstName());
            postParams.put("lastname", user.getLastName());
            postParams.put("sex", user.getGender());
            postParams.put("phone", user.getPhone());
            postParams.put("dob", user.getDob());
            postParams.put("user_id", user.getUserId());
            postParams.put("auth_token", user.getAccess_token());
            // The reply is parsed through UserResponse, the same wrapper fetchUser uses, so the
            // returned User is the one parsed from the reply, not the argument.
            String json = ApiClient.putJson("http://service.example/api/users/", null,
                    new StringEntity(postParams.toString(), "UTF-8"), 10000);
            if (!TextUtils.isEmpty(json)) {
                UserResponse obj = new Gson().fromJson(json, UserResponse.class);
                if (obj.success && obj.data != null)
                    return obj.data;
            }
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        } catch (JsonSyntaxException e) {
            e.printStackTrace();
        } catch (JSONException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return null;
    }
}

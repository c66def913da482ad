/*
 * Gson target for a reply carrying a "success" flag and one log-in record under "data".
 */
package garnofen.com.dido.api;

import com.google.gson.annotations.SerializedName;

import garnofen.com.dido.entities.UserLogIn;

public class UserLogInResponse {
    @SerializedName("success")
    public boolean success;

    @SerializedName("data")
    public UserLogIn data;
}

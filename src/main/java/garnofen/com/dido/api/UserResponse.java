/*
 * Gson target for a reply carrying a "success" flag and one user under "data".
 */
package garnofen.com.dido.api;

import com.google.gson.annotations.SerializedName;

import garnofen.com.dido.entities.User;

public class UserResponse {
    @SerializedName("success")
    public boolean success;

    @SerializedName("data")
    public User data;
}

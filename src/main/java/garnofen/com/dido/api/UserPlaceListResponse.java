/*
 * Gson target for a reply carrying a "success" flag and its user places as a list under "data".
 */
package garnofen.com.dido.api;

import com.google.gson.annotations.SerializedName;

import garnofen.com.dido.entities.UserPlace;

import java.util.ArrayList;

public class UserPlaceListResponse {
    @SerializedName("success")
    public boolean success;

    @SerializedName("data")
    public ArrayList<UserPlace> data;
}

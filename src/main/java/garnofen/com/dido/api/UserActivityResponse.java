/*
 * Gson fills this response body with a success flag and the list from the "data" field.
 */
package garnofen.com.dido.api;

import com.google.gson.annotations.SerializedName;

import garnofen.com.dido.entities.UserActivity;

import java.util.ArrayList;

public class UserActivityResponse {
    @SerializedName("success")
    public boolean success;
    /**
     * Starts as an empty list, so a reply without a "data" field leaves it empty, not null.
     */
    @SerializedName("data")
    public ArrayList<UserActivity> activities = new ArrayList<>();
}

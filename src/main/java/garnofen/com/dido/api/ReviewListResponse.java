/*
 * Gson target for a reply carrying a "success" flag and its reviews as a list under "data".
 */
package garnofen.com.dido.api;

import com.google.gson.annotations.SerializedName;

import garnofen.com.dido.entities.Review;

import java.util.ArrayList;

public class ReviewListResponse {
    @SerializedName("success")
    public boolean success;

    @SerializedName("data")
    public ArrayList<Review> data;
}

/*
 * Gson target for a reply carrying a "success" flag and its places as a list under "data".
 */
package garnofen.com.dido.api;

import com.google.gson.annotations.SerializedName;

import garnofen.com.dido.entities.Place;

import java.util.ArrayList;

public class PlaceListResponse {
    @SerializedName("success")
    public boolean success;

    @SerializedName("data")
    public ArrayList<Place> data;
}

/*
 * Gson target for a reply carrying a "success" flag and one place under "data".
 */
package garnofen.com.dido.api;

import com.google.gson.annotations.SerializedName;

import garnofen.com.dido.entities.Place;

public class PlaceResponse {
    @SerializedName("success")
    public boolean success;

    @SerializedName("data")
    public Place data;
}

/*
 * Gson target for a reply carrying a "success" flag and its districts as a list under "data".
 */
package garnofen.com.dido.api;

import com.google.gson.annotations.SerializedName;

import garnofen.com.dido.entities.District;

import java.util.ArrayList;

public class DistrictListResponse {
    @SerializedName("success")
    public boolean success;

    @SerializedName("data")
    public ArrayList<District> data;
}

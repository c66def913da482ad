/*
 * Gson target for a reply carrying a "success" flag and its purposes as a list under "data".
 */
package garnofen.com.dido.api;

import com.google.gson.annotations.SerializedName;

import garnofen.com.dido.entities.Purpose;

import java.util.ArrayList;

public class PurposeListResponse {
    @SerializedName("success")
    public boolean success;

    @SerializedName("data")
    public ArrayList<Purpose> data;
}

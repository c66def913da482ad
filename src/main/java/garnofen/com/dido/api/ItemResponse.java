/*
 * Gson target pairing the success flag with one CheckinResponse read from data.
 */
package garnofen.com.dido.api;

import com.google.gson.annotations.SerializedName;

public class ItemResponse {
    @SerializedName("success")
    public boolean success;
    @SerializedName("data")
    public CheckinResponse item;
}

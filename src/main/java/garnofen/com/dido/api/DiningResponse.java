/*
 * Gson target that getDinings parses: a success flag and a data array of Dining objects, empty by
 * default.
 */
package garnofen.com.dido.api;

import com.google.gson.annotations.SerializedName;

import garnofen.com.dido.entities.Dining;

import java.util.ArrayList;

public class DiningResponse {
    @SerializedName("success")
    public boolean success;
    @SerializedName("data")
    public ArrayList<Dining> dinings = new ArrayList<>();
}

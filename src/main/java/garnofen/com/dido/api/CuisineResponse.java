/*
 * Gson target that getCuisines parses: a success flag and a data array of Cuisin objects, empty by
 * default.
 */
package garnofen.com.dido.api;

import com.google.gson.annotations.SerializedName;

import garnofen.com.dido.entities.Cuisin;

import java.util.ArrayList;

public class CuisineResponse {
    @SerializedName("success")
    public boolean success;
    @SerializedName("data")
    public ArrayList<Cuisin> cuisines = new ArrayList<>();
}

/*
 * Gson target for category lookups: a success flag plus a data array of Category objects, empty by
 * default.
 */
package garnofen.com.dido.api;

import com.google.gson.annotations.SerializedName;

import garnofen.com.dido.entities.Category;

import java.util.ArrayList;

public class CategoryResponse {
    @SerializedName("success")
    public boolean success;
    @SerializedName("data")
    public ArrayList<Category> categories = new ArrayList<>();
}

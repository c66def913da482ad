/*
 * Gson target that getDishes parses: a success flag and a data array of Dish objects, empty by
 * default.
 */
package garnofen.com.dido.api;

import com.google.gson.annotations.SerializedName;

import garnofen.com.dido.entities.Dish;

import java.util.ArrayList;

public class DishResponse {
    @SerializedName("success")
    public boolean success;
    @SerializedName("data")
    public ArrayList<Dish> dishes = new ArrayList<>();
}

/*
 * Gson target that getCities parses: a success flag and a data array of City objects, empty by
 * default.
 */
package garnofen.com.dido.api;

import com.google.gson.annotations.SerializedName;

import garnofen.com.dido.entities.City;

import java.util.ArrayList;

public class CityResponse {
    @SerializedName("success")
    public boolean success;
    @SerializedName("data")
    public ArrayList<City> cities = new ArrayList<>();
}

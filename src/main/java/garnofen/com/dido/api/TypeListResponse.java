/*
 * Gson target for a reply carrying a "success" flag and its types as a list under "data".
 */
package garnofen.com.dido.api;

import com.google.gson.annotations.SerializedName;

import garnofen.com.dido.entities.Type;

import java.util.ArrayList;

public class TypeListResponse {
    @SerializedName("success")
    public boolean success;

    @SerializedName("data")
    public ArrayList<Type> data;
}

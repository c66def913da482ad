/*
 * Gson target holding a success flag and one Dashboard object read from data.
 */
package garnofen.com.dido.api;

import com.google.gson.annotations.SerializedName;

import garnofen.com.dido.entities.Dashboard;

public class DashboardResponse {
    @SerializedName("success")
    public boolean success;
    @SerializedName("data")
    public Dashboard dashboard;
}

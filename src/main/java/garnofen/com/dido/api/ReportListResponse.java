/*
 * Gson target for a reply carrying a "success" flag and its reports as a list under "data".
 */
package garnofen.com.dido.api;

import com.google.gson.annotations.SerializedName;

import garnofen.com.dido.entities.Report;

import java.util.ArrayList;

public class ReportListResponse {
    @SerializedName("success")
    public boolean success;

    @SerializedName("data")
    public ArrayList<Report> data;
}

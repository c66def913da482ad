/*
 * Gson target for a reply carrying a "success" flag and one question under "data".
 */
package garnofen.com.dido.api;

import com.google.gson.annotations.SerializedName;

import garnofen.com.dido.entities.Question;

public class QuestionResponse {
    @SerializedName("success")
    public boolean success;

    @SerializedName("data")
    public Question data;
}

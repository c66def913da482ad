/*
 * Gson target for a reply carrying a "success" flag and its questions as a list under "data".
 */
package garnofen.com.dido.api;

import com.google.gson.annotations.SerializedName;

import garnofen.com.dido.entities.Question;

import java.util.ArrayList;

public class QuestionListResponse {
    @SerializedName("success")
    public boolean success;

    @SerializedName("data")
    public ArrayList<Question> data;
}

/*
 * Gson-mapped envelope for a response whose success flag accompanies a data array of Answer
 * entries.
 */
package garnofen.com.dido.api;

import com.google.gson.annotations.SerializedName;

import garnofen.com.dido.entities.Answer;

import java.util.ArrayList;

public class AnswerResponse {
    @SerializedName("success")
    public boolean success;
    @SerializedName("data")
    public ArrayList<Answer> answers = new ArrayList<>();
}

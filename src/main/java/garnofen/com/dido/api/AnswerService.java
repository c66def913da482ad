/*
 * Wraps the answer endpoints of the backend as blocking static calls. Each method builds its
 * request (query pairs for GET and DELETE, a JSON body for POST and PUT), sends it through
 * ApiClient with a 10000 timeout, and parses the reply with Gson into a response holder. No state
 * is kept between calls, so the token and user id are passed in every time. The caught failures
 * are printed and turned into a null or false result instead of reaching the caller. Wherever a
 * token is logged, it is masked as ***.
 */
package garnofen.com.dido.api;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

import garnofen.com.dido.entities.Answer;
import garnofen.com.dido.utility.ApiClient;
import garnofen.com.dido.utility.Logger;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;
import org.apache.http.NameValuePair;
import org.apache.http.entity.StringEntity;
import org.apache.http.message.BasicNameValuePair;

public class AnswerService {
    /**
     * Returns one page of answers for a question. It returns null when the request fails, the body
     * is empty or does not parse, or the server reports no success. Credentials are optional: with
     * an empty or null token only the page and question_id pairs go out. For example, page 2 and
     * question 7 with no token send page=2 and question_id=7.
     */
    public static ArrayList<Answer> fetchAnswers(int page, long question_id, String auth_token, long user_id) {

        ArrayList<Answer> answers = null;
        List<NameValuePair> params = new ArrayList<>();
        params.add(new BasicNameValuePair("page", String.valueOf(page)));
        params.add(new BasicNameValuePair("question_id", String.valueOf(question_id)));
        // The ternary prints the token only when it is empty or null, so any real token is logged
        // as ***.
        Logger.log(" auth_token ", "auth_token: " + (TextUtils.isEmpty(auth_token) ? auth_token : "***"));
        // user_id is added only together with the token, so both pairs are sent or neither is.
        if (!TextUtils.isEmpty(auth_token)) {
            params.add(new BasicNameValuePair("auth_token", auth_token));
            params.add(new BasicNameValuePair("user_id", String.valueOf(user_id)));
        }
        try {
            String content = ApiClient.getWithParams("http://backend.example/api/answers/list", params, 10000);
            if (!TextUtils.isEmpty(content)) {
                Gson gson = new Gson();
                AnswerResponse answerResponse = gson.fromJson(content, AnswerResponse.class);
                // A reply with success false or no answers array leaves the result null, just like
                // a failure. An empty array still comes back as an empty list, so only that case
                // tells "no answers" apart from "no result".
                if (answerResponse.success && answerResponse.answers != null) {
                    answers = answerResponse.answers;
                }
            }
        } catch (JsonSyntaxException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }

        return answers;
    }

    /**
     * Marks an answer as the right one by sending answer_id, auth_token and user_id as a JSON PUT.
     * Returns the server's success flag, or false when the body is empty or a caught exception
     * occurs.
     */
    public static boolean markRightAnswer(long answer_id, String auth_token, long user_id) {
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("answer_id", answer_id);
            jsonObject.put("auth_token", auth_token);
            jsonObject.put("user_id", user_id);

            StringEntity entity = new StringEntity(jsonObject.toString());
            String content = ApiClient.putJson("http://backend.example/api/answers/right_answer", null, entity, 10000);
            if (!TextUtils.isEmpty(content)) {
                Gson gson = new Gson();
                SuccessResponse successResponse = gson.fromJson(content, SuccessResponse.class);
                return successResponse.success;
            }
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        } catch (JsonSyntaxException e) {
            e.printStackTrace();
        } catch (JSONException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * Posts a new answer under a question. The body carries the answer text and the places value
     * exactly as Answer returns them. The entity is encoded as UTF-8, so non-ASCII answer text
     * keeps its characters.
     */
    public static boolean addAnswer(Answer answer, String auth_token, long question_id, long user_id) {
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("auth_token", auth_token);
            jsonObject.put("content", answer.getContentAnswer());
            jsonObject.put("places", answer.getPlacesId());
            jsonObject.put("question_id", question_id);
            jsonObject.put("user_id", user_id);
            // The log line works on a copy parsed back from the serialized object. Overwriting
            // auth_token with *** there leaves the body that is actually sent unchanged.
            Logger.log("AnswerSAO AddNew", "AddNew: " + new JSONObject(jsonObject.toString())
                    .put("auth_token", TextUtils.isEmpty(auth_token) ? auth_token : "***").toString());
            StringEntity entity = new StringEntity(jsonObject.toString(), "UTF-8");
            String content = ApiClient.postJson("http://backend.example/api/answers/new", null, entity, 10000);
            if (!TextUtils.isEmpty(content)) {
                Gson gson = new Gson();
                SuccessResponse successResponse = gson.fromJson(content, SuccessResponse.class);
                return successResponse.success;
            }
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        } catch (JsonSyntaxException e) {
            e.printStackTrace();
        } catch (JSONException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * Deletes an answer by handing the answer_id, auth_token and user_id pairs plus the name
     * auth_token to ApiClient.deleteWithParams. Returns the server's success flag, or false on an
     * empty body or a caught exception.
     */
    public static boolean deleteAnswer(long answer_id, String auth_token, long user_id) {
        List<NameValuePair> params = new ArrayList<>();
        params.add(new BasicNameValuePair("answer_id", String.valueOf(answer_id)));
        params.add(new BasicNameValuePair("auth_token", String.valueOf(auth_token)));
        params.add(new BasicNameValuePair("user_id", String.valueOf(user_id)));
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("answer_id", answer_id);
            jsonObject.put("auth_token", auth_token);
            Logger.log("auth_token", "auth_token = " + (TextUtils.isEmpty(auth_token) ? auth_token : "***"));
            String content = ApiClient.deleteWithParams("http://backend.example/api/answers/del", params, "auth_token", 10000);
            if (!TextUtils.isEmpty(content)) {
                Gson gson = new Gson();
                SuccessResponse successResponse = gson.fromJson(content, SuccessResponse.class);
                return successResponse.success;
            }
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        } catch (JsonSyntaxException e) {
            e.printStackTrace();
        } catch (JSONException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * Uses the same body shape as addAnswer, but keyed by answer_id instead of question_id and
     * sent as a PUT to the edit endpoint. Answer must be non-null because its getters are read
     * before any request.
     */
    public static boolean editAnswer(Answer answer, String auth_token, long answer_id, long user_id) {
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("auth_token", auth_token);
            jsonObject.put("content", answer.getContentAnswer());
            jsonObject.put("places", answer.getPlacesId());
            jsonObject.put("answer_id", answer_id);
            jsonObject.put("user_id", user_id);
            Logger.log("AnswerSAO editAnswer", "editAnswer: " + new JSONObject(jsonObject.toString())
                    .put("auth_token", TextUtils.isEmpty(auth_token) ? auth_token : "***").toString());
            StringEntity entity = new StringEntity(jsonObject.toString(), "UTF-8");
            String content = ApiClient.putJson("http://backend.example/api/answers/edit", null, entity, 10000);
            if (!TextUtils.isEmpty(content)) {
                Gson gson = new Gson();
                SuccessResponse successResponse = gson.fromJson(content, SuccessResponse.class);
                return successResponse.success;
            }
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        } catch (JsonSyntaxException e) {
            e.printStackTrace();
        } catch (JSONException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * Records the user's vote on an answer with a JSON POST. The result is the server's success
     * flag, and false for an empty body or any caught exception.
     */
    public static boolean voteAnswer(long answer_id, String auth_token, long user_id) {
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("answer_id", answer_id);
            jsonObject.put("auth_token", auth_token);
            jsonObject.put("user_id", user_id);
            StringEntity entity = new StringEntity(jsonObject.toString());
            String content = ApiClient.postJson("http://backend.example/api/answers/vote", null, entity, 10000);
            if (!TextUtils.isEmpty(content)) {
                Gson gson = new Gson();
                SuccessResponse successResponse = gson.fromJson(content, SuccessResponse.class);
                return successResponse.success;
            }
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        } catch (JsonSyntaxException e) {
            e.printStackTrace();
        } catch (JSONException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return false;
    }
}

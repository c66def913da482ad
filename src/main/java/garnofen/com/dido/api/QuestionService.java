/*
 * Wraps the server's question endpoints as static methods that each build their own request, send
 * it through ApiClient and parse the JSON reply with Gson. The read methods collect query pairs,
 * call ApiClient.getWithParams and unwrap a response object's success flag and data. They return
 * null when the call throws, the body is empty, success is false or data is absent. The write
 * methods either put fields into a JSONObject body sent with postJson or putJson, or send query
 * pairs with deleteWithParams. They reduce the reply to its success flag and return false on
 * failure. The class keeps no state, so its methods can be called in any order.
 */
package garnofen.com.dido.api;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

import garnofen.com.dido.entities.Question;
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

/**
 * Has only static methods and no fields; each call creates its own Gson instance and parameter
 * list, so concurrent calls share nothing in this class.
 */
public class QuestionService {

    /**
     * Requests one page of questions with the fixed order_by value near_by around the given
     * coordinates; for example, a latitude of 10.5 is sent as the string "10.5". The auth_token
     * and user_id pairs are added only when authToken is neither null nor empty, so in the
     * anonymous case userId is ignored and the request carries no identity.
     */
    public static ArrayList<Question> getNearbyQuestions(int page, double latitude, double longitude, String authToken, long userId) {

        List<NameValuePair> params = new ArrayList<NameValuePair>();
        // Stays null unless a reply parses with success true and non-null data, so callers must
        // treat null as no result, which is distinct from an empty list the reply may contain.
        ArrayList<Question> QuestionList = null;
        params.add(new BasicNameValuePair("page", String.valueOf(page)));
        params.add(new BasicNameValuePair("latitude", String.valueOf(latitude)));
        params.add(new BasicNameValuePair("longitude", String.valueOf(longitude)));
        params.add(new BasicNameValuePair("order_by", "near_by"));

        if (!TextUtils.isEmpty(authToken)) {
            params.add(new BasicNameValuePair("auth_token", authToken));
            params.add(new BasicNameValuePair("user_id", String.valueOf(userId)));
        }

        Logger.debug("params", "params = " + params.toString());

        try {
            // getOrderedQuestions and getWeeklyTopQuestions call this same list endpoint; these
            // methods differ only in the order_by and list_type pairs they send.
            String content = ApiClient.getWithParams("http://app-server.example/api/questions/list", params, 10000);
            if (!TextUtils.isEmpty(content)) {
                // Malformed JSON makes Gson throw JsonSyntaxException, which is caught below and
                // leaves QuestionList null.
                QuestionListResponse result = new Gson().fromJson(content, QuestionListResponse.class);
                // Both checks are needed: a reply with success false, or one without a data field,
                // returns null instead of a partial result.
                if (result.success && result.data != null) {
                    QuestionList = result.data;
                }
            }
        } catch (JsonSyntaxException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return QuestionList;

    }

    /**
     * Lists questions from the list_made endpoint. Unlike getNearbyQuestions, it always adds
     * auth_token and user_id, even when authToken is null or empty. It has the same
     * null-on-failure contract as the other list methods.
     */
    public static ArrayList<Question> getMadeQuestions(int page, String authToken, long userId) {

        List<NameValuePair> params = new ArrayList<NameValuePair>();
        ArrayList<Question> QuestionList = null;
        params.add(new BasicNameValuePair("page", String.valueOf(page)));
        params.add(new BasicNameValuePair("auth_token", authToken));
        params.add(new BasicNameValuePair("user_id", String.valueOf(userId)));
        try {
            String content = ApiClient.getWithParams("http://app-server.example/api/questions/list_made", params, 10000);
            Logger.debug("params", "params = " + params.toString());
            if (!TextUtils.isEmpty(content)) {
                QuestionListResponse result = new Gson().fromJson(content, QuestionListResponse.class);
                if (result.success && result.data != null) {
                    QuestionList = result.data;
                }
            }
        } catch (JsonSyntaxException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return QuestionList;

    }
    /**
     * Requests one page of the general list with the caller's orderBy passed through unchecked as
     * order_by. For example, "most_liked" is the value getWeeklyTopQuestions sends. Identity pairs
     * are added only for a non-empty token.
     */
    public static ArrayList<Question> getOrderedQuestions(int page, String orderBy, String authToken, long userId) {

        List<NameValuePair> params = new ArrayList<NameValuePair>();
        ArrayList<Question> questionList = null;
        params.add(new BasicNameValuePair("page", String.valueOf(page)));
        params.add(new BasicNameValuePair("order_by", orderBy));

        if (!TextUtils.isEmpty(authToken)) {
            params.add(new BasicNameValuePair("auth_token", authToken));
            params.add(new BasicNameValuePair("user_id", String.valueOf(userId)));
        }

        try {
            String content = ApiClient.getWithParams("http://app-server.example/api/questions/list", params, 10000);
            Logger.debug("params", "params = " + params.toString());
            if (!TextUtils.isEmpty(content)) {
                QuestionListResponse result = new Gson().fromJson(content, QuestionListResponse.class);
                if (result.success && result.data != null) {
                    questionList = result.data;
                }
            }
        } catch (JsonSyntaxException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return questionList;

    }


    /**
     * Sends search filters, taken from a Question used as a form, to the caller-supplied URL
     * rather than a fixed endpoint. The district, purpose and city values are converted with
     * String.valueOf, so whatever the getters return is sent as its string form, and a null
     * becomes "null". The question must be non-null: its getters run before the try block, so a
     * NullPointerException from them propagates to the caller.
     */
    public static ArrayList<Question> searchQuestions(String URL, int page, String orderBy, Question question, String searchString, String authToken, long userId) {

        List<NameValuePair> params = new ArrayList<NameValuePair>();
        ArrayList<Question> questionList = null;
        params.add(new BasicNameValuePair("page", String.valueOf(page)));
        params.add(new BasicNameValuePair("order_by", orderBy));
        params.add(new BasicNameValuePair("district_ids", String.valueOf(question.getDistrictsId())));
        params.add(new BasicNameValuePair("purpose_ids", String.valueOf(question.getPurposesId())));
        params.add(new BasicNameValuePair("city_id", String.valueOf(question.getCityId())));
        // searchString goes out unmodified as the text pair, beside the order and filter pairs.
        params.add(new BasicNameValuePair("text", searchString));

        if (!TextUtils.isEmpty(authToken)) {
            params.add(new BasicNameValuePair("auth_token", authToken));
            params.add(new BasicNameValuePair("user_id", String.valueOf(userId)));
        }

        try {
            String content = ApiClient.getWithParams(URL, params, 10000);
            Logger.debug("params", "params = " + params.toString());
            if (!TextUtils.isEmpty(content)) {
                QuestionListResponse result = new Gson().fromJson(content, QuestionListResponse.class);
                if (result.success && result.data != null) {
                    questionList = result.data;
                }
            }
        } catch (JsonSyntaxException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return questionList;

    }


    /**
     * Always requests page 1 of the weekly most_liked list, so callers get at most one page and
     * cannot page further through this method.
     */
    public static ArrayList<Question> getWeeklyTopQuestions(String authToken, long userId) {

        List<NameValuePair> params = new ArrayList<NameValuePair>();
        ArrayList<Question> questionList = null;
        params.add(new BasicNameValuePair("page", String.valueOf(1)));
        params.add(new BasicNameValuePair("order_by", "most_liked"));
        params.add(new BasicNameValuePair("list_type", "weekly"));

        if (!TextUtils.isEmpty(authToken)) {
            params.add(new BasicNameValuePair("auth_token", authToken));
            params.add(new BasicNameValuePair("user_id", String.valueOf(userId)));
        }

        try {
            String content = ApiClient.getWithParams("http://app-server.example/api/questions/list", params, 10000);
            Logger.debug("params", "params = " + params.toString());
            if (!TextUtils.isEmpty(content)) {
                QuestionListResponse result = new Gson().fromJson(content, QuestionListResponse.class);
                if (result.success && result.data != null) {
                    questionList = result.data;
                }
            }
        } catch (JsonSyntaxException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return questionList;

    }

    /**
     * Posts a JSON body naming the chosen choice and returns the reply's success flag, or false
     * when the body is empty or a caught exception occurs. Only the listed exception types are
     * caught here, unlike the list methods, so runtime exceptions raised inside the try block
     * propagate to the caller.
     */
    public static boolean voteChoice(long choiceId, String authToken, long userId) {

        boolean response = false;
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("question_choice_id", choiceId);
            // org.json's put removes the key when given a null value, so a null authToken leaves
            // auth_token out of the body entirely.
            jsonObject.put("auth_token", authToken);
            jsonObject.put("user_id", userId);

            // The one-argument StringEntity uses HttpClient's default charset rather than UTF-8;
            // this body holds only ids and the token.
            String content = ApiClient.postJson("http://app-server.example/api/questions/vote_choice", null, new StringEntity(jsonObject.toString()), 10000);
            if (!TextUtils.isEmpty(content)) {
                SuccessResponse result = new Gson().fromJson(content, SuccessResponse.class);
                response = result.success;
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
        return response;

    }



    /**
     * Creates a question from the fields of question, posting them as JSON. Choices are included
     * only for multiple-choice questions, so a single-answer question sends no choices key. A null
     * question throws NullPointerException out of the method, because only the listed exceptions
     * are caught. Returns the reply's success flag, or false when the reply is empty or a caught
     * exception occurs.
     */
    public static boolean addQuestion(Question question, String authToken, long userId) {

        boolean response = false;
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("auth_token", authToken);
            jsonObject.put("user_id", userId);
            jsonObject.put("title", question.getTitle());
            jsonObject.put("content", question.getDetails());
            jsonObject.put("city_id", question.getCityId());
            jsonObject.put("is_multiple_choices", question.isMultiple());
            jsonObject.put("districts", question.getDistrictsId());
            jsonObject.put("purposes", question.getPurposesId());
            if( question.isMultiple() )
            {
                jsonObject.put("choices", question.getPlacesId());
            }

            // The logged body includes the auth token along with the question fields.
            Logger.debug("QuestionSAO AddNew","AddNew: " + jsonObject.toString() );
            // The explicit UTF-8 charset keeps any non-ASCII title and content text intact in the
            // request body.
            String content = ApiClient.postJson("http://app-server.example/api/questions/new", null, new StringEntity(jsonObject.toString(),"UTF-8"), 10000);

            if (!TextUtils.isEmpty(content)) {
                SuccessResponse result = new Gson().fromJson(content, SuccessResponse.class);
                response = result.success;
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

        return response;

    }
    /**
     * Sends the same fields as addQuestion, plus question_id, through PUT to the update endpoint.
     * Because the body is rebuilt from question, the server receives every field on each edit, not
     * only the changed ones. The choices key again appears only when isMultiple is true, and the
     * failure handling matches addQuestion.
     */
    public static boolean editQuestion(Question question, String authToken, long questionId, long userId) {

        boolean response = false;
        try {

            JSONObject jsonObject = new JSONObject();
            jsonObject.put("title", question.getTitle());
            jsonObject.put("content", question.getDetails());
            jsonObject.put("city_id", question.getCityId());
            jsonObject.put("is_multiple_choices", question.isMultiple());
            jsonObject.put("districts", question.getDistrictsId());
            jsonObject.put("purposes", question.getPurposesId());
            if( question.isMultiple() )
            {
                jsonObject.put("choices", question.getPlacesId());
            }
            jsonObject.put("auth_token", authToken);
            jsonObject.put("question_id", questionId);
            jsonObject.put("user_id", userId);
            Logger.debug("QuestionSAO EditQuestion","EditQuestion: " + jsonObject.toString() );
            String content = ApiClient.putJson("http://app-server.example/api/questions/update", null, new StringEntity(jsonObject.toString(),"UTF-8"), 10000);
            if (!TextUtils.isEmpty(content)) {
                SuccessResponse result = new Gson().fromJson(content, SuccessResponse.class);
                response = result.success;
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

        return response;

    }



    /**
     * Lists questions from list_answered. Like getMadeQuestions, it always sends the caller's
     * identity and returns null on any failure.
     */
    public static ArrayList<Question> getAnsweredQuestions(int page, String authToken, long userId) {

        List<NameValuePair> params = new ArrayList<NameValuePair>();
        ArrayList<Question> questionList = null;
        params.add(new BasicNameValuePair("page", String.valueOf(page)));
        params.add(new BasicNameValuePair("auth_token", authToken));
        params.add(new BasicNameValuePair("user_id", String.valueOf(userId)));
        try {
            String content = ApiClient.getWithParams("http://app-server.example/api/questions/list_answered", params, 10000);
            Logger.debug("params", "params = " + params.toString());

            if (!TextUtils.isEmpty(content)) {
                QuestionListResponse result = new Gson().fromJson(content, QuestionListResponse.class);
                if (result.success && result.data != null) {
                    questionList = result.data;
                }
            }
        } catch (JsonSyntaxException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return questionList;
    }


    /**
     * Closes a question through a PUT with a small JSON body. Returns the reply's success flag, or
     * false when the reply is empty or a caught exception occurs.
     */
    public static boolean closeQuestion(long questionId, String authToken, long userId) {

        boolean response = false;
        try {

            JSONObject jsonObject = new JSONObject();
            jsonObject.put("question_id", questionId);
            jsonObject.put("auth_token", authToken);
            jsonObject.put("user_id", userId);
            String content = ApiClient.putJson("http://app-server.example/api/questions/close", null, new StringEntity(jsonObject.toString()), 10000);

            if (!TextUtils.isEmpty(content)) {
                SuccessResponse result = new Gson().fromJson(content, SuccessResponse.class);
                response = result.success;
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

        return response;

    }

    /**
     * Records a like through a POST with a JSON body. unlikeQuestion removes the like through a
     * DELETE that carries query pairs instead of a body.
     */
    public static boolean likeQuestion(long questionId, String authToken, long userId) {

        boolean response = false;
        try {

            JSONObject jsonObject = new JSONObject();
            jsonObject.put("question_id", questionId);
            jsonObject.put("auth_token", authToken);
            jsonObject.put("user_id", userId);

            String content = ApiClient.postJson("http://app-server.example/api/questions/like", null, new StringEntity(jsonObject.toString()), 10000);
            if (!TextUtils.isEmpty(content)) {
                SuccessResponse result = new Gson().fromJson(content, SuccessResponse.class);
                response = result.success;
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
        return response;

    }

    /**
     * Sends question_id, auth_token and user_id as query pairs on a DELETE request. Because
     * String.valueOf is used, a null authToken becomes the literal string "null" here instead of
     * being omitted as in the JSON methods.
     */
    public static boolean unlikeQuestion(long questionId, String authToken, long userId) {

        List<NameValuePair> params = new ArrayList<NameValuePair>();
        params.add(new BasicNameValuePair("question_id", String.valueOf(questionId)));
        params.add(new BasicNameValuePair("auth_token", String.valueOf(authToken)));
        params.add(new BasicNameValuePair("user_id", String.valueOf(userId)));

        boolean response = false;

        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("question_id", questionId);
            jsonObject.put("auth_token", authToken);
            // Only whether the token is empty is logged; its value is replaced by a placeholder.
            Logger.debug("auth_token", "auth_token = " + (TextUtils.isEmpty(authToken) ? "<empty>" : "<hidden>"));

            // The extra "auth_token" argument is handed to ApiClient alongside the pairs.
            // ReviewService.deleteReview passes null in this position.
            String content = ApiClient.deleteWithParams("http://app-server.example/api/questions/unlike", params, "auth_token", 10000);
            if (!TextUtils.isEmpty(content)) {
                SuccessResponse result = new Gson().fromJson(content, SuccessResponse.class);
                response = result.success;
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
        return response;

    }

    /**
     * Deletes a question with the same request shape as unlikeQuestion, differing only in the
     * endpoint. It returns the reply's success flag, or false on an empty reply or a caught
     * exception.
     */
    public static boolean deleteQuestion(long questionId, String authToken, long userId) {

        List<NameValuePair> params = new ArrayList<NameValuePair>();
        params.add(new BasicNameValuePair("question_id", String.valueOf(questionId)));
        params.add(new BasicNameValuePair("auth_token", String.valueOf(authToken)));
        params.add(new BasicNameValuePair("user_id", String.valueOf(userId)));

        boolean response = false;

        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("question_id", questionId);
            jsonObject.put("auth_token", authToken);
            Logger.debug("auth_token", "auth_token = " + (TextUtils.isEmpty(authToken) ? "<empty>" : "<hidden>"));

            String content = ApiClient.deleteWithParams("http://app-server.example/api/questions/del", params, "auth_token", 10000);
            if (!TextUtils.isEmpty(content)) {
                SuccessResponse result = new Gson().fromJson(content, SuccessResponse.class);
                response = result.success;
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
        return response;

    }

    /**
     * Fetches one question by id. Identity pairs are added only for a non-empty token, as in the
     * list methods. Returns null unless the reply parses with success true and non-null data.
     */
    public static Question getQuestion(long questionId, String authToken, long userId) {

        List<NameValuePair> params = new ArrayList<NameValuePair>();
        Question question = null;
        params.add(new BasicNameValuePair("question_id", String.valueOf(questionId)));
        if (!TextUtils.isEmpty(authToken)) {
            params.add(new BasicNameValuePair("auth_token", authToken));
            params.add(new BasicNameValuePair("user_id", String.valueOf(userId)));
        }

        try {
            String content = ApiClient.getWithParams("http://app-server.example/api/questions/view", params, 10000);
            if (!TextUtils.isEmpty(content)) {
                // QuestionResponse carries a single Question in data, whereas the list methods
                // parse QuestionListResponse.
                QuestionResponse result = new Gson().fromJson(content, QuestionResponse.class);
                if (result.success && result.data != null) {
                    question = result.data;
                }
            }
        } catch (JsonSyntaxException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return question;

    }

}

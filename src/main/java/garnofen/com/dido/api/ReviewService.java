/*
 * Wraps the server's review endpoints: it reads a place's reviews, and creates, edits and deletes
 * a review through ApiClient. It also uploads review images in one multipart request sent through
 * its own HttpClient. Replies are parsed with Gson, and their success flag decides the result.
 * Read methods return null, and write methods false, when the request throws, the body is empty or
 * success is false. The class keeps no fields, so calls are independent of one another.
 */
package garnofen.com.dido.api;

import android.text.TextUtils;
import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

import garnofen.com.dido.entities.Review;
import garnofen.com.dido.utility.ApiClient;
import garnofen.com.dido.utility.Logger;

import java.io.File;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;
import org.apache.http.NameValuePair;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.entity.StringEntity;
import org.apache.http.entity.mime.HttpMultipartMode;
import org.apache.http.entity.mime.MultipartEntity;
import org.apache.http.entity.mime.content.FileBody;
import org.apache.http.entity.mime.content.StringBody;
import org.apache.http.impl.client.BasicResponseHandler;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;

public class ReviewService {

    /**
     * Requests the place's review list with per_page 1 and takes its first entry. If data is an
     * empty list, get(0) throws IndexOutOfBoundsException, which the generic catch absorbs, so the
     * method returns null just as for a failed request.
     */
    public static Review getLatestReview(long placeId) {

        List<NameValuePair> params = new ArrayList<NameValuePair>();
        Review review = null;
        params.add(new BasicNameValuePair("place_id", String.valueOf(placeId)));
        params.add(new BasicNameValuePair("per_page", String.valueOf(1)));
        try {
            String content = ApiClient.getWithParams("http://app-server.example/api/reviews/list", params, 10000);

            Logger.debug("ReviewSAOparams", "params = " + params.toString());
            if (!TextUtils.isEmpty(content)) {
                ReviewListResponse result = new Gson().fromJson(content, ReviewListResponse.class);
                if (result.success && result.data != null) {
                    review = result.data.get(0);
                }
            }
        } catch (JsonSyntaxException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return review;

    }

    /**
     * Returns one page of a place's reviews, or null on any failure. A reply with an empty data
     * list is returned as an empty list, not null.
     */
    public static ArrayList<Review> getReviews(long placeId, int page) {

        List<NameValuePair> params = new ArrayList<NameValuePair>();
        ArrayList<Review> review = null;
        params.add(new BasicNameValuePair("place_id", String.valueOf(placeId)));
        params.add(new BasicNameValuePair("page", String.valueOf(page)));
        try {
            String content = ApiClient.getWithParams("http://app-server.example/api/reviews/list", params, 10000);

            Logger.debug("ReviewSAOparams", "params = " + params.toString());
            if (!TextUtils.isEmpty(content)) {
                ReviewListResponse result = new Gson().fromJson(content, ReviewListResponse.class);
                if (result.success && result.data != null) {
                    review = result.data;
                }
            }
        } catch (JsonSyntaxException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }

        return review;

    }

    /**
     * The parameter order is userId, authToken, reviewId, which differs from the other methods
     * here, so callers must match it. The catch-all handler means any failure yields false.
     */
    public static boolean deleteReview(long userId, String authToken, long reviewId) {

        List<NameValuePair> params = new ArrayList<NameValuePair>();
        params.add(new BasicNameValuePair("user_id", String.valueOf(userId)));
        params.add(new BasicNameValuePair("auth_token", authToken));
        params.add(new BasicNameValuePair("review_id", String.valueOf(reviewId)));
        boolean success = false;
        try {
            String content = ApiClient.deleteWithParams("http://app-server.example/api/reviews", params, null, 10000);
            if (!TextUtils.isEmpty(content)) {
                SuccessResponse result = new Gson().fromJson(content, SuccessResponse.class);
                success = result.success;
            }
        } catch (JsonSyntaxException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return success;

    }

    /**
     * A null review returns false without sending a request. The four scores are posted beside the
     * text; the value from getServicePoint goes under the key serving_point. Only the listed
     * exceptions are caught, so runtime exceptions from inside the try block reach the caller.
     */
    public static boolean addReview(String authToken, long userId, long placeId, Review review) {

        boolean response = false;
        if (review != null) {
            try {
                JSONObject jsonObject = new JSONObject();
                jsonObject.put("place_id", placeId);
                jsonObject.put("content", review.getContent());
                jsonObject.put("product_point", review.getProductPoint());
                jsonObject.put("serving_point", review.getServicePoint());
                jsonObject.put("price_point", review.getPricePoint());
                jsonObject.put("space_point", review.getSpacePoint());
                jsonObject.put("auth_token", authToken);
                jsonObject.put("user_id", userId);
                // UTF-8 is given explicitly so that non-ASCII review text is encoded correctly.
                String content = ApiClient.postJson("http://app-server.example/api/reviews", null, new StringEntity(jsonObject.toString(),"UTF-8"), 10000);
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
        }
        return response;

    }

    /**
     * Uploads image files as one multipart POST through a per-call DefaultHttpClient rather than
     * ApiClient, with 10000 ms connection and socket timeouts. Each path becomes a file part named
     * by its one-based position; for example, two paths produce parts image1 and image2. The text
     * parts come first, then the images.
     */
    public static boolean uploadReviewImages(String authToken, Long userId, long review_id,
                                             ArrayList<String> reviewImages) {

        boolean success = false;
        HttpClient httpClient = null;
        try {
            BasicHttpParams httpRequestParams = new BasicHttpParams();

            // Set timeouts
            HttpConnectionParams.setConnectionTimeout(httpRequestParams, 10000);
            HttpConnectionParams.setSoTimeout(httpRequestParams, 10000);

            // Set up the objects necessary to make the post
            httpClient = new DefaultHttpClient(httpRequestParams);
            BasicResponseHandler responseHandler = new BasicResponseHandler();
            HttpPost httpPost = new HttpPost("http://app-server.example/api/user_images/upload");
            MultipartEntity reqEntity = new MultipartEntity(HttpMultipartMode.BROWSER_COMPATIBLE);

			/* define request params */
            reqEntity.addPart("auth_token", new StringBody(authToken));
            reqEntity.addPart("place_id", new StringBody(String.valueOf(review_id)));
            // userId is a boxed Long, so a null value is sent as the string "null" through
            // String.valueOf(Object).
            reqEntity.addPart("user_id", new StringBody(String
                    .valueOf(userId)));
            reqEntity.addPart("album_type", new StringBody("review"));


            /* Attach images params */
            for (int index = 0; index < reviewImages.size(); index++) {
                Log.i("Image path", reviewImages.get(index));
                reqEntity.addPart("image" + String.valueOf(index + 1), new FileBody(
                        new File(reviewImages.get(index))));
            }

            httpPost.addHeader("X-Dido-Client-Version", "v1.0");
            httpPost.addHeader("X-Dido-Client-Type", "Android");
            httpPost.setEntity(reqEntity);

            // BasicResponseHandler returns the body only for status codes below 300. For other
            // codes it throws HttpResponseException, an IOException caught below, so the method
            // returns false.
            String content = httpClient.execute(httpPost, responseHandler);
            if (!TextUtils.isEmpty(content)) {
                SuccessResponse result = new Gson().fromJson(content,
                        SuccessResponse.class);
                success = result.success;
            }

        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        } catch (JsonSyntaxException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (httpClient != null) {
                // Releases the connections held by this per-call client whether the upload
                // succeeded or threw; without it, each upload would leave its client's resources
                // open.
                httpClient.getConnectionManager().shutdown();
            }
        }
        return success;

    }

    /**
     * Sends the same text and scores as addReview, but keyed by review_id instead of place_id and
     * sent with PUT. A null review returns false without a request, and other failures also yield
     * false.
     */
    public static boolean editReview(String authToken, long userId, long reviewId, Review review) {

        boolean response = false;
        if (review != null) {
            try {

                JSONObject jsonObject = new JSONObject();
                jsonObject.put("content", review.getContent());
                jsonObject.put("product_point", review.getProductPoint());
                jsonObject.put("serving_point", review.getServicePoint());
                jsonObject.put("price_point", review.getPricePoint());
                jsonObject.put("space_point", review.getSpacePoint());
                jsonObject.put("auth_token", authToken);
                jsonObject.put("review_id", reviewId);
                jsonObject.put("user_id", userId);
                String content = ApiClient.putJson("http://app-server.example/api/reviews", null, new StringEntity(jsonObject.toString(),"UTF-8"), 10000);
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
        }
        return response;

    }

}

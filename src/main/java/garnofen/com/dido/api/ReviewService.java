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

public class ReviewService {

    public static Review getLatestReview(long placeId) {

        List<b.a.a.x> params = new ArrayList<b.a.a.x>();
        Review review = null;
        params.add(new b.a.a.h.l("place_id", String.valueOf(placeId)));
        params.add(new b.a.a.h.l("per_page", String.valueOf(1)));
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

    public static ArrayList<Review> getReviews(long placeId, int page) {

        List<b.a.a.x> params = new ArrayList<b.a.a.x>();
        ArrayList<Review> review = null;
        params.add(new b.a.a.h.l("place_id", String.valueOf(placeId)));
        params.add(new b.a.a.h.l("page", String.valueOf(page)));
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

    public static boolean deleteReview(long userId, String authToken, long reviewId) {

        List<b.a.a.x> params = new ArrayList<b.a.a.x>();
        params.add(new b.a.a.h.l("user_id", String.valueOf(userId)));
        params.add(new b.a.a.h.l("auth_token", authToken));
        params.add(new b.a.a.h.l("review_id", String.valueOf(reviewId)));
        boolean success = false;
        try {
            String content = ApiClient.postWithParams("http://app-server.example/api/reviews", params, null, 10000);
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
                String content = ApiClient.postJson("http://app-server.example/api/reviews", null, new b.a.a.e.g(jsonObject.toString(),"UTF-8"), 10000);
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

    public static boolean uploadReviewImages(String authToken, Long userId, long review_id,
                                             ArrayList<String> reviewImages) {

        boolean success = false;
        try {
            b.a.a.i.b_2 httpRequestParams = new b.a.a.i.b_2();

            // Set timeouts
            b.a.a.i.c.c(httpRequestParams, 10000);
            b.a.a.i.c.a(httpRequestParams, 10000);

            // Set up the objects necessary to make the post
            b.a.a.b.j httpClient = new b.a.a.f.b.j();
            b.a.a.f.b.g responseHandler = new b.a.a.f.b.g();
            b.a.a.b.a.f httpPost = new b.a.a.b.a.f("http://app-server.example/api/user_images/upload");
            b.a.a.e.a.h reqEntity = new b.a.a.e.a.h(b.a.a.e.a.e.BROWSER_COMPATIBLE);

			/* define request params */
            reqEntity.a("auth_token", new b.a.a.e.a.a.f(authToken));
            reqEntity.a("place_id", new b.a.a.e.a.a.f(String.valueOf(review_id)));
            reqEntity.a("user_id", new b.a.a.e.a.a.f(String
                    .valueOf(userId)));
            reqEntity.a("album_type", new b.a.a.e.a.a.f("review"));


            /* Attach images params */
            for (int index = 0; index < reviewImages.size(); index++) {
                Log.i("Image path", reviewImages.get(index));
                reqEntity.a("image" + String.valueOf(index + 1), new b.a.a.e.a.a.d(
                        new File(reviewImages.get(index))));
            }

            httpPost.b("X-Dido-Client-Version", "v1.0");
            httpPost.b("X-Dido-Client-Type", "Android");
            httpPost.a(reqEntity);

            String content = httpClient.a(httpPost, responseHandler);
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
        }
        return success;

    }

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
                String content = ApiClient.putJson("http://app-server.example/api/reviews", null, new b.a.a.e.g(jsonObject.toString(),"UTF-8"), 10000);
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

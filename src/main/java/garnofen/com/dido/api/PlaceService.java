/*
 * Wraps the place, like, review and check-in endpoints as blocking static calls. Reads send query
 * pairs through ApiClient.getWithParams and unwrap a Gson response holder, returning null on
 * failure or an unsuccessful reply. Writes send JSON through ApiClient.postJson and return the
 * success flag, or false. Image upload is the exception: it builds its own multipart POST on a
 * fresh DefaultHttpClient. checkIn chains the two, posting the check-in first and then uploading
 * images into the album id its reply carries.
 */
package garnofen.com.dido.api;

import android.text.TextUtils;
import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

import garnofen.com.dido.entities.Place;
import garnofen.com.dido.entities.Review;
import garnofen.com.dido.entities.UserPlace;
import garnofen.com.dido.utility.ApiClient;
import garnofen.com.dido.utility.Logger;

import java.io.ByteArrayOutputStream;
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

public class PlaceService {
    /**
     * Fetches one place, with its id appended to the path. The token and user id are always sent
     * as query pairs. Returns null when the body is empty or unparseable, success is false, or
     * data is absent.
     */
    public static Place getPlace(long place_id, String auth_token, long user_id) {
        Place place = null;
        List<NameValuePair> params = new ArrayList<NameValuePair>();
        params.add(new BasicNameValuePair("auth_token", auth_token));
        params.add(new BasicNameValuePair("user_id", String.valueOf(user_id)));
        try {
            String content = ApiClient.getWithParams("http://backend.example/api/places/" + place_id, params, 10000);
            // Only the place id is logged here, and only after the request has returned.
            Logger.log("PlaceSAOparams", "params = " + place_id);
            if (!TextUtils.isEmpty(content)) {
                Gson gson = new Gson();
                PlaceResponse placeResponse = gson.fromJson(content, PlaceResponse.class);
                if (placeResponse.success && placeResponse.data != null) {
                    place = placeResponse.data;
                }
            }
        } catch (JsonSyntaxException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return place;
    }

    /**
     * Uses the shared list endpoint with order_by=near_by and the caller's coordinates, without
     * credentials. Each double is turned into text with String.valueOf, so 10.5 is sent as "10.5".
     * Returns null on any failure or unsuccessful reply.
     */
    public static ArrayList<Place> getNearbyPlaces(double latitude,
                                               double longitude, int page) {

        ArrayList<Place> list = null;

        List<NameValuePair> params = new ArrayList<NameValuePair>();
        params.add(new BasicNameValuePair("order_by", "near_by"));
        params.add(new BasicNameValuePair("page", String.valueOf(page)));
        params.add(new BasicNameValuePair("longitude", String.valueOf(longitude)));
        params.add(new BasicNameValuePair("latitude", String.valueOf(latitude)));
        try {
            String content = ApiClient.getWithParams("http://backend.example/api/places/list", params, 10000);
            Logger.log("PlaceSAOparams", "params = " + params.toString());
            if (!TextUtils.isEmpty(content)) {
                Gson gson = new Gson();
                PlaceListResponse placeList = gson.fromJson(content, PlaceListResponse.class);
                if (placeList.success && placeList.data != null) {
                    list = placeList.data;
                }
            }
        } catch (JsonSyntaxException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return list;
    }

    /**
     * Returns a page of the user's liked places as UserPlace entries. The token and user id are
     * always sent, so this call is meant for a logged-in user. The result is null on failure or
     * when success is false or data is missing.
     */
    public static ArrayList<UserPlace> getLikedPlaces(int page, String auth_token, long user_id) {

        ArrayList<UserPlace> list = null;

        List<NameValuePair> params = new ArrayList<NameValuePair>();
        params.add(new BasicNameValuePair("page", String.valueOf(page)));
        params.add(new BasicNameValuePair("auth_token", auth_token));
        params.add(new BasicNameValuePair("user_id", String.valueOf(user_id)));
        try {
            String content = ApiClient.getWithParams("http://backend.example/api/likes/me", params, 10000);
            // Masking works by text replacement on the list's toString, where each pair prints as
            // name=value. For the token abc, the text auth_token=abc becomes auth_token=***.
            Logger.log("params", "params = " + params.toString().replace("auth_token=" + auth_token, "auth_token=***"));
            if (!TextUtils.isEmpty(content)) {
                Gson gson = new Gson();
                UserPlaceListResponse placeList = gson.fromJson(content, UserPlaceListResponse.class);
                if (placeList.success && placeList.data != null) {
                    list = placeList.data;
                }
            }
        } catch (JsonSyntaxException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return list;
    }

    /**
     * Text search within one city, ordered by date. Both price bounds are always sent as 0. The
     * token and user id are added only when a token is present. Returns null on failure or an
     * unsuccessful reply.
     */
    public static ArrayList<Place> searchPlaces(long city_id, int page, String text, String auth_token, long user_id) {

        ArrayList<Place> list = null;

        List<NameValuePair> params = new ArrayList<NameValuePair>();
        params.add(new BasicNameValuePair("page", String.valueOf(page)));
        params.add(new BasicNameValuePair("order_by", "date"));
        params.add(new BasicNameValuePair("text", text));
        params.add(new BasicNameValuePair("city_id", String.valueOf(city_id)));
        params.add(new BasicNameValuePair("min_price", String.valueOf(0)));
        params.add(new BasicNameValuePair("max_price", String.valueOf(0)));

        if (!TextUtils.isEmpty(auth_token)) {
            params.add(new BasicNameValuePair("auth_token", auth_token));
            params.add(new BasicNameValuePair("user_id", String.valueOf(user_id)));
        }

        try {
            String content = ApiClient.getWithParams("http://backend.example/api/place_mining/search", params, 10000);
            Logger.log("params", "params = " + params.toString().replace("auth_token=" + auth_token, "auth_token=***"));
            if (!TextUtils.isEmpty(content)) {
                Gson gson = new Gson();
                PlaceListResponse placeList = gson.fromJson(content, PlaceListResponse.class);
                if (placeList.success && placeList.data != null) {
                    list = placeList.data;
                }
            }
        } catch (JsonSyntaxException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return list;
    }

    /**
     * A cityId of 0 skips the request entirely, and the method returns null without any network
     * call. Otherwise it lists that city's places in the requested order and page.
     */
    public static ArrayList<Place> getPlacesByCity(long cityId, String orderBy, int page) {
        ArrayList<Place> list = null;

        List<NameValuePair> params = new ArrayList<NameValuePair>();
        if (cityId != 0) {
            params.add(new BasicNameValuePair("city_id", String.valueOf(cityId)));
            params.add(new BasicNameValuePair("order_by", orderBy));
            params.add(new BasicNameValuePair("page", String.valueOf(page)));

            try {
                String content = ApiClient.getWithParams("http://backend.example/api/places/list", params, 10000);
                Logger.log("PlaceSAOparams", "params = " + params.toString());
                if (!TextUtils.isEmpty(content)) {
                    Gson gson = new Gson();
                    PlaceListResponse placeList = gson.fromJson(content, PlaceListResponse.class);
                    if (placeList.success && placeList.data != null) {
                        list = placeList.data;
                    }
                }
            } catch (JsonSyntaxException e) {
                e.printStackTrace();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return list;
    }

    /**
     * Sends every filter field of the given Place as query pairs to the url supplied by the
     * caller. Place must be non-null. Each value is converted with String.valueOf, so the server
     * receives whatever string form the Place getter returns. Credentials are added only when a
     * token is present.
     */
    public static ArrayList<Place> getFilteredPlaces(String url, int page,
                                                 String order_by, Place place, String text, String auth_token, long user_id) {

        ArrayList<Place> list = null;

        List<NameValuePair> params = new ArrayList<NameValuePair>();

        params.add(new BasicNameValuePair("page", String.valueOf(page)));
        params.add(new BasicNameValuePair("order_by", order_by));
        params.add(new BasicNameValuePair("district_ids", String.valueOf(place.getDistrictsId())));
        params.add(new BasicNameValuePair("purpose_ids", String.valueOf(place.getPurposeId())));
        params.add(new BasicNameValuePair("category_ids", String.valueOf(place.getCategoryId())));
        params.add(new BasicNameValuePair("cuisine_ids", String.valueOf(place.getCuisinId())));
        params.add(new BasicNameValuePair("dish_ids", String.valueOf(place.getDishId())));
        params.add(new BasicNameValuePair("dinning_ids", String.valueOf(place.getDiningId())));
        params.add(new BasicNameValuePair("property_ids", String.valueOf(place.getPropertyId())));
        params.add(new BasicNameValuePair("city_id", String.valueOf(place.getCityId())));
        params.add(new BasicNameValuePair("max_price", String.valueOf(place.getMaxPrice())));
        params.add(new BasicNameValuePair("min_price", String.valueOf(place.getMinPrice())));
        params.add(new BasicNameValuePair("longitude", String.valueOf(place.getLongtitude())));
        params.add(new BasicNameValuePair("latitude", String.valueOf(place.getLatitude())));
        params.add(new BasicNameValuePair("text", text));
        if (!TextUtils.isEmpty(auth_token)) {
            params.add(new BasicNameValuePair("auth_token", auth_token));
            params.add(new BasicNameValuePair("user_id", String.valueOf(user_id)));
        }

        try {
            String content = ApiClient.getWithParams(url, params, 10000);
            // The log is written after the request, using the same masking by replacement as the
            // other list calls.
            Logger.log("params", "params = " + params.toString().replace("auth_token=" + auth_token, "auth_token=***"));
            if (!TextUtils.isEmpty(content)) {
                Gson gson = new Gson();
                PlaceListResponse placeList = gson.fromJson(content, PlaceListResponse.class);
                if (placeList.success && placeList.data != null) {
                    list = placeList.data;
                }
            }
        } catch (JsonSyntaxException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return list;
    }

    /**
     * Uploads images as one multipart POST built directly on Apache HttpClient instead of
     * ApiClient, with both the connect and the read timeout set to 10000 ms. Returns the server's
     * success flag. It returns false for an empty body, an IOException, a parse error or an
     * encoding error.
     */
    public static boolean uploadAlbumImages(long place_id, long album_id, ArrayList<String> images_path, String auth_token, long user_id) {
        try {

            BasicHttpParams httpclient = new BasicHttpParams();
            HttpConnectionParams.setConnectionTimeout(httpclient, 10000);
            HttpConnectionParams.setSoTimeout(httpclient, 10000);
            HttpClient httpclient_ = new DefaultHttpClient(httpclient);
            // BasicResponseHandler returns the response body as a string and throws
            // HttpResponseException, an IOException, for status 300 or above. Such replies
            // therefore land in the IOException catch and yield false.
            BasicResponseHandler localContext = new BasicResponseHandler();
            HttpPost httpPost = new HttpPost("http://backend.example/api/user_images/upload");

            MultipartEntity entity = new MultipartEntity(
                    HttpMultipartMode.BROWSER_COMPATIBLE);
            entity.addPart("auth_token", new StringBody(auth_token));
            entity.addPart("place_id",
                    new StringBody(String.valueOf(place_id)));
            entity.addPart("user_id", new StringBody(String.valueOf(user_id)));
            entity.addPart("album_id", new StringBody(String.valueOf(album_id)));
            // Image parts are numbered from 1: image1, image2, ...
            for (int i = 0; i < images_path.size(); i++) {
                // An empty path list sends only the four text parts, with no images.
                Log.i("Image path", images_path.get(i));
                entity.addPart("image" + String.valueOf(i + 1), new FileBody(
                        new File(images_path.get(i))));
            }
            // The whole multipart body is written to memory for the log, which reads every image
            // file once before the upload. A missing file throws here as an IOException, before
            // any request is made.
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            entity.writeTo(bytes);
            // The token is replaced with *** in the logged body only when it is non-empty. The
            // entity itself keeps the real value.
            Log.i("content", TextUtils.isEmpty(auth_token) ? bytes.toString() : bytes.toString().replace(auth_token, "***"));
            httpPost.addHeader("X-Dido-Client-Version", "v1.0");
            httpPost.addHeader("X-Dido-Client-Type", "Android");

            httpPost.setEntity(entity);
            String content;
            // Shutting the connection manager down in finally releases the client's connections
            // whether execute returns or throws. Each call builds a new client, so none is reused.
            try {
                content = httpclient_.execute(httpPost, localContext);
            } finally {
                httpclient_.getConnectionManager().shutdown();
            }
            if (!TextUtils.isEmpty(content)) {
                Gson gson = new Gson();
                SuccessResponse successResponse = gson.fromJson(content, SuccessResponse.class);
                return successResponse.success;
            } else return false;
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        } catch (JsonSyntaxException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * Posts the check-in text as UTF-8 JSON and, on success, uploads any images to the new
     * check-in's album. It returns true only if the check-in succeeded and either no images were
     * given or the upload also succeeded. images_path must be non-null because its size is read.
     */
    public static boolean checkIn(long place_id, String content_, ArrayList<String> images_path, String auth_token, long user_id) {
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("place_id", place_id);
            jsonObject.put("auth_token", auth_token);
            jsonObject.put("user_id", user_id);
            jsonObject.put("content", content_);
            StringEntity entity = new StringEntity(jsonObject.toString(), "UTF-8");
            String content = ApiClient.postJson("http://backend.example/api/checkin", null, entity, 10000);
            if (!TextUtils.isEmpty(content)) {
                Gson gson = new Gson();
                ItemResponse itemResponse = gson.fromJson(content, ItemResponse.class);
                if (itemResponse.success) {
                    // Attached images go into the album of the new check-in
                    if (images_path.size() > 0) {
                        // A failed upload makes the whole call return false, even though the
                        // check-in request already reported success. The album id is read from the
                        // item in the check-in reply.
                        return uploadAlbumImages(place_id, itemResponse.item.getCheckin().getAlbumId(), images_path, auth_token, user_id);
                    } else return true;
                }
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
     * Posts a place proposal as UTF-8 JSON built from the Place fields. The district id is read
     * through place.getDistrict(), which must be non-null. Returns the reply's success flag, or
     * false on an empty body or a caught error.
     */
    public static boolean suggestPlace(Place place, long user_id, String auth_token) {
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("auth_token", auth_token);
            jsonObject.put("user_id", user_id);
            jsonObject.put("title", place.getPlaceName());
            jsonObject.put("street", place.getPlaceAddress());
            jsonObject.put("district_id", place.getDistrict()
                    .getDistrict_Id());
            jsonObject.put("latitude", place.getLatitude());
            jsonObject.put("longitude", place.getLongtitude());
            jsonObject.put("description", place.getPlaceDescription());
            jsonObject.put("min_price", place.getMinPrice());
            jsonObject.put("max_price", place.getMaxPrice());
            jsonObject.put("open_time", place.getOpenTime());
            jsonObject.put("close_time", place.getCloseTime());
            jsonObject.put("has_park", place.hasPark());
            jsonObject.put("is_sale_off", place.getIsSaleOff());

            StringEntity entity = new StringEntity(jsonObject.toString(), "UTF-8");
            String content = ApiClient.postJson("http://backend.example/api/places/suggest", null, entity, 10000);
            if (!TextUtils.isEmpty(content)) {
                Gson gson = new Gson();
                ItemResponse res = gson.fromJson(content, ItemResponse.class);
                return res.success;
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
     * Returns a page of the user's own reviews, always sending the token and user id. The result
     * is null when the request fails or the reply lacks success or data.
     */
    public static ArrayList<Review> getMyReviews(int page, String auth_token, long user_id) {

        ArrayList<Review> list = null;

        List<NameValuePair> params = new ArrayList<NameValuePair>();
        params.add(new BasicNameValuePair("page", String.valueOf(page)));
        params.add(new BasicNameValuePair("auth_token", auth_token));
        params.add(new BasicNameValuePair("user_id", String.valueOf(user_id)));
        try {
            String content = ApiClient.getWithParams("http://backend.example/api/reviews/me", params, 10000);
            Logger.log("params", "params = " + params.toString().replace("auth_token=" + auth_token, "auth_token=***"));
            if (!TextUtils.isEmpty(content)) {
                Gson gson = new Gson();
                ReviewListResponse reviewList = gson.fromJson(content, ReviewListResponse.class);
                if (reviewList.success && reviewList.data != null) {
                    list = reviewList.data;
                }
            }
        } catch (JsonSyntaxException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return list;
    }

    /**
     * Likes a place for the user with a JSON POST. Returns the server's success flag, or false for
     * an empty body or any caught exception.
     */
    public static boolean likePlace(long place_id, String auth_token, long user_id) {
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("place_id", place_id);
            jsonObject.put("auth_token", auth_token);
            jsonObject.put("user_id", user_id);
            StringEntity entity = new StringEntity(jsonObject.toString());
            String content = ApiClient.postJson("http://backend.example/api/likes", null, entity, 10000);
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
     * Uses the same request shape as getLikedPlaces, against the checkin/me endpoint, returning
     * UserPlace entries. The result is null on failure, when success is false, or when data is
     * missing.
     */
    public static ArrayList<UserPlace> getMyCheckins(int page, String auth_token, long user_id) {
        ArrayList<UserPlace> list = null;

        List<NameValuePair> params = new ArrayList<NameValuePair>();
        params.add(new BasicNameValuePair("page", String.valueOf(page)));
        params.add(new BasicNameValuePair("auth_token", auth_token));
        params.add(new BasicNameValuePair("user_id", String.valueOf(user_id)));
        try {
            String content = ApiClient.getWithParams("http://backend.example/api/checkin/me", params, 10000);
            Logger.log("params", "params = " + params.toString().replace("auth_token=" + auth_token, "auth_token=***"));
            if (!TextUtils.isEmpty(content)) {
                Gson gson = new Gson();
                UserPlaceListResponse placeList = gson.fromJson(content, UserPlaceListResponse.class);
                if (placeList.success && placeList.data != null) {
                    list = placeList.data;
                }
            }
        } catch (JsonSyntaxException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return list;
    }

}

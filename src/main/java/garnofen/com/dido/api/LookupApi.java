/*
 * Static helpers that fetch reference lists from the backend, register the device and post report
 * messages. Each list getter sends a GET with no query parameters through ApiClient.getWithParams
 * and parses the body with a fresh Gson instance into its matching response wrapper. It returns
 * the data list only when success is true; an empty body, a false flag or any exception gives
 * null. The two posting methods build a JSON object, wrap it in a StringEntity, call
 * ApiClient.postJson and return the server's success flag, falling back to false. No state is
 * shared between calls; registerDevice is the only method that reads AppPreferences.
 */
package garnofen.com.dido.api;

import android.content.Context;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

import garnofen.com.dido.entities.Category;
import garnofen.com.dido.entities.City;
import garnofen.com.dido.entities.Cuisin;
import garnofen.com.dido.entities.Dining;
import garnofen.com.dido.entities.Dish;
import garnofen.com.dido.entities.District;
import garnofen.com.dido.entities.Purpose;
import garnofen.com.dido.entities.Report;
import garnofen.com.dido.entities.Type;
import garnofen.com.dido.utility.ApiClient;
import garnofen.com.dido.utility.AppPreferences;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;

import org.apache.http.entity.StringEntity;
import org.json.JSONException;
import org.json.JSONObject;

public class LookupApi {

    /**
     * Every failure path returns null, not an empty list, so callers must null-check; an empty
     * list comes back only when the server reports success with an empty data array.
     */
    public static ArrayList<Category> getCategories(){
        try {
            String json = ApiClient.getWithParams("http://service.example/api/categories/all", null, 10000);
            if (!TextUtils.isEmpty(json)) {
                CategoryResponse obj = new Gson().fromJson(json, CategoryResponse.class);
                // Both conditions must hold; a reply with success true but no usable data falls
                // through to the final return null.
                if (obj.success && obj.categories != null)
                    return obj.categories;
            }
        } catch (JsonSyntaxException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }

        return null;
    }

    // The registration id is read from the preferences; the parameter is not used.
    public static boolean registerDevice(Context context, String registrationId){
        AppPreferences appPreferences = new AppPreferences(context);
        // res changes only when a non-empty reply parses, so an empty body or any of the caught
        // exceptions leaves the result false.
        boolean res = false;
        try {
            JSONObject json = new JSONObject();
            // The token and user id come from the stored preferences, not from arguments, so they
            // are whatever the last sign-in saved.
            json.put("registeration_id", appPreferences.getRegistrationId());
            json.put("auth_token", appPreferences.getAuthToken());
            json.put("user_id", appPreferences.getUserId());
            StringEntity strEntity = new StringEntity(json.toString());
            String result = ApiClient.postJson("http://service.example/api/devices/reg", null, strEntity, 10000);
            if (!TextUtils.isEmpty(result)) {
                SuccessResponse obj = (new Gson()).fromJson(result, SuccessResponse.class);
                res = obj.success;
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

        return res;
    }

    /**
     * Maps the Report's action text to message, its report id to report_action_id and its item id
     * to item_id, and authenticates with the passed token and user id rather than the preferences.
     */
    public static boolean sendReport(Report entity, String auth_token, long user_id){
        try {
            JSONObject object = new JSONObject();
            object.put("auth_token", auth_token);
            object.put("user_id", user_id);
            object.put("message", entity.getAction());
            object.put("report_action_id", entity.getReport_Id());
            object.put("item_id", entity.getItem_id());
            // Naming UTF-8 makes non-ASCII characters in the message text go into the body as
            // UTF-8.
            StringEntity strEntity = new StringEntity(object.toString(), "UTF-8");
            String result = ApiClient.postJson("http://service.example/api/report/report", null, strEntity, 10000);
            if (!TextUtils.isEmpty(result)) {
                SuccessResponse obj = (new Gson()).fromJson(result, SuccessResponse.class);
                return obj.success;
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
        // Reached only on an empty reply or one of the caught exceptions; other runtime exceptions
        // are not caught here and reach the caller.
        return false;
    }

    /**
     * Same fetch, parse and check flow as getCategories, against the cities list; null on every
     * failure, the list otherwise, even when it is empty.
     */
    public static ArrayList<City> getCities(){
        try {
            String json = ApiClient.getWithParams("http://service.example/api/cities/all", null, 10000);
            if (!TextUtils.isEmpty(json)) {
                CityResponse obj = new Gson().fromJson(json, CityResponse.class);
                if (obj.success && obj.cities != null)
                    return obj.cities;
            }
        } catch (JsonSyntaxException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Same flow for cuisines; the element type is Cuisin and the wrapper field is cuisines.
     */
    public static ArrayList<Cuisin> getCuisines(){
        try {
            String json = ApiClient.getWithParams("http://service.example/api/cuisines/all", null, 10000);
            if (!TextUtils.isEmpty(json)) {
                CuisineResponse obj = new Gson().fromJson(json, CuisineResponse.class);
                if (obj.success && obj.cuisines != null)
                    return obj.cuisines;
            }
        } catch (JsonSyntaxException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Same flow for dinings, read from DiningResponse.dinings.
     */
    public static ArrayList<Dining> getDinings(){
        try {
            String json = ApiClient.getWithParams("http://service.example/api/dinings/all", null, 10000);
            if (!TextUtils.isEmpty(json)) {
                DiningResponse obj = new Gson().fromJson(json, DiningResponse.class);
                if (obj.success && obj.dinings != null)
                    return obj.dinings;
            }
        } catch (JsonSyntaxException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Same flow for dishes, read from DishResponse.dishes.
     */
    public static ArrayList<Dish> getDishes(){
        try {
            String json = ApiClient.getWithParams("http://service.example/api/dishes/all", null, 10000);
            if (!TextUtils.isEmpty(json)) {
                DishResponse obj = new Gson().fromJson(json, DishResponse.class);
                if (obj.success && obj.dishes != null)
                    return obj.dishes;
            }
        } catch (JsonSyntaxException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * The list wrapper here exposes its list as data rather than a named field; the same success
     * and null checks decide between that list and null.
     */
    public static ArrayList<District> getDistricts(){
        try {
            String json = ApiClient.getWithParams("http://service.example/api/districts/all", null, 10000);
            if (!TextUtils.isEmpty(json)) {
                DistrictListResponse obj = new Gson().fromJson(json, DistrictListResponse.class);
                if (obj.success && obj.data != null)
                    return obj.data;
            }
        } catch (JsonSyntaxException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * The Type list is fetched from the properties endpoint and parsed through TypeListResponse,
     * whose list is also read from data.
     */
    public static ArrayList<Type> getTypes(){
        try {
            String json = ApiClient.getWithParams("http://service.example/api/properties/all", null, 10000);
            if (!TextUtils.isEmpty(json)) {
                TypeListResponse obj = new Gson().fromJson(json, TypeListResponse.class);
                if (obj.success && obj.data != null)
                    return obj.data;
            }
        } catch (JsonSyntaxException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Purpose lookup parsed through PurposeListResponse, returning its data list or null.
     */
    public static ArrayList<Purpose> getPurposes(){
        try {
            String json = ApiClient.getWithParams("http://service.example/api/purposes/all", null, 10000);
            if (!TextUtils.isEmpty(json)) {
                PurposeListResponse obj = new Gson().fromJson(json, PurposeListResponse.class);
                if (obj.success && obj.data != null)
                    return obj.data;
            }
        } catch (JsonSyntaxException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Returns Report objects, the same type sendReport reads its message, report id and item id
     * from.
     */
    public static ArrayList<Report> getReportActions(){
        try {
            String json = ApiClient.getWithParams("http://service.example/api/report_action/all", null, 10000);
            if (!TextUtils.isEmpty(json)) {
                ReportListResponse obj = new Gson().fromJson(json, ReportListResponse.class);
                if (obj.success && obj.data != null)
                    return obj.data;
            }
        } catch (JsonSyntaxException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }
}

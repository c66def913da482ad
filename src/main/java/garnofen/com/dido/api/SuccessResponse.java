/*
 * Gson target for a reply that carries only its "success" flag.
 */
package garnofen.com.dido.api;

import com.google.gson.annotations.SerializedName;

public class SuccessResponse {
    @SerializedName("success")
    public boolean success;
}

package garnofen.com.dido.api;

import com.google.gson.annotations.SerializedName;

import garnofen.com.dido.entities.Checkin;

/**
 * The "data" of a check-in answer: the new check-in, with the album that its images go into.
 */
public class CheckinResponse {
    @SerializedName("checkin")
    private Checkin checkin;

    public Checkin getCheckin() {
        return checkin;
    }
}

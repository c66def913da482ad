/*
 * Holds one city from JSON, with its name, the id of its country, longitude and latitude as boxed
 * Floats, two timestamps and two identifiers read from "_id" and "id". toString returns just the
 * name, so a city shows as its name wherever it is turned into text.
 */
package garnofen.com.dido.entities;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class City implements Serializable {

    private static final long serialVersionUID = -8380221086568391257L;
    /**
     * Filled from "_id", while city_Id takes "id". The constructors set both or only this one.
     */
    @SerializedName("_id")
    private Long id;
    @SerializedName("city")
    private String city;
    @SerializedName("country_id")
    private Long country_id;
    /**
     * Boxed Float, so a missing coordinate stays null instead of 0.0. Callers that unbox it must
     * check for null first.
     */
    @SerializedName("longitude")
    private Float longitude;
    @SerializedName("latitude")
    private Float latitude;
    @SerializedName("created_at")
    private String created_at;
    @SerializedName("updated_at")
    private String updated_at;
    @SerializedName("id")
    private Long city_Id;


    public City() {
    }

    public City(Long id, Long city_Id, String city, Long country_id,
                Float longitude, Float latitude, String created_at,
                String updated_at) {
        super();
        this.id = id;
        this.city_Id = city_Id;
        this.city = city;
        this.country_id = country_id;
        this.longitude = longitude;
        this.latitude = latitude;
        this.created_at = created_at;
        this.updated_at = updated_at;
    }

    /**
     * Sets only the "_id" value. The name, coordinates and all other fields stay null, so toString
     * also returns null.
     */
    public City(Long id) {
        super();
        this.id = id;
    }

    public String getCity() {
        return city;
    }

    public Long getCity_Id() {
        return city_Id;
    }

    public Long getCountry_id() {
        return country_id;
    }

    public String getCreated_at() {
        return created_at;
    }

    public Long getId() {
        return id;
    }

    public Float getLatitude() {
        return latitude;
    }

    public Float getLongitude() {
        return longitude;
    }

    public String getUpdated_at() {
        return updated_at;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public void setCity_Id(Long city_Id) {
        this.city_Id = city_Id;
    }

    public void setCountry_id(Long country_id) {
        this.country_id = country_id;
    }

    public void setCreated_at(String created_at) {
        this.created_at = created_at;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public void setLatitude(Float latitude) {
        this.latitude = latitude;
    }

    public void setLongitude(Float longitude) {
        this.longitude = longitude;
    }

    public void setUpdated_at(String updated_at) {
        this.updated_at = updated_at;
    }


    /**
     * Returns the bare name with no other fields. For example, a city named "Hanoi" prints as
     * "Hanoi". It returns null if no name was set.
     */
    @Override
    public String toString() {
        return city;
    }
}

/*
 * Holds one district from JSON: its display name, an ASCII form of that name, the id of its city,
 * longitude and latitude as boxed Floats, two timestamps and identifiers read from "_id" and "id".
 * An isChecked flag carries selection state. toString returns only the display name, so a district
 * shows as that name when it becomes text.
 */
package garnofen.com.dido.entities;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class District implements Serializable {
	
	private static final long serialVersionUID = -1011844361666677988L;
	
	/**
	 * Filled from "_id", while district_Id takes "id". The short constructor sets only this field.
	 */
	@SerializedName("_id")
	private Long id;
	@SerializedName("district")
	private String district;
	@SerializedName("city_id")
	private Long city_id;
	/**
	 * Boxed Float, so a missing coordinate stays null. Unboxing it without a check throws
	 * NullPointerException.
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
	private Long district_Id;
	/**
	 * Read from "ascii_name", kept apart from the display name in district.
	 */
	@SerializedName("ascii_name")
	private String ascii_name;
	
	/**
	 * Has no SerializedName, so Gson binds it as "isChecked". It starts false.
	 */
	private boolean isChecked;
	
	public District() {
	}
	
	public District(Long id) {
		super();
		this.id = id;
	}


	/**
	 * Sets every JSON-backed field. isChecked is not a parameter, so it stays false.
	 */
	public District(Long id, Long district_Id, String district, Long city_id,
			Float longitude, Float latitude, String created_at,
			String updated_at, String ascii_name) {
		super();
		this.id = id;
		this.district_Id = district_Id;
		this.district = district;
		this.city_id = city_id;
		this.longitude = longitude;
		this.latitude = latitude;
		this.created_at = created_at;
		this.updated_at = updated_at;
		this.ascii_name = ascii_name;
	}


	public String getAscii_name() {
		return ascii_name;
	}


	public Long getCity_id() {
		return city_id;
	}


	public String getCreated_at() {
		return created_at;
	}

	public String getDistrict() {
		return district;
	}

	public Long getDistrict_Id() {
		return district_Id;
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

	public boolean isChecked() {
		return isChecked;
	}

	public void setAscii_name(String ascii_name) {
		this.ascii_name = ascii_name;
	}

	public void setChecked(boolean isChecked) {
		this.isChecked = isChecked;
	}

	public void setCity_id(Long city_id) {
		this.city_id = city_id;
	}

	public void setCreated_at(String created_at) {
		this.created_at = created_at;
	}

	public void setDistrict(String district) {
		this.district = district;
	}

	public void setDistrict_Id(Long district_Id) {
		this.district_Id = district_Id;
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
	 * Returns the display name alone, or null when it was never set. ascii_name and the
	 * coordinates are not included.
	 */
	@Override
	public String toString() {
		return district;
	}
	
}

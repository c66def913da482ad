/*
 * Holds one cuisine record from JSON: a description, creation and update timestamps as strings, an
 * "_id" value and an "id" value. It also carries an isChecked selection flag that JSON with that
 * key would set. It matches the layout of Category, Dining and Dish.
 */
package garnofen.com.dido.entities;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class Cuisin implements Serializable {
	
	private static final long serialVersionUID = -6030625692422890385L;
	
	/**
	 * Filled from "_id", while cuisin_Id takes "id". Both are boxed Longs and stay null when their
	 * key is absent.
	 */
	@SerializedName("_id")
	private Long id;
	@SerializedName("description")
	private String description;
	@SerializedName("created_at")
	private String created_at;
	@SerializedName("updated_at")
	private String updated_at;
	@SerializedName("id")
	private Long cuisin_Id;
	
	/**
	 * Has no SerializedName, so Gson binds it as "isChecked". It starts false.
	 */
	private boolean isChecked;
	
	public Cuisin() {
	}
	
	public Cuisin(Long id, Long cuisin_Id, String description, String created_at,
			String updated_at) {
		super();
		this.id = id;
		this.cuisin_Id = cuisin_Id;
		this.description = description;
		this.created_at = created_at;
		this.updated_at = updated_at;
	}


	/**
	 * Sets only the "_id" value. cuisin_Id and the text fields stay null.
	 */
	public Cuisin(Long id) {
		super();
		this.id = id;
	}


	public String getCreated_at() {
		return created_at;
	}


	public Long getCuisin_Id() {
		return cuisin_Id;
	}

	public String getDescription() {
		return description;
	}

	public Long getId() {
		return id;
	}
	public String getUpdated_at() {
		return updated_at;
	}

	public boolean isChecked() {
		return isChecked;
	}
	
	public void setChecked(boolean isChecked) {
		this.isChecked = isChecked;
	}
	
	public void setCreated_at(String created_at) {
		this.created_at = created_at;
	}

	public void setCuisin_Id(Long cuisin_Id) {
		this.cuisin_Id = cuisin_Id;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public void setId(Long id) {
		this.id = id;
	}

	public void setUpdated_at(String updated_at) {
		this.updated_at = updated_at;
	}
}

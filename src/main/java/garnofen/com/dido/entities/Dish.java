/*
 * Holds one dish record from JSON, with a description, creation and update timestamps as strings,
 * an "_id" and an "id" value, and an isChecked selection flag. The layout is the same as Category,
 * Cuisin and Dining.
 */
package garnofen.com.dido.entities;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class Dish implements Serializable {
	private static final long serialVersionUID = -3946433279963380615L;
	
	/**
	 * Filled from "_id", while dish_Id takes "id". Both are boxed, so either one may be null.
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
	private Long dish_Id;
	
	/**
	 * Has no SerializedName, so Gson binds it under "isChecked". The default is false.
	 */
	private boolean isChecked;
	
	public Dish() {
	}
	
	/**
	 * Sets only the "_id" value. Every other field keeps its default: null, or false for
	 * isChecked.
	 */
	public Dish(Long id) {
		super();
		this.id = id;
	}


	public Dish(Long id, Long dish_Id, String description, String created_at,
			String updated_at) {
		super();
		this.id = id;
		this.dish_Id = dish_Id;
		this.description = description;
		this.created_at = created_at;
		this.updated_at = updated_at;
	}


	public String getCreated_at() {
		return created_at;
	}


	public String getDescription() {
		return description;
	}

	public Long getDish_Id() {
		return dish_Id;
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

	public void setDescription(String description) {
		this.description = description;
	}

	public void setDish_Id(Long dish_Id) {
		this.dish_Id = dish_Id;
	}

	public void setId(Long id) {
		this.id = id;
	}

	public void setUpdated_at(String updated_at) {
		this.updated_at = updated_at;
	}
}

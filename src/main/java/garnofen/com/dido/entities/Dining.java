/*
 * Holds one dining record from JSON, with a description, two timestamps as strings and two
 * identifiers. It also has an isChecked flag for selection state. The shape is the same as
 * Category, Cuisin and Dish.
 */
package garnofen.com.dido.entities;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class Dining implements Serializable {
	
	private static final long serialVersionUID = -922032093472198430L;
	
	/**
	 * Filled from "_id", while dining_Id takes "id". Both stay null when their keys are missing.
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
	private Long dining_Id;
	
	/**
	 * Has no SerializedName, so Gson binds it as "isChecked". It starts false and changes through
	 * setChecked.
	 */
	private boolean isChecked;
	
	public Dining() {
	}
	
	/**
	 * Sets only the "_id" value. dining_Id, description and both timestamps stay null.
	 */
	public Dining(Long id) {
		super();
		this.id = id;
	}


	public Dining(Long id, Long dining_Id, String description, String created_at,
			String updated_at) {
		super();
		this.id = id;
		this.dining_Id = dining_Id;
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

	public Long getDining_Id() {
		return dining_Id;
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

	public void setDining_Id(Long dining_Id) {
		this.dining_Id = dining_Id;
	}

	public void setId(Long id) {
		this.id = id;
	}

	public void setUpdated_at(String updated_at) {
		this.updated_at = updated_at;
	}
}

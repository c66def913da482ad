/*
 * Describes a type record parsed by Gson, carrying two separate identifiers plus a description and
 * two timestamps. A checked flag sits alongside them; it has no @SerializedName and is otherwise
 * changed only through setChecked.
 */
package garnofen.com.dido.entities;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class Type implements Serializable {
	/**
	 * Fixes the serialized class version; changing it breaks reading Type objects serialized under
	 * the old value.
	 */
	private static final long serialVersionUID = -3747154178583961528L;

	/**
	 * The _id key fills id and the id key fills type_Id, so the two annotations must not be
	 * swapped when editing.
	 */
	@SerializedName("_id")
	private Long id;

	@SerializedName("id")
	private Long type_Id;

	@SerializedName("description")
	private String description;

	@SerializedName("created_at")
	private String created_at;

	@SerializedName("updated_at")
	private String updated_at;

	/**
	 * With no annotation, Gson binds this, if at all, to a key named isChecked; otherwise it
	 * starts false.
	 */
	private boolean isChecked;

	public Type() {
	}

	/**
	 * Sets only id; every other field stays null and isChecked stays false.
	 */
	public Type(Long id) {
		this.id = id;
	}

	public Type(Long id, Long type_id, String description, String created_at,
			String updated_at) {
		this.id = id;
		type_Id = type_id;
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

	public Long getId() {
		return id;
	}

	public Long getType_Id() {
		return type_Id;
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

	public void setId(Long id) {
		this.id = id;
	}

	public void setType_Id(Long type_id) {
		type_Id = type_id;
	}

	public void setUpdated_at(String updated_at) {
		this.updated_at = updated_at;
	}

}

/*
 * Holds one purpose tag with two ids and a selection flag: JSON key _id fills id and key id fills
 * purpose_Id, so one payload can carry both. The isChecked flag starts false and changes only
 * through setChecked unless JSON supplies it.
 */
package garnofen.com.dido.entities;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class Purpose implements Serializable{
	private static final long serialVersionUID = 515442516066578579L;
	
	/**
	 * Purpose(Long id) sets only this _id-backed field and leaves purpose_Id, the description and
	 * the timestamps null.
	 */
	@SerializedName("_id")
	private Long id;
	@SerializedName("id")
	private Long purpose_Id;
	@SerializedName("description")
	private String description;
	@SerializedName("created_at")
	private String created_at;
	@SerializedName("updated_at")
	private String updated_at;
	/**
	 * Has no SerializedName and is not transient, so Gson reads and writes it under the name
	 * isChecked.
	 */
	private boolean isChecked;
	
	public Purpose() {}

	public Purpose(Long id) {
		super();
		this.id = id;
	}

	public Purpose(Long id, Long purpose_Id, String description,
			String created_at, String updated_at) {
		super();
		this.id = id;
		this.purpose_Id = purpose_Id;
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
	public Long getPurpose_Id() {
		return purpose_Id;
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
	public void setPurpose_Id(Long purpose_Id) {
		this.purpose_Id = purpose_Id;
	}
	public void setUpdated_at(String updated_at) {
		this.updated_at = updated_at;
	}

	/**
	 * Leaves out isChecked, so two purposes that differ only in selection print the same.
	 */
	@Override
	public String toString() {
		return "Purpose [id=" + id + ", purpose_Id=" + purpose_Id
				+ ", description=" + description + ", created_at=" + created_at
				+ ", updated_at=" + updated_at + "]";
	}
	
}

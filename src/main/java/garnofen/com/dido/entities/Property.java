/*
 * Holds one property tag as read from JSON through Gson: an id, a description and two timestamps
 * kept as raw strings. It can be built empty and filled through the setters, or built whole by the
 * four-argument constructor.
 */
package garnofen.com.dido.entities;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class Property implements Serializable{

	private static final long serialVersionUID = -4418971726285282979L;
	
	@SerializedName("id")
	private Long id;
	@SerializedName("description")
	private String description;
	/**
	 * Timestamps stay unparsed text in whatever format the server sends, so any comparison or
	 * formatting happens elsewhere.
	 */
	@SerializedName("created_at")
	private String created_at;
	@SerializedName("updated_at")
	private String updated_at;
	
	public Property(){}
	
	public Property(Long id, String description, String created_at,
			String updated_at) {
		super();
		this.id = id;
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

	public String getUpdated_at() {
		return updated_at;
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

	public void setUpdated_at(String updated_at) {
		this.updated_at = updated_at;
	}
	
	
	
}

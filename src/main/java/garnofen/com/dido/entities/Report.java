/*
 * Holds one report record mapped from JSON through Gson: the reported item's id, two ids from keys
 * _id and id, an action string, raw timestamp strings and a report type id. Unlike the other
 * entities here, it does not implement Serializable, so Java serialization of a Report, or of an
 * object holding one, throws NotSerializableException.
 */
package garnofen.com.dido.entities;

import com.google.gson.annotations.SerializedName;

public class Report {
	@SerializedName("item_id")
	private Long item_id;
	@SerializedName("_id")
	private Long id;
	@SerializedName("id")
	private Long report_Id;
	@SerializedName("action")
	private String action;
	@SerializedName("created_at")
	private String created_at;
	@SerializedName("updated_at")
	private String updated_at;
	@SerializedName("report_type_id")
	private Long report_type_id;
	
	public Report(){}
	
	/**
	 * Sets only the _id-backed field; item_id, report_Id, action, the timestamps and
	 * report_type_id all stay null.
	 */
	public Report(Long id) {
		super();
		this.id = id;
	}

	/**
	 * Leaves item_id null; set it afterwards with setItem_id.
	 */
	public Report(Long id, Long report_Id, String action, String created_at,
			String updated_at, Long report_type_id) {
		super();
		this.id = id;
		this.report_Id = report_Id;
		this.action = action;
		this.created_at = created_at;
		this.updated_at = updated_at;
		this.report_type_id = report_type_id;
	}

	public String getAction() {
		return action;
	}

	public String getCreated_at() {
		return created_at;
	}

	public Long getId() {
		return id;
	}

	public Long getItem_id() {
		return item_id;
	}

	public Long getReport_Id() {
		return report_Id;
	}

	public Long getReport_type_id() {
		return report_type_id;
	}

	public String getUpdated_at() {
		return updated_at;
	}

	public void setAction(String action) {
		this.action = action;
	}

	public void setCreated_at(String created_at) {
		this.created_at = created_at;
	}

	public void setId(Long id) {
		this.id = id;
	}

	public void setItem_id(Long item_id) {
		this.item_id = item_id;
	}

	public void setReport_Id(Long report_Id) {
		this.report_Id = report_Id;
	}

	public void setReport_type_id(Long report_type_id) {
		this.report_type_id = report_type_id;
	}

	public void setUpdated_at(String updated_at) {
		this.updated_at = updated_at;
	}
}

/*
 * Holds a set of per-user counters from JSON: albums, answers, activities, likes, reviews,
 * questions, check-ins and points. Every counter is kept as a String, so callers must parse it
 * before doing arithmetic. No constructor is declared, so the implicit no-argument one leaves each
 * counter null until Gson or a setter fills it.
 */
package garnofen.com.dido.entities;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class Dashboard implements Serializable {
	private static final long serialVersionUID = 4223317573949539694L;
	/**
	 * Gson reads each counter as text. A JSON number such as 12 is also accepted into a String
	 * field and stored as "12".
	 */
	@SerializedName("num_album")
	private String num_album;
	@SerializedName("num_answer")
	private String num_answer;
	@SerializedName("num_activity")
	private String num_activity;
	@SerializedName("num_like")
	private String num_like;
	@SerializedName("num_review")
	private String num_review;
	@SerializedName("num_question")
	private String num_question;
	@SerializedName("num_checkin")
	private String num_checkin;
	@SerializedName("num_point")
	private String num_point;
	
	public String getNum_activity() {
		return num_activity;
	}
	
	public String getNum_album() {
		return num_album;
	}
	
	public String getNum_answer() {
		return num_answer;
	}
	
	public String getNum_checkin() {
		return num_checkin;
	}
	
	public String getNum_like() {
		return num_like;
	}
	
	public String getNum_point() {
		return num_point;
	}
	
	public String getNum_question() {
		return num_question;
	}
	
	public String getNum_review() {
		return num_review;
	}
	
	public void setNum_activity(String num_activity) {
		this.num_activity = num_activity;
	}
	
	public void setNum_album(String num_album) {
		this.num_album = num_album;
	}
	
	public void setNum_answer(String num_answer) {
		this.num_answer = num_answer;
	}
	
	public void setNum_checkin(String num_checkin) {
		this.num_checkin = num_checkin;
	}
	
	public void setNum_like(String num_like) {
		this.num_like = num_like;
	}
	
	public void setNum_point(String num_point) {
		this.num_point = num_point;
	}
	
	public void setNum_question(String num_question) {
		this.num_question = num_question;
	}
	
	public void setNum_review(String num_review) {
		this.num_review = num_review;
	}
	
}

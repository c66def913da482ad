/*
 * Models a question with its answer choices, read from JSON through Gson mappings, and also serves
 * as the request shape for creating or filtering questions through its constructors. The read side
 * fills ids, title, counts, flags and the nested user, city, districts, purposes and choices. The
 * request side sets title, details, cityId and the id lists. Lists with initializers start empty
 * when a constructor runs, and each constructor that takes id lists replaces them with the
 * caller's references, which may be null. Getters and setters hand out and store these lists
 * directly.
 */
package garnofen.com.dido.entities;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

public class Question implements Serializable{
	private static final long serialVersionUID = 2274235318945763920L;
	
	@SerializedName("id")
	private long questionId;
	@SerializedName("title")
	private String title;
	/**
	 * JSON key content maps to details, and is_mark_answered maps to isAnswer below; the Java
	 * names differ from the keys.
	 */
	@SerializedName("content")
	private String details;
	@SerializedName("user")
	private User user;
	@SerializedName("is_closed")
	private boolean isClosed;
	@SerializedName("is_mark_answered")
	private boolean isAnswer;
	@SerializedName("is_user_liked")
	private boolean isUserLiked;
	@SerializedName("num_of_likes")
	private int numberOfLike;
	@SerializedName("num_of_answers")
	private int numberOfAnswer;
	@SerializedName("created_at")
	private String createAt;
	@SerializedName("city")
	private City city;
	/**
	 * districts and purposes are package-private, so other classes in this package can reach them
	 * without the getters.
	 */
	@SerializedName("districts")
	ArrayList<District> districts = new ArrayList<District>();
	@SerializedName("is_user_answered")
	private boolean isUserAnswered;
	
	@SerializedName("purposes")
	ArrayList<Purpose> purposes = new ArrayList<Purpose>();
	
	/**
	 * These three id lists carry no SerializedName, so Gson uses the field names as their JSON
	 * keys.
	 */
	private ArrayList<Long> districtsId = new ArrayList<Long>();
	private ArrayList<Long> purposesId = new ArrayList<Long>();
	private ArrayList<Long> placesId = new ArrayList<Long>();
	@SerializedName("choices")
	private ArrayList<Choice> choices = new ArrayList<Choice>();
	/**
	 * A primitive long, so an absent city_id reads as 0, and the constructors without a cityId
	 * argument leave it at 0.
	 */
	@SerializedName("city_id")
	private long cityId;
	@SerializedName("is_multiple_choices")
	private boolean isMultiple;

	public Question() {}

	/**
	 * Builds a display-only question with no id, city or user; questionId stays 0 and isMultiple
	 * stays false.
	 */
	public Question(String title, String details, boolean isAnswer,
			boolean isUserLiked, int numberOfLike, int numberOfAnswer) {
		super();
		this.title = title;
		this.details = details;
		this.isAnswer = isAnswer;
		this.isUserLiked = isUserLiked;
		this.numberOfLike = numberOfLike;
		this.numberOfAnswer = numberOfAnswer;
	}
	
	/**
	 * Request with an explicit multiple-choice flag; placesId keeps its initial empty list.
	 */
	public Question(String title, String details, long cityId,
			ArrayList<Long> districtsId, ArrayList<Long> purposesId, boolean isMultiple) {
		super();
		this.title = title;
		this.details = details;
		this.cityId = cityId;
		this.districtsId = districtsId;
		this.purposesId = purposesId;
		this.isMultiple = isMultiple;
	}
	
	/**
	 * Request that also names places; this constructor sets isMultiple to true whatever the lists
	 * hold.
	 */
	public Question(String title, String details, long cityId,
			ArrayList<Long> districtsId, ArrayList<Long> purposesId, ArrayList<Long> placesId) {
		super();
		this.title = title;
		this.details = details;
		this.cityId = cityId;
		this.districtsId = districtsId;
		this.purposesId = purposesId;
		this.placesId = placesId;
		this.isMultiple = true;
	}

	/**
	 * Filter-only shape: title and details stay null, choices stays an empty list, and isMultiple
	 * stays false.
	 */
	public Question(long cityId, ArrayList<Long> districtsId,
			ArrayList<Long> purposesId) {
		super();
		this.cityId = cityId;
		this.districtsId = districtsId;
		this.purposesId = purposesId;
	}

	public ArrayList<Choice> getChoices() {
		return choices;
	}

	public City getCity() {
		return city;
	}

	public long getCityId() {
		return cityId;
	}

	public String getCreateAt() {
		return createAt;
	}

	public String getDetails() {
		return details;
	}

	public ArrayList<District> getDistricts() {
		return districts;
	}

	public ArrayList<Long> getDistrictsId() {
		return districtsId;
	}

	public int getNumberOfAnswer() {
		return numberOfAnswer;
	}

	public int getNumberOfLike() {
		return numberOfLike;
	}

	public ArrayList<Long> getPlacesId() {
		return placesId;
	}

	public ArrayList<Purpose> getPurposes() {
		return purposes;
	}

	public ArrayList<Long> getPurposesId() {
		return purposesId;
	}

	public long getQuestionId() {
		return questionId;
	}

	public String getTitle() {
		return title;
	}

	public User getUser() {
		return user;
	}

	public boolean isAnswer() {
		return isAnswer;
	}

	public boolean isClosed() {
		return isClosed;
	}

	public boolean isMultiple() {
		return isMultiple;
	}

	public boolean isUserAnswered() {
		return isUserAnswered;
	}

	public boolean isUserLiked() {
		return isUserLiked;
	}

	/**
	 * Sets the flag read from is_mark_answered, not any answer text.
	 */
	public void setAnswer(boolean isAnswer) {
		this.isAnswer = isAnswer;
	}

	public void setChoices(ArrayList<Choice> choices) {
		this.choices = choices;
	}

	public void setCity(City city) {
		this.city = city;
	}

	public void setCityId(long cityId) {
		this.cityId = cityId;
	}

	public void setClosed(boolean isClosed) {
		this.isClosed = isClosed;
	}

	public void setCreateAt(String createAt) {
		this.createAt = createAt;
	}

	public void setDetails(String details) {
		this.details = details;
	}

	public void setDistricts(ArrayList<District> districts) {
		this.districts = districts;
	}

	public void setDistrictsId(ArrayList<Long> districtsId) {
		this.districtsId = districtsId;
	}

	public void setMultiple(boolean isMultiple) {
		this.isMultiple = isMultiple;
	}

	public void setNumberOfAnswer(int numberOfAnswer) {
		this.numberOfAnswer = numberOfAnswer;
	}

	public void setNumberOfLike(int numberOfLike) {
		this.numberOfLike = numberOfLike;
	}

	public void setPlacesId(ArrayList<Long> placesId) {
		this.placesId = placesId;
	}

	public void setPurposes(ArrayList<Purpose> purposes) {
		this.purposes = purposes;
	}

	public void setPurposesId(ArrayList<Long> purposesId) {
		this.purposesId = purposesId;
	}

	public void setQuestionId(long questionId) {
		this.questionId = questionId;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public void setUser(User user) {
		this.user = user;
	}

	public void setUserAnswered(boolean isUserAnswered) {
		this.isUserAnswered = isUserAnswered;
	}

	public void setUserLiked(boolean isUserLiked) {
		this.isUserLiked = isUserLiked;
	}

	/**
	 * Prints the id, title, details, counts, isAnswer, user, city and districts, with user, city
	 * and districts printed through their own toString; choices, purposes, the id lists and the
	 * other flags are left out.
	 */
	@Override
	public String toString() {
		return "Question [questionId=" + questionId + ", title=" + title
				+ ", details=" + details + ", user=" + user + ", isAnswer="
				+ isAnswer + ", numberOfLike=" + numberOfLike
				+ ", numberOfAnswer=" + numberOfAnswer + ", city=" + city
				+ ", districts=" + districts + "]";
	}	
}

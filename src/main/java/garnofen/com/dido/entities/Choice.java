/*
 * Holds one votable choice from JSON, with its id, the Place it names, the current vote count and
 * whether the user has voted for it. The vote fields keep their snake_case JSON names in the Java
 * names and accessors too.
 */
package garnofen.com.dido.entities;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class Choice implements Serializable{
	
	private static final long serialVersionUID = -2182824822367740456L;
	
	@SerializedName("id")
	private long choiceId;
	
	@SerializedName("place")
	private Place place;
	
	/**
	 * Fills the id, place and vote fields from the arguments, leaving nothing at its default.
	 */
	public Choice(long choiceId, String text,
			Place place,
			boolean is_user_voted,
			int num_of_votes) {
		super();
		this.choiceId = choiceId;
		this.place = place;
		this.is_user_voted = is_user_voted;
		this.num_of_votes = num_of_votes;
	}
	/**
	 * These two fields are package-private, unlike the others, so classes in this package can read
	 * them without the accessors.
	 */
	@SerializedName("is_user_voted")
	boolean is_user_voted;
	@SerializedName("num_of_votes")
	int num_of_votes;
	
	public Choice() {
		
	}

	public long getChoiceId() {
		return choiceId;
	}
	public int getNum_of_votes() {
		return num_of_votes;
	}

	public Place getPlace() {
		return place;
	}

	public boolean isIs_user_voted() {
		return is_user_voted;
	}

	public void setChoiceId(long choiceId) {
		this.choiceId = choiceId;
	}

	public void setIs_user_voted(boolean is_user_voted) {
		this.is_user_voted = is_user_voted;
	}

	public void setNum_of_votes(int num_of_votes) {
		this.num_of_votes = num_of_votes;
	}

	public void setPlace(Place place) {
		this.place = place;
	}
	
}

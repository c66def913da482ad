/*
 * Holds one answer as Gson reads it from JSON: its text, author, vote count, vote and like flags,
 * right-answer mark, creation date and two lists of Place entries. Some fields have no
 * SerializedName, so Gson binds them under their Java names. The second constructor builds an
 * answer from text and a list of place ids. Serializable lets an answer be passed whole.
 */
package garnofen.com.dido.entities;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

public class Answer implements Serializable {
    private static final long serialVersionUID = 5260933078629865800L;

    @SerializedName("is_user_liked")
    private boolean isUserLiked;
    @SerializedName("user")
    private User user;
    @SerializedName("content")
    private String contentAnswer;
    @SerializedName("is_right_answer")
    private boolean isMarked;
    @SerializedName("is_user_voted")
    private boolean isVoted;
    @SerializedName("num_of_votes")
    private int numberVote;
    @SerializedName("id")
    private long answerId;
    @SerializedName("created_at")
    private String createdDate;

    /**
     * No SerializedName, so Gson looks for the key "isUserAnswer". Otherwise it changes only
     * through setUserAnswer, and it stays false by default.
     */
    private boolean isUserAnswer;
    /**
     * Both lists start empty because Gson goes through the no-argument constructor. A reply
     * without "places" or "choices" keeps the empty list rather than null.
     */
    @SerializedName("places")
    ArrayList<Place> places = new ArrayList<Place>();
    @SerializedName("choices")
    ArrayList<Place> choices = new ArrayList<Place>();
    /**
     * Gson binds this under the name "placesId". It is filled through the two-argument constructor
     * or setPlacesId, and it starts as an empty list.
     */
    private ArrayList<Long> placesId = new ArrayList<Long>();

    public Answer() {

    }

    /**
     * Replaces the preset empty lists with the ones passed in, which may be null. answerId, user,
     * isUserLiked and isUserAnswer keep their defaults: 0, null, false and false.
     */
    public Answer(String contentAnswer, int numberVote, boolean isMarked,
                  boolean isVoted, String createdDate, ArrayList<Place> places, ArrayList<Place> choices) {
        super();
        this.contentAnswer = contentAnswer;
        this.numberVote = numberVote;
        this.isMarked = isMarked;
        this.isVoted = isVoted;
        this.createdDate = createdDate;
        this.places = places;
        this.choices = choices;
    }

    /**
     * Sets only the text and the place ids. places and choices keep their empty lists, and the id
     * stays 0 until setAnswerId is called.
     */
    public Answer(String contentAnswer, ArrayList<Long> placesId) {
        super();
        this.contentAnswer = contentAnswer;
        this.placesId = placesId;
    }

    /**
     * Exposes the serialization constant as a static value. It has no link to any single answer's
     * data.
     */
    public static long getSerialversionuid() {
        return serialVersionUID;
    }

    public long getAnswerId() {
        return answerId;
    }

    public ArrayList<Place> getChoices() {
        return choices;
    }

    public String getContentAnswer() {
        return contentAnswer;
    }

    public String getCreatedDate() {
        return createdDate;
    }

    public int getNumberVote() {
        return numberVote;
    }

    public ArrayList<Place> getPlaces() {
        return places;
    }

    public ArrayList<Long> getPlacesId() {
        return placesId;
    }

    public User getUser() {
        return user;
    }

    public boolean isMarked() {
        return isMarked;
    }

    public boolean isUserAnswer() {
        return isUserAnswer;
    }

    public boolean isUserLiked() {
        return isUserLiked;
    }

    public boolean isVoted() {
        return isVoted;
    }

    public void setAnswerId(long answerId) {
        this.answerId = answerId;
    }

    public void setChoices(ArrayList<Place> choices) {
        this.choices = choices;
    }

    public void setContentAnswer(String contentAnswer) {
        this.contentAnswer = contentAnswer;
    }

    public void setCreatedDate(String createdDate) {
        this.createdDate = createdDate;
    }

    public void setMarked(boolean isMarked) {
        this.isMarked = isMarked;
    }

    public void setNumberVote(int numberVote) {
        this.numberVote = numberVote;
    }

    public void setPlaces(ArrayList<Place> places) {
        this.places = places;
    }

    public void setPlacesId(ArrayList<Long> placesId) {
        this.placesId = placesId;
    }

    public void setUser(User user) {
        this.user = user;
    }

    public void setUserAnswer(boolean isUserAnswer) {
        this.isUserAnswer = isUserAnswer;
    }

    public void setUserLiked(boolean isUserLiked) {
        this.isUserLiked = isUserLiked;
    }

    public void setVoted(boolean isVoted) {
        this.isVoted = isVoted;
    }

    @Override
    public String toString() {
        // Leaves out choices, placesId, isUserLiked and isUserAnswer. The user and each place
        // print through their own toString.
        return "Answer [answerId=" + answerId + ", contentAnswer="
                + contentAnswer + ", numberVote=" + numberVote + ", isMarked="
                + isMarked + ", isVoted=" + isVoted + ", user=" + user
                + ", places=" + places + ", createdDate=" + createdDate + "]";
    }
}

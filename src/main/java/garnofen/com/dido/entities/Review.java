/*
 * Holds one review as parsed by Gson: each field is bound to a JSON key through @SerializedName,
 * so Java names may differ from the wire keys. The nested User and Album objects are filled by the
 * same parse, and the class is Serializable so a review can also be passed through Java
 * serialization.
 */
package garnofen.com.dido.entities;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class Review implements Serializable {

	/**
	 * Fixes the serialized class version; changing it makes Review objects serialized under the
	 * old value unreadable.
	 */
	private static final long serialVersionUID = 5060561700769542952L;

	@SerializedName("id")
	private long reviewId;
	@SerializedName("place_id")
	private long placeId;
	@SerializedName("content")
	private String content;
	/**
	 * Several fields read a differently named key: avePoint reads ave_rating, date reads
	 * updated_at and servicePoint reads serving_point, so a rename must keep the annotation
	 * string.
	 */
	@SerializedName("ave_rating")
	private float avePoint;
	@SerializedName("updated_at")
	private String date;
	/**
	 * The four point fields are ints, so a key absent from the JSON leaves its field at 0.
	 */
	@SerializedName("product_point")
	private int productPoint;
	@SerializedName("price_point")
	private int pricePoint;
	@SerializedName("serving_point")
	private int servicePoint;
	@SerializedName("space_point")
	private int spacePoint;
	@SerializedName("user")
	private User user;
	@SerializedName("album")
	private Album album;

	public Album getAlbum() {
		return album;
	}

	public float getAvePoint() {
		return avePoint;
	}

	public String getContent() {
		return content;
	}

	public String getDate() {
		return date;
	}

	public long getPlaceId() {
		return placeId;
	}

	public int getPricePoint() {
		return pricePoint;
	}

	public int getProductPoint() {
		return productPoint;
	}

	public long getReviewId() {
		return reviewId;
	}

	public int getServicePoint() {
		return servicePoint;
	}

	public int getSpacePoint() {
		return spacePoint;
	}

	public User getUser() {
		return user;
	}

	public void setAlbum(Album album) {
		this.album = album;
	}

	public void setAvePoint(float avePoint) {
		this.avePoint = avePoint;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public void setDate(String date) {
		this.date = date;
	}

	public void setPlaceId(long placeId) {
		this.placeId = placeId;
	}

	public void setPricePoint(int pricePoint) {
		this.pricePoint = pricePoint;
	}

	public void setProductPoint(int productPoint) {
		this.productPoint = productPoint;
	}

	public void setReviewId(long reviewId) {
		this.reviewId = reviewId;
	}

	public void setServicePoint(int servicePoint) {
		this.servicePoint = servicePoint;
	}

	public void setSpacePoint(int spacePoint) {
		this.spacePoint = spacePoint;
	}

	public void setUser(User user) {
		this.user = user;
	}

	/**
	 * Builds the text from every field, calling toString on user and album in turn; a missing
	 * nested object prints as null.
	 */
	@Override
	public String toString() {
		return "Review [reviewId=" + reviewId + ", placeId=" + placeId
				+ ", content=" + content + ", avePoint=" + avePoint + ", date="
				+ date + ", productPoint=" + productPoint + ", pricePoint="
				+ pricePoint + ", servicePoint=" + servicePoint
				+ ", spacePoint=" + spacePoint + ", user=" + user + ", album="
				+ album + "]";
	}

}

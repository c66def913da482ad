/*
 * Holds one check-in from JSON: the text, the place it refers to, the album it belongs to and its
 * own id. All the numbers are primitive longs, so any key missing from the JSON reads as 0.
 */
package garnofen.com.dido.entities;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class Checkin implements Serializable{
	private static final long serialVersionUID = -5970670457981078725L;
	
	/**
	 * Filled from the JSON key "user_album_id", not "album_id".
	 */
	@SerializedName("user_album_id")
	private long albumId;
	@SerializedName("content")
	private String content;
	@SerializedName("place_id")
	private long placeId;
	@SerializedName("id")
	private long checkinId;
	
	public Checkin() {
	}
	
	
	public long getAlbumId() {
		return albumId;
	}
	public long getCheckinId() {
		return checkinId;
	}
	public String getContent() {
		return content;
	}
	public long getPlaceId() {
		return placeId;
	}


	public void setAlbumId(long albumId) {
		this.albumId = albumId;
	}


	public void setCheckinId(long checkinId) {
		this.checkinId = checkinId;
	}


	public void setContent(String content) {
		this.content = content;
	}


	public void setPlaceId(long placeId) {
		this.placeId = placeId;
	}
	
	
}

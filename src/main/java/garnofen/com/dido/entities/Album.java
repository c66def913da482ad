/*
 * Holds one album as Gson fills it from JSON: a title, the album id, the owning user's id and its
 * images, each field bound to a JSON key by SerializedName, and Serializable so an album can be
 * passed whole.
 */
package garnofen.com.dido.entities;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

public class Album implements Serializable {
	private static final long serialVersionUID = -244441140434047553L;
	
	@SerializedName("title")
	private String title;
	@SerializedName("id")
	private long albumId;
	@SerializedName("user_id")
	private long userId;
	/**
	 * Stays null until the JSON carries "images" or setImageList is called, because no constructor
	 * or initializer creates a list.
	 */
	@SerializedName("images")
	private ArrayList<Image> imageList;
	public Album() {
		
		
	}
	public long getAlbumId() {
		return albumId;
	}
	public ArrayList<Image> getImageList() {
		return imageList;
	}
	public String getTitle() {
		return title;
	}
	public long getUserId() {
		return userId;
	}
	public void setAlbumId(long albumId) {
		this.albumId = albumId;
	}
	public void setImageList(ArrayList<Image> imageList) {
		this.imageList = imageList;
	}
	public void setTitle(String title) {
		this.title = title;
	}
	public void setUserId(long userId) {
		this.userId = userId;
	}
}

/*
 * Holds one image from JSON: its id and three string references named thumb, medium and origin,
 * which Gson fills from the matching keys.
 */
package garnofen.com.dido.entities;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class Image implements Serializable {
	private static final long serialVersionUID = -2421084860763340739L;
	
	@SerializedName("thumb")
	private String thumbImage;
	@SerializedName("medium")
	private String mediumImage;
	@SerializedName("origin")
	private String originImage;
	
	/**
	 * A primitive long, so an image with no "id" key reads as 0.
	 */
	@SerializedName("id")
	private long imageId;
	
	public Image() {
	}

	public long getImageId() {
		return imageId;
	}
	
	public String getMediumImage() {
		return mediumImage;
	}

	public String getOriginImage() {
		return originImage;
	}

	public String getThumbImage() {
		return thumbImage;
	}
	
	public void setImageId(long imageId) {
		this.imageId = imageId;
	}
	
	public void setMediumImage(String mediumImage) {
		this.mediumImage = mediumImage;
	}
	
	public void setOriginImage(String originImage) {
		this.originImage = originImage;
	}
	
	public void setThumbImage(String thumbImage) {
		this.thumbImage = thumbImage;
	}
	
	
}

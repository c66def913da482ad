package garnofen.com.dido.entities;

import com.google.b.a.b_2;

import java.io.Serializable;

public class Image implements Serializable {
	private static final long serialVersionUID = -2421084860763340739L;
	
	/**
	 * The three sizes are separate Strings, and any of them may be null while the others are set.
	 */
	@b_2(a = "thumb")
	private String thumbImage;
	@b_2(a = "medium")
	private String mediumImage;
	@b_2(a = "origin")
	private String originImage;
	
	/**
	 * A primitive long, so an image without an id reads as 0.
	 */
	@b_2(a = "id")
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

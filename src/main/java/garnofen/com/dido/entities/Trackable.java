package garnofen.com.dido.entities;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * The object an activity or a push message is about: a question or a place, by id and title.
 */
public class Trackable implements Serializable {

	private static final long serialVersionUID = 2466213934386441823L;

	@SerializedName("id")
	private long id;

	@SerializedName("title")
	private String title;

	public Trackable() {
	}

	public Trackable(long id, String title) {
		this.id = id;
		this.title = title;
	}

	public long getId() {
		return id;
	}

	public String getTitle() {
		return title;
	}
}

/*
 * Holds a notification record that pairs a User owner and a Trackable with two free-form strings,
 * target_type and action. It is a plain Serializable holder with no logic, filled either by the
 * four-argument constructor or by the no-arg constructor and the setters.
 */
package garnofen.com.dido.entities;

import java.io.Serializable;

public class NotiGCM implements Serializable{
	/**
	 * Fixed version id that Java serialization checks; changing it stops earlier-written instances
	 * from being read back.
	 */
	private static final long serialVersionUID = 5696891064408296011L;
	
	private User owner;
	private Trackable trackable;
	private String target_type;
	private String action;
	
	public NotiGCM(){}
	
	public NotiGCM(User owner, Trackable trackable, String target_type,
			String action) {
		super();
		this.owner = owner;
		this.trackable = trackable;
		this.target_type = target_type;
		this.action = action;
	}
	public String getAction() {
		return action;
	}
	public User getOwner() {
		return owner;
	}
	public String getTarget_type() {
		return target_type;
	}
	public Trackable getTrackable() {
		return trackable;
	}
	
	public void setAction(String action) {
		this.action = action;
	}
	
	public void setOwner(User owner) {
		this.owner = owner;
	}
	
	public void setTarget_type(String target_type) {
		this.target_type = target_type;
	}
	
	public void setTrackable(Trackable trackable) {
		this.trackable = trackable;
	}
	
}

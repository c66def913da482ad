/*
 * Stand-in for the Facebook Android SDK 3.x GraphUser (see com.facebook.Session).
 */
package com.facebook.model;

public interface GraphUser {
	String getUsername();
}

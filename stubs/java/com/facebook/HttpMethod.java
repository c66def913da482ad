/*
 * Stand-in for the Facebook Android SDK 3.x HttpMethod (see Session).
 */
package com.facebook;

public enum HttpMethod {
	GET, POST
}

/*
 * Holds a user name, user id and auth id as a serializable value. Only the name and the auth id
 * have getters, and the constructor takes the user id before the auth id.
 */
package com.elrefen.messenger.impersonate.network;

import java.io.Serializable;

public class SessionAuthorization implements Serializable {
	private String userName;
	private String authId;
	private String userId;

	public SessionAuthorization(String userName, String userId, String authId) {
		this.userName = userName;
		this.userId = userId;
		this.authId = authId;
	}

	public String getUserName() {
		return userName;
	}

	public String getAuthId() {
		return authId;
	}
}
